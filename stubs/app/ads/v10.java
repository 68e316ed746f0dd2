// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (obfuscated name v10).
package app.ads;

public final class v10 {
}
