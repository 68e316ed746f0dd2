package app.ads;

import android.os.Bundle;

/** Stand-in for the ads SDK's failure report builder. */
public interface FailureReportBuilder {
    Object build(RequestInfo requestInfo, AdCandidate request, Bundle extras);
}
