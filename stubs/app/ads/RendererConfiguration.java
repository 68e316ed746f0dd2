package app.ads;

/** Stand-in for an ExoPlayer-like RendererConfiguration (media library). */
public final class RendererConfiguration {
}
