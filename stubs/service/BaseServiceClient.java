package service;

/** Stand-in for Play services' BaseGmsClient (its listener types). */
public abstract class BaseServiceClient {
    /** Stand-in for BaseConnectionCallbacks. */
    public interface ConnectedListener {
    }

    /** Stand-in for BaseOnConnectionFailedListener. */
    public interface FailedListener {
    }
}
