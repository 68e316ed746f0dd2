package app.ads;

/** Stand-in for OMID-like AdSession. */
public abstract class AdSession {
    public String adSessionId;
    public AdSessionPublisher publisher;
}
