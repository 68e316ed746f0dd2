package app.ads;

/** Stand-in for the ads SDK's internal error exception. */
public class SdkException extends Exception {
    public final int errorCode;
    public final AdErrorParcel cause;

    public SdkException(int errorCode, AdErrorParcel cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }
}
