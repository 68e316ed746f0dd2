package app.ads;

/** Stand-in for the ads SDK's ad refresh controller. */
public abstract class RefreshController {
    public Loader loader;

    /** Stand-in for the controller's ad loader. */
    public interface Loader {
        ResultFuture load();
    }
}
