package app.ads;

/** Stand-in for a Dagger-like module providing the request context. */
public interface RequestContextModule {
    RequestContext provide();
}
