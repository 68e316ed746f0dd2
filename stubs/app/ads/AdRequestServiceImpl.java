package app.ads;

/** Stand-in for the ads SDK's IAdRequestService implementation (not rebuilt). */
public abstract class AdRequestServiceImpl extends AdRequestServiceStub {
    public abstract void handleRequest(AdRequestParcel request, StreamingResponseListener listener);

    public abstract ResultFuture resolveRequest(AdRequestParcel request, int callingUid);

    public abstract ResultFuture resolveAlternateRequest(AdRequestParcel request, int callingUid);

    public abstract ResultFuture resolveRequestFromString(String request);

    public abstract void streamResult(ResultFuture result, StreamingResponseListener listener);
}
