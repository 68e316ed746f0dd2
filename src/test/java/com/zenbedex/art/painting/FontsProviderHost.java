/*
 * Registers a package and a ContentProvider with Robolectric so that font requests made under the
 * provider's authority resolve to FontsProvider.
 */
package com.zenbedex.art.painting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.google.android.gms.fonts.FontsProvider;

import org.robolectric.Robolectric;

/**
 * The host's part of the fonts provider stand-in: installs the package com.google.android.gms,
 * signed with the release certificate of com_google_android_gms_fonts_certs, holding the
 * authority com.google.android.gms.fonts, and registers FontsProvider under it.
 */
final class FontsProviderHost {
    static void install(Context context) {
        // The first entry of the prod certificate array is Base64-decoded into the package's
        // signature bytes.
        String cert = context.getResources().getStringArray(R.array.com_google_android_gms_fonts_certs_prod)[0];
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.signatures = new Signature[]{new Signature(Base64.decode(cert, Base64.DEFAULT))};
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.google.android.gms.fonts";
        provider.packageName = gms.packageName;
        provider.name = FontsProvider.class.getName();
        provider.applicationInfo = gms.applicationInfo;
        gms.providers = new ProviderInfo[]{provider};
        // Installing into the shadow package manager lets provider and signature lookups find the
        // package.
        shadowOf(context.getPackageManager()).installPackage(gms);
        // Creates the provider and attaches it to the authority, so ContentResolver calls on that
        // authority reach it.
        Robolectric.setupContentProvider(FontsProvider.class, provider.authority);
    }
}
