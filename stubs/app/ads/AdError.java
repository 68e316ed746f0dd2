package app.ads;

/** Stand-in for the ads SDK's AdError. */
public class AdError {
    public int code;
    public String message;
    public AdErrorParcel cause;
}
