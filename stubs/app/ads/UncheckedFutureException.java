package app.ads;

/** Stand-in for Guava's UncheckedExecutionException. */
public class UncheckedFutureException extends RuntimeException {
    public UncheckedFutureException(Throwable cause) {
        super(cause);
    }
}
