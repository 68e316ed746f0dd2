// Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated name vs): c(Context) loads
// the flags (a no-op here), n3 the debug flag key PaintArt.initAds reads.
package app.ads;

import android.content.Context;

public final class vs {
    public static final is n3 = new is();

    public static void c(Context context) {
    }
}
