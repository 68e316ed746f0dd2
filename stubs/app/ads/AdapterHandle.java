package app.ads;

/** Stand-in for the ads SDK's mediation adapter handle. */
public interface AdapterHandle {
}
