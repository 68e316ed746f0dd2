/*
 * Bundles unrelated static helpers with one stateless instance that serves several small factory
 * and conversion interfaces. The main logic sits in three groups. The set helpers are removeAll
 * and hashCodeSum. The overlay launcher either starts an activity from an Intent or notifies
 * listeners and opens a target directly. The system property readers work in a chain:
 * getIntProperty and getLongPropertyMin delegate to getLongProperty, which reads through
 * getProperty, parses by hand and range-checks. No instance fields exist, so INSTANCE and any
 * other instance behave the same.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.zenbedex.art.painting.R;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

public final class AdUtils implements JsonParser, JsonConverter, WorkerLauncher, Initializable, CryptoEngineFactory, InterceptorFactory {
    public static final int[] DRAG_ATTRS = {R.attr.click_menu_id, R.attr.click_remove_id, R.attr.collapsed_height, R.attr.drag_enabled, R.attr.drag_handle_id, R.attr.drag_scroll_start, R.attr.drag_start_mode, R.attr.drop_animation_duration, R.attr.fling_handle_id, R.attr.float_alpha, R.attr.float_background_color, R.attr.max_drag_scroll_speed, R.attr.remove_animation_duration, R.attr.remove_enabled, R.attr.remove_mode, R.attr.slide_shuffle_speed, R.attr.sort_enabled, R.attr.track_drag_sort, R.attr.use_default_controller};
    public static final AdUtils INSTANCE = new AdUtils();
    public static final AdCallback NO_OP_CALLBACK = new AdCallback(0);
    /**
     * Shared zero-length array; with no elements, nothing can be changed through any holder of it.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static void noOpSetShortString(Set set, short s, String text, byte b, int i) {
        double d = 42 * 210 + 210;
    }
    public static void noOpSetByteInt(Set set, byte b, int i, String text, short s) {
        double d = 42 * 210 + 210;
    }
    public static void noOpSetByteString(Set set, byte b, String text, short s, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpBoolShortFloat(boolean flag, short s, float f, int i) {
        double d = 42 * 210 + 210;
    }

    public static final void noOpStringIntShort(String name, int i, short s, String text, boolean flag) {
        double d = 42 * 210 + 210;
    }

    public static final void noOpStringBoolShort(String name, boolean flag, short s, int i, String text) {
        double d = 42 * 210 + 210;
    }

    public static final void noOpStringStringShort(String name, String text, short s, int i, boolean flag) {
        double d = 42 * 210 + 210;
    }

    public static void noOpContextIntString(Context context, int i, String text, char c, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpContextShortChar(Context context, short s, char c, String text, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpContextCharString(Context context, char c, String text, int i, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpIntBoolFloat(int i, boolean flag, float f, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpShortFloatBool(short s, float f, boolean flag, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpIntByteShort(String name, int defaultValue, int minValue, int maxValue, int mask, byte b, short s, float f, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpIntShortFloat(String name, int defaultValue, int minValue, int maxValue, int mask, short s, float f, int i, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpIntShortInt(String name, int defaultValue, int minValue, int maxValue, int mask, short s, int i, byte b, float f) {
        double d = 42 * 210 + 210;
    }

    public static final void noOpLongShortByte(String name, long defaultValue, long minValue, long maxValue, short s, byte b, float f, int i) {
        double d = 42 * 210 + 210;
    }

    public static final void noOpLongFloat(String name, long defaultValue, long minValue, long maxValue, float f, byte b, short s, int i) {
        double d = 42 * 210 + 210;
    }

    public static final void noOpLongShortInt(String name, long defaultValue, long minValue, long maxValue, short s, int i, float f, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpLongIntShortChar(String name, long defaultValue, int i, short s, char c, String text) {
        double d = 42 * 210 + 210;
    }

    public static void noOpLongStringChar(String name, long defaultValue, String text, int i, char c, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpLongStringShort(String name, long defaultValue, String text, int i, short s, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpCollectionStringFloat(Set set, Collection collection, String text, float f, boolean flag, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpCollectionBoolInt(Set set, Collection collection, boolean flag, int i, float f, String text) {
        double d = 42 * 210 + 210;
    }

    public static void noOpCollectionBoolString(Set set, Collection collection, boolean flag, String text, int i, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpListCharShort(List list, ConfigFlag supplier, char c, short s, boolean flag, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpListFloatChar(List list, ConfigFlag supplier, float f, char c, boolean flag, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpListShortBool(List list, ConfigFlag supplier, short s, boolean flag, float f, char c) {
        double d = 42 * 210 + 210;
    }
    public static final void noOpOverlayByteShort(Context context, AdOverlayInfoParcel clientJarOverlayInfoParcel, boolean flag, byte b, short s, float f, String text) {
        double d = 42 * 210 + 210;
    }
    public static final void noOpOverlayFloatByte(Context context, AdOverlayInfoParcel clientJarOverlayInfoParcel, boolean flag, float f, byte b, short s, String text) {
        double d = 42 * 210 + 210;
    }
    public static final void noOpOverlayShortByte(Context context, AdOverlayInfoParcel clientJarOverlayInfoParcel, boolean flag, short s, byte b, float f, String text) {
        double d = 42 * 210 + 210;
    }

    public AdUtils() {
    }

    public AdUtils(Object argument) {
    }

    @Override
    public final Interceptor[] createInterceptors() {
        // Builds a new one-element array on each call, so a caller may modify its copy without
        // affecting others.
        return new Interceptor[]{new DefaultInterceptor()};
    }

    @Override
    public final void startWorker(String name) {
        // Each call creates and starts a new WorkerThread; nothing here keeps a reference to it or
        // waits for it.
        new WorkerThread(name).start();
    }

    @Override
    public final Object getKeyAgreement(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to KeyAgreement.getInstance(algorithm), which searches the
        // installed providers. Otherwise only the given provider is asked, and
        // NoSuchAlgorithmException propagates if it lacks the algorithm.
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public final JSONObject toJsonObject(Object value) {
        // Plain cast: any argument that is not a JSONObject throws ClassCastException, and null
        // passes through as null.
        return (JSONObject) value;
    }

    @Override
    public final Object unwrap(JSONObject json) {
        // Returns the same object, so unwrap(toJsonObject(x)) gives back x for any JSONObject x.
        return json;
    }

    public static boolean isAospBuild() {
        // Compares the java.vendor property exactly; a null property gives false because equals is
        // called on the literal.
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    /**
     * Removes every element of collection from set and returns true if set changed.
     */
    public static boolean removeAll(Set<?> set, Collection<?> collection) {
        boolean z = false;
        // The wrapped collection is unwrapped first, so the size and Set checks below see the
        // underlying collection.
        if (collection instanceof WrappedCollection) {
            collection = ((WrappedCollection) collection).unwrap();
        }
        // Chooses which side to iterate. When collection is not a Set, or is no larger than set,
        // each of its elements is removed from set, avoiding contains on a non-Set. When
        // collection is a larger Set, set is iterated and Iterator.remove drops the members
        // collection contains. Example: with set holding 3 elements and a 1000-element HashSet,
        // this does 3 contains lookups instead of 1000 removes.
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            for (Object element : collection) {
                // The |= keeps true once any remove succeeds; a duplicate in collection just fails
                // its second remove.
                z |= set.remove(element);
            }
            return z;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    /**
     * Sums element hash codes with null counted as 0, which is the value java.util.Set.hashCode
     * defines; int addition wraps on overflow, as that definition allows. An empty set gives 0.
     */
    public static int hashCodeSum(Set set) {
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public static void addNonEmpty(List list, ConfigFlag supplier) {
        // Casts the supplier's value to String, so any other type throws ClassCastException; null
        // and empty strings are skipped because TextUtils.isEmpty is true for both.
        String str = (String) supplier.getValue();
        if (!TextUtils.isEmpty(str)) {
            list.add(str);
        }
    }

    @Override
    public final void onInitialized() {
    }

    /**
     * Starts an updater only when DebugLogState reports availability for this context and its
     * updated flag is still false.
     */
    public static void updateDebugLogging(Context context) {
        if (DebugLogState.isAvailable(context)) {
            boolean updated;
            // The flag is read under DebugLogState.lock so this thread sees a value written under
            // the same lock.
            synchronized (DebugLogState.lock) {
                updated = DebugLogState.updated;
            }
            if (!updated) {
                // The update starts outside the lock; its future is passed to
                // FutureReporter.report with a label naming the call.
                ResultFuture future = new adutil.DebugLogUpdater(context).update();
                adutil.AdLogger.info("Updating ad debug logging enablement.");
                adutil.FutureReporter.report(future, "AdDebugLogUpdater.updateEnablement");
            }
        }
    }

    /**
     * Takes one of two paths. Unless s is 4 and k is null, an Intent aimed at the ads AdActivity
     * carries the parcel plus the client-jar and opened-callback flags and is started. Otherwise
     * the j and G listeners are notified when present, and ErrorLogger.open is called with a
     * chosen context.
     */
    public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        if (adOverlayInfoParcel.s != 4 || adOverlayInfoParcel.k != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.u.useClientJar);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            // The parcel is nested in a one-entry Bundle stored under the same key as the extra,
            // so the receiver reads the Bundle first and then the parcel inside it.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // This extra flag is added only when platform.PlatformVersion.isRecent() returns
            // false.
            if (!platform.PlatformVersion.isRecent()) {
                intent.addFlags(524288);
            }
            // A context that is not an Activity gets one more flag before the activity is started.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            adutil.ActivityStarter activityStarter = adservices.AdServices.INSTANCE.activityStarter;
            adutil.ActivityStarter.startActivity(context, intent);
            return;
        }
        if (adOverlayInfoParcel.j != null) {
            adOverlayInfoParcel.j.onClicked();
        }
        if (adOverlayInfoParcel.G != null) {
            adOverlayInfoParcel.G.onEvent();
        }
        // On this path l is dereferenced without a check, so it must be non-null whenever s is 4
        // and k is null.
        Activity activity = adOverlayInfoParcel.l.getActivity();
        Context targetContext;
        // The activity from l is used only when i is non-null, i.preferActivityContext is true and
        // that activity is non-null; every other case keeps the passed context.
        if (adOverlayInfoParcel.i != null) {
            targetContext = adOverlayInfoParcel.i.preferActivityContext ? activity != null ? activity : context : context;
        } else {
            targetContext = context;
        }
        ErrorLogger errorLogger = adservices.AdServices.INSTANCE.errorLogger;
        // payload is read only when i is non-null; otherwise null is passed in its place.
        ErrorLogger.open(targetContext, adOverlayInfoParcel.i, adOverlayInfoParcel.q, adOverlayInfoParcel.i != null ? adOverlayInfoParcel.i.payload : null);
    }
    /**
     * Maps int bounds onto getLongProperty. Mask bit 4 raises the minimum to 1, bit 8 lifts the
     * maximum to Integer.MAX_VALUE, and other bits are ignored. Example: min 0, max 10, mask 12
     * gives the range 1..2147483647. The cast back to int is exact because a parsed value must lie
     * within int bounds and the default is already an int.
     */
    public static int getIntProperty(String name, int defaultValue, int minValue, int maxValue, int mask) {
        long defaultLong = (long) defaultValue;
        long minLong = (long) ((mask & 4) != 0 ? 1 : minValue);
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getLongProperty(name, defaultLong, minLong, (long) maxValue);
    }
    /**
     * Returns defaultValue unchanged, without a range check, when the property is absent or
     * unreadable. Otherwise the value must parse fully as a decimal long and lie in
     * minValue..maxValue, or an IllegalStateException naming the property and its value is thrown.
     */
    public static final long getLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String value = getProperty(name);
        if (value != null) {
            Long parsed = null;
            int length = value.length();
            // An empty value skips parsing and leaves parsed null, so it is rejected below.
            if (length != 0) {
                // The limit starts at -Long.MAX_VALUE for positive input; a leading minus switches
                // it to Long.MIN_VALUE, allowing one more unit of magnitude.
                long limit = -9223372036854775807L;
                char charAt = value.charAt(0);
                boolean negative = false;
                boolean valid = true;
                int index = 0;
                // Only a first character below '0' is treated as a possible sign. A lone sign or
                // any other such character makes the text invalid, for example "-" or " 5".
                if (charAt < '0') {
                    if (length == 1) {
                        valid = false;
                    } else if (charAt == '-') {
                        limit = Long.MIN_VALUE;
                        negative = true;
                        index = 1;
                    } else if (charAt == '+') {
                        index = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    // Digits are accumulated as a negative number so that Long.MIN_VALUE can be parsed
                    long result = 0;
                    // Acts as a coarse overflow guard. The first time result falls below it, it is
                    // replaced by limit / 10 and checked again; crossing the replaced value stops
                    // parsing.
                    long multiplyLimit = -256204778801521550L;
                    while (index < length) {
                        // Any non-digit ends the loop early and leaves index below length, so the
                        // value is rejected; "12a", for example, stops at 'a'.
                        int digit = Character.digit(value.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        if (result < multiplyLimit) {
                            if (multiplyLimit != -256204778801521550L) {
                                break;
                            }
                            multiplyLimit = limit / 10;
                            if (result < multiplyLimit) {
                                break;
                            }
                        }
                        result *= 10;
                        // Rejects a digit that would pass the limit. Example: for
                        // "9223372036854775808", result before the last digit is
                        // -922337203685477580, and times 10 it is -9223372036854775800. That is
                        // below limit + 8 = -9223372036854775799, so parsing stops and the value
                        // is rejected. With a leading minus the limit is Long.MIN_VALUE, and the
                        // same digits yield Long.MIN_VALUE.
                        if (result < limit + ((long) digit)) {
                            break;
                        }
                        result -= (long) digit;
                        index++;
                    }
                    // Only a fully consumed string yields a value; the negative accumulator is
                    // negated for positive input, so "+5" builds -5 and yields 5.
                    if (index >= length) {
                        parsed = negative ? Long.valueOf(result) : Long.valueOf(-result);
                    }
                }
            }
            if (parsed == null) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("System property '");
                stringBuilder2.append(name);
                stringBuilder2.append("' has unrecognized value '");
                stringBuilder2.append(value);
                stringBuilder2.append('\'');
                throw new IllegalStateException(stringBuilder2.toString());
            }
            defaultValue = parsed.longValue();
            // Both ends of the range are inclusive.
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("System property '");
                stringBuilder.append(name);
                stringBuilder.append("' should be in range ");
                stringBuilder.append(minValue);
                stringBuilder.append("..");
                stringBuilder.append(maxValue);
                stringBuilder.append(", but is '");
                stringBuilder.append(defaultValue);
                stringBuilder.append('\'');
                throw new IllegalStateException(stringBuilder.toString());
            }
        }
        return defaultValue;
    }

    public static long getLongPropertyMin(String name, long defaultValue) {
        // A set property must be at least 1; the default itself is not checked.
        return getLongProperty(name, defaultValue, 1L, Long.MAX_VALUE);
    }
   
    /**
     * A SecurityException from System.getProperty is treated as an absent property, returning null
     * so callers fall back to their default.
     */
    public static final String getProperty(String name) {
        int level = sysprops.SystemPropsState.level;
        try {
            return System.getProperty(name);
        } catch (SecurityException ignored) {
            return null;
        }
    }
}
