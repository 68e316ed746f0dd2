package app.ads;

/** Stand-in for the ads SDK's ad response. */
public abstract class AdResponse {
    public String label;
    public Object payload;
}
