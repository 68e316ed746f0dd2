package app.ads;

/** Stand-in for an ExoPlayer-like RendererCapabilities (media library). */
public interface RendererCapabilities {
}
