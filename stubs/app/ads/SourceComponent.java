package app.ads;

/** Stand-in for a Dagger-like component of the ads SDK. */
public final class SourceComponent {
    public SourceComponent(SourceModule module, SourceSettings settings) {
    }
}
