package app.ads;

/** Stand-in for the ads SDK's query-info signals. */
public final class QueryInfoSignals {
    public QueryInfoSignals(boolean requesterType2) {
    }
}
