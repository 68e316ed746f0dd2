package app.ads;

/** Stand-in for Guava's ExecutionError. */
public class ExecutionErrorWrapper extends Error {
    public ExecutionErrorWrapper(Error cause) {
        super(cause);
    }
}
