// Stand-in for a Google Mobile Ads SDK flag key (obfuscated name is).
package app.ads;

public final class is {
}
