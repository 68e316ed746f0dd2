package app.ads;

/** Stand-in for the ads SDK's sampled error reporter. */
public interface SampledErrorReporter {
    void reportSampled(Throwable t, String where, float sampleRate);
}
