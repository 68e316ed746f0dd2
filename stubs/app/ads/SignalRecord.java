package app.ads;

/** Stand-in for an ads SDK signal record. */
public final class SignalRecord {
    public SignalRecord(Object first, Object second) {
    }
}
