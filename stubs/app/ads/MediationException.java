package app.ads;

/** Stand-in for the ads SDK's mediation exception. */
public class MediationException extends Exception {
    public int errorCode;
}
