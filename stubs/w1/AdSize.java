// Stand-in for the Google Mobile Ads SDK AdSize: a (width dp), b (height dp), d (adaptive flag);
// i = 320x50 banner, j = 468x60 full banner, l = 728x90 leaderboard, q = 320x50 fallback.
package w1;

public final class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize j = new AdSize(468, 60);
    public static final AdSize l = new AdSize(728, 90);
    public static final AdSize q = new AdSize(320, 50);

    public final int a;
    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
