// Stand-in for the Google Mobile Ads SDK LoadAdError (the stand-in banner never fails).
package w1;

public final class LoadAdError {
}
