package app.ads;

/** Stand-in for an ads SDK request task base class. */
public abstract class RequestTaskBase {
}
