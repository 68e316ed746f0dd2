/*
 * Reports the outcome of one ad load. On success or failure it measures the time since startTime
 * on the owner's clock, records latency with a result code and, when logging is enabled, logs the
 * load. Success always uses code 0, while failure maps the throwable's type to a code and may also
 * submit a failure signal report. Both paths read feature flags from the shared ConfigRegistry at
 * call time, so a flag change also applies to callbacks that already exist.
 */
package app.ads;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class AdLoadCallback implements ResultCallback {
  public final AdCandidate adRequest;
  public final String adUnitId;
  public final RequestInfo requestInfo;
  public final RequestConfig requestConfig;
  public final FailureReportBuilder signalCollector;
  public final LoadReporter owner;
  public final long startTime;

  public AdLoadCallback(
      LoadReporter owner,
      long startTime,
      String adUnitId,
      AdCandidate adRequest,
      RequestConfig requestConfig,
      FailureReportBuilder signalCollector,
      RequestInfo requestInfo) {
    this.owner = owner;
    this.startTime = startTime;
    this.adUnitId = adUnitId;
    this.adRequest = adRequest;
    this.requestConfig = requestConfig;
    this.signalCollector = signalCollector;
    this.requestInfo = requestInfo;
  }

  @Override
  public void onSuccess(Object unused) {
    // startTime must come from the same clock for this difference to be a valid duration.
    long elapsedTimeMillis = owner.clock.now() - startTime;
    LoadReporter.recordLatency(owner, adUnitId, 0, elapsedTimeMillis, adRequest.adFormat);
    if (owner.loggingEnabled) {
      owner.loadLogger.logLoad(requestConfig, adRequest, 0, null, elapsedTimeMillis);
    }
    if (ConfigRegistry.INSTANCE.flags
        .get(ConfigFlags.LOAD_RESULT_REPORTING)
        .booleanValue()) {
      owner.resultRecorder.record(adRequest, elapsedTimeMillis, null);
    }
  }

  @Override
  public void onFailure(Throwable th) {
    long elapsedTimeMillis = owner.clock.now() - startTime;
    int errorCode;
    // The checks run in order, so the first matching type wins. A MediationException whose
    // converted error code is 3 gets 1, and every other unmatched throwable gets 6.
    if (th instanceof TimeoutException) {
      errorCode = 2;
    } else if (th instanceof AdapterLoadException) {
      errorCode = 3;
    } else if (th instanceof CancellationException) {
      errorCode = 4;
    } else if (th instanceof AdRenderException) {
      errorCode = 5;
    } else if (!(th instanceof MediationException) || AdsUtils.toSdkError(th).code != 3) {
      errorCode = 6;
    } else {
      errorCode = 1;
    }
    LoadReporter.recordLatency(owner, adUnitId, errorCode, elapsedTimeMillis, adRequest.adFormat);
    if (owner.loggingEnabled) {
      SdkException sdkException;
      // Only an SdkException is passed to the logger; any other throwable is logged by its code
      // alone with a null exception.
      if (th instanceof SdkException) {
        sdkException = (SdkException) th;
      } else {
        sdkException = null;
      }
      owner.loadLogger.logLoad(requestConfig, adRequest, errorCode, sdkException, elapsedTimeMillis);
    }
    ConfigRegistry registry = ConfigRegistry.INSTANCE;
    if (registry.flags
        .get(ConfigFlags.FAILURE_SIGNAL_REPORTING)
        .booleanValue()) {
      // The signal report is built at failure time from the request info, the candidate and the
      // candidate's extras.
      owner.reportSink.submit(signalCollector.build(requestInfo, adRequest, adRequest.extras));
    }
    if (registry.flags
        .get(ConfigFlags.LOAD_RESULT_REPORTING)
        .booleanValue()) {
      // The throwable is converted again here, independently of the conversion used when choosing
      // errorCode.
      AdError sdkError = AdsUtils.toSdkError(th);
      int code = sdkError.code;
      // A generic code with a non-empty underlying cause is reported as code 13 wrapping that cause.
      if ((code == 3 || code == 0) && sdkError.cause != null && !sdkError.cause.message.equals("")) {
        sdkError = AdsUtils.toSdkError(new SdkException(13, sdkError.cause));
      }
      owner.resultRecorder.record(adRequest, elapsedTimeMillis, sdkError);
    }
  }
}
