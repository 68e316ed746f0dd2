package app.ads;

/** Stand-in for the ads SDK's click listener. */
public interface ClickListener {
    void onClicked();
}
