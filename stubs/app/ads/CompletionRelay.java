package app.ads;

import app.overlay.CompletionListener;

/** Stand-in for the ads SDK's completion relay. */
public abstract class CompletionRelay implements CompletionListener {
    public Target target;

    /** Stand-in for the relay's target. */
    public interface Target {
        void notifyCompleted();
    }
}
