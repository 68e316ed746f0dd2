package app.ads;

/** Stand-in for an ads SDK interceptor. */
public class DefaultInterceptor implements Interceptor {
}
