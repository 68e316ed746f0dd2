// Stand-in for the Google Mobile Ads SDK's initialisation listener (obfuscated name mr).
package app.ads;

public final class mr {
    public mr(nr manager) {
    }
}
