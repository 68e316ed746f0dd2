package app.ads;

/** Stand-in for an ExoPlayer-like TransferListener (media library). */
public interface TransferObserver {
}
