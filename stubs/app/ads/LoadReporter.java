package app.ads;

/** Stand-in for the ads SDK's load reporter. */
public abstract class LoadReporter {
    public Clock clock;
    public boolean loggingEnabled;
    public LoadLogger loadLogger;
    public ResultRecorder resultRecorder;
    public ReportSink reportSink;

    public static void recordLatency(LoadReporter reporter, String adUnitId, int errorCode, long latencyMillis, Object adFormat) {
        throw new UnsupportedOperationException();
    }

    /** Stand-in for the SDK's clock. */
    public interface Clock {
        long now();
    }

    /** Stand-in for the SDK's load logger. */
    public interface LoadLogger {
        void logLoad(RequestConfig config, AdCandidate request, int errorCode, SdkException exception, long latencyMillis);
    }

    /** Stand-in for the SDK's load result recorder. */
    public interface ResultRecorder {
        void record(AdCandidate request, long latencyMillis, AdError error);
    }

    /** Stand-in for the SDK's report sink. */
    public interface ReportSink {
        void submit(Object report);
    }
}
