// Stand-in for the Google Mobile Ads SDK's initialisation status (obfuscated name x7).
package app.ads;

public final class x7 {
    public x7(nr manager) {
    }
}
