package app.ads;

/** Stand-in for the ads SDK's app-id signals. */
public final class AppIdSignals {
    public AppIdSignals(String primaryId, String status, String secondaryId, String origin, Long timeout) {
    }
}
