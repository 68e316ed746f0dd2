package app.ads;

/** Stand-in for an ads SDK initialisation listener. */
public interface Initializable {
    void onInitialized();
}
