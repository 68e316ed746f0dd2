package app.ads;

/** Stand-in for the ads SDK's listener action. */
public interface ObjectAction {
    void run(Object target);
}
