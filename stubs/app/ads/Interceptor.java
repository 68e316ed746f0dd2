package app.ads;

/** Stand-in for an ads SDK interceptor. */
public interface Interceptor {
}
