package app.ads;

/** Stand-in for an ExoPlayer-like FormatHolder (media library). */
public final class RendererConfig {
}
