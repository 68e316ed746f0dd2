package app.ads2;

/** Stand-in for the ads SDK's media-view binder. */
public interface MediaViewBinder {
}
