package app.ads;

/** Stand-in for an ads SDK interceptor factory. */
public interface InterceptorFactory {
    Interceptor[] createInterceptors();
}
