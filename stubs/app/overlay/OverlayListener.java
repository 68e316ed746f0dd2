package app.overlay;

/** Stand-in for the ads SDK's ad overlay listener. */
public interface OverlayListener {
    void onUserLeaveHint();

    void onPause();

    void onResume();

    void onShown();

    void onHidden();

    void onClosed(int reason);
}
