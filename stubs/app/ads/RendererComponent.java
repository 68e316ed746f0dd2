package app.ads;

/** Stand-in for a Dagger-like component of the ads SDK. */
public final class RendererComponent {
    public RendererComponent(RendererModule module, RendererSettings settings) {
    }
}
