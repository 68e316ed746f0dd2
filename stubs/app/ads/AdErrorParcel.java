package app.ads;

import android.os.IBinder;

/** Stand-in for the ads SDK's AdErrorParcel. */
public class AdErrorParcel extends AdError {
    public String domain;
    public AdResponseInfo responseInfo;

    public AdErrorParcel(int code, String message, String domain, AdErrorParcel cause, IBinder responseInfoBinder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
