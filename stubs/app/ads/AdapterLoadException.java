package app.ads;

/** Stand-in for the ads SDK's adapter load exception. */
public class AdapterLoadException extends Exception {
}
