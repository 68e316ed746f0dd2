package app.ads;

/** Stand-in for an ExoPlayer-like SampleStream (media library). */
public interface SampleStream {
}
