package app.ads;

/** Stand-in for the ads SDK's request context. */
public interface RequestContext {
}
