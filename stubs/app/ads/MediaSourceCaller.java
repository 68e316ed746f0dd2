package app.ads;

/** Stand-in for an ExoPlayer-like MediaSource.MediaSourceCaller (media library). */
public interface MediaSourceCaller {
}
