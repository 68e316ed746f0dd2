// Stand-in for the Google Mobile Ads SDK's "initialisation complete" task (obfuscated name lr);
// it reports nothing here.
package app.ads;

public final class lr implements Runnable {
    public lr(nr manager, callbacks.EventCallback listener, int kind) {
    }

    @Override
    public void run() {
    }
}
