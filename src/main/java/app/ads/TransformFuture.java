/*
 * A ChainedFuture that applies a synchronous Transform to the source's value and completes with
 * whatever the transform returns.
 */
package app.ads;

public final class TransformFuture<I, O> extends ChainedFuture {
	public TransformFuture(final ObservableFuture<? extends I> source, final Transform<? super I, ? extends O> function) {
		super(source, function);
	}
	
	@Override
	public final Object doTransform(final Object o, final Object o2) {
		return ((Transform)o).apply(o2);
	}
	
	@Override
	public final void setResult(final Object o) {
		complete(o);
	}
}
