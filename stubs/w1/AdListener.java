// Stand-in for the Google Mobile Ads SDK AdListener, under the member names PaintArt overrides:
// f() is "ad loaded"; K(), b(), e() are the other events.
package w1;

public abstract class AdListener {
    public void f() {
    }

    public void K() {
    }

    public void b() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
