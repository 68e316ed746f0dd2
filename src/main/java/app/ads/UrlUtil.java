/*
 * Rewrites ad URLs by adding query parameters and an identifier taken from AdServices' urlParams.
 * maybeRewriteUrl is the entry point. It checks configuration flags, whether urlParams is enabled
 * and has a value, and whether the URL matches a primary or secondary pattern, and it records
 * which pattern matched before rewriting. Rewrites pass through rewriteUrlWithConfig.
 * appendQueryParameter2 inserts each parameter ahead of an adurl parameter when one is present.
 * Ineligible or unmatched URLs come back unchanged.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import core.AdServices;
import textutil.Overlay;
import util.PatternUtil;

public final class UrlUtil {

   public static Uri appendQueryParameter2(String url, String key, String value) {
      // Prefers "&adurl" and only then tries "?adurl". Because indexOf returns the first
      // occurrence, the "&" form wins when both are present, even if it appears later in the
      // string.
      int index = url.indexOf("&adurl");
      if(index == -1) {
         index = url.indexOf("?adurl");
      }

      if(index != -1) {
         int splitAt = index + 1;
         StringBuilder builder = new StringBuilder(url.substring(0, splitAt));
         // Overlay.append receives key, "=", value and "&" to place between the prefix and the
         // rest, so the new pair ends up ahead of adurl.
         Overlay.append(builder, key, "=", value, "&");
         return Uri.parse(builder.append(url.substring(splitAt)).toString());
      } else {
         // With no adurl parameter, Uri.Builder adds the pair at the end of the query, encoding
         // the key and value itself.
         return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build();
      }
   }

   /**
    * Every exit that does not rewrite returns the input url object unchanged.
    */
   public static String maybeRewriteUrl(String url, Context context, boolean force) {
      // force overrides only the REWRITE_DISABLED flag. The urlParams, empty-URL and pattern
      // checks below still apply.
      if(!ConfigRegistry.INSTANCE.store.get(ConfigFlags.REWRITE_DISABLED).booleanValue() || force) {
         AdServices services = AdServices.INSTANCE;
         if(services.urlParams.isEnabled(context) && !TextUtils.isEmpty(url)) {
            String id = services.urlParams.getValue(context);
            // A null id leaves nothing to insert, so the URL is returned as it is.
            if(id == null) {
               return url;
            } else {
               String placeholder = ConfigRegistry.INSTANCE.store.get(ConfigFlags.URL_PLACEHOLDER);
               // Because of the &&, contains runs only when the placeholder feature flag is on and
               // the URL actually contains the configured placeholder.
               if(ConfigRegistry.INSTANCE.store.get(ConfigFlags.PLACEHOLDER_REPLACE_ENABLED).booleanValue() && url.contains(placeholder)) {
                  // The primary pattern is tried first, so a URL that matches both patterns is
                  // recorded only as a primary match. The match is recorded before the URL is
                  // rewritten.
                  if(PatternUtil.matches(url, services.utils.primaryPattern, ConfigRegistry.INSTANCE.store.get(ConfigFlags.PRIMARY_URL_PATTERN))) {
                     services.urlParams.recordPrimaryMatch(context, id);
                  } else {
                     if(!PatternUtil.matches(url, services.utils.secondaryPattern, ConfigRegistry.INSTANCE.store.get(ConfigFlags.SECONDARY_URL_PATTERN))) {
                        // A URL matching neither pattern is returned in its original form, and
                        // nothing is recorded.
                        return url;
                     }

                     services.urlParams.recordSecondaryMatch(context, id);
                  }

                  // String.replace swaps every occurrence of the placeholder in the rewritten URL
                  // for the id, not just the first.
                  return rewriteUrlWithConfig(url, context).replace(placeholder, id);
               } else if(url.contains("")) {
                  return url;
               } else if(PatternUtil.matches(url, services.utils.primaryPattern, ConfigRegistry.INSTANCE.store.get(ConfigFlags.PRIMARY_URL_PATTERN))) {
                  services.urlParams.recordPrimaryMatch(context, id);
                  return appendQueryParameter2(rewriteUrlWithConfig(url, context), "", id).toString();
               } else if(PatternUtil.matches(url, services.utils.secondaryPattern, ConfigRegistry.INSTANCE.store.get(ConfigFlags.SECONDARY_URL_PATTERN))) {
                  services.urlParams.recordSecondaryMatch(context, id);
                  return appendQueryParameter2(rewriteUrlWithConfig(url, context), "", id).toString();
               } else {
                  return url;
               }
            }
         } else {
            return url;
         }
      } else {
         return url;
      }
   }

   /**
    * Reads both values from urlParams for the given context and returns a String, which is why the
    * Uri from appendQueryParameter2 is converted back with toString before the caller edits the
    * text further.
    */
   public static String rewriteUrlWithConfig(String url, Context context) {
      AdServices services = AdServices.INSTANCE;
      String firstValue = services.urlParams.getFirstValue(context);
      String secondValue = services.urlParams.getSecondValue(context);
      if(!url.contains("") && !TextUtils.isEmpty(firstValue)) {
         url = appendQueryParameter2(url, "", firstValue).toString();
      }

      return !url.contains("") && !TextUtils.isEmpty(secondValue)?appendQueryParameter2(url, "", secondValue).toString():url;
   }

   // Overloads that do nothing.
   public static void appendQueryParameterNoOp(String url, String key, String value, float f, boolean flag, String text, short s) {
      double d = 42 * 210 + 210;
   }

   public static void appendQueryParameterNoOp(String url, String key, String value, short s, float f, String text, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void appendQueryParameterNoOp(String url, String key, String value, short s, String text, float f, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void maybeRewriteUrlNoOp(String url, Context context, boolean force, float f, boolean flag, int i, String text) {
      double d = 42 * 210 + 210;
   }

   public static void maybeRewriteUrlNoOp(String url, Context context, boolean force, boolean flag, float f, String text, int i) {
      double d = 42 * 210 + 210;
   }

   public static void maybeRewriteUrlNoOp(String url, Context context, boolean force, boolean flag, String text, float f, int i) {
      double d = 42 * 210 + 210;
   }

   public static void rewriteUrlWithConfigNoOp(String url, Context context, char c, float f, int i, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void rewriteUrlWithConfigNoOp(String url, Context context, char c, boolean flag, float f, int i) {
      double d = 42 * 210 + 210;
   }

   public static void rewriteUrlWithConfigNoOp(String url, Context context, int i, boolean flag, float f, char c) {
      double d = 42 * 210 + 210;
   }

}
