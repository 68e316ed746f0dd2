package app.ads;

/** Stand-in for the ads SDK's holder of the application context. */
public class ContextHolder {
    public Object context;
}
