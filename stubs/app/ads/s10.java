// Stand-in for the Google Mobile Ads SDK's process-wide initialiser (obfuscated name s10): b the
// shared instance, a(Context, String) its start call (a no-op here).
package app.ads;

import android.content.Context;

public final class s10 {
    public static s10 b;

    public void a(Context context, String appId) {
    }
}
