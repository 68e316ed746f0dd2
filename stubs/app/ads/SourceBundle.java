package app.ads;

/** Stand-in for the ads SDK's bundle of signal sources. */
public final class SourceBundle {
    public SourceBundle(BackgroundExecutor executor, PrimarySource primary, SecondarySource secondary, TertiarySource tertiary) {
    }
}
