package app.ads;

/** Stand-in for a Guava-like AbstractTransformFuture (not rebuilt). */
public abstract class ChainedFuture extends AbstractFuture implements Runnable {
    public static int initMarker;

    protected ChainedFuture(ObservableFuture<?> source, Object function) {
    }

    public abstract Object doTransform(Object function, Object input) throws Exception;

    public abstract void setResult(Object result);

    /**
     * run throws instead of applying the function as Guava does.
     */
    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
