package app.ads;

/** Stand-in for an ExoPlayer-like AudioProcessor.UnhandledFormatException (media library). */
public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(int sampleRateHz, int channelCount, int encoding) {
        super("Unhandled format: " + sampleRateHz + " Hz, " + channelCount + " channels in encoding " + encoding);
    }
}
