/*
 * Static helpers that compose ObservableFuture values. Each combinator creates a derived future
 * and registers it as a listener on the source, running it on the caller's executor wrapped by
 * ExecutorUtils.propagatingRejections. tryInitKeyset decodes a base64 keyset and registers the key
 * catalogues it needs. It loads the keyset once into the static keysetHandle, which later calls
 * reuse. accept ends a JavaScript session by unregistering every stored event handler. readUInt32
 * and writeUInt32 convert between a 32-bit unsigned value and four little-endian bytes.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.Base64Codec;
import app.keyset.KeysetSource;
import app.log.AdLog;

public class Futures implements SessionConsumer, ErrorReporter, SampledErrorReporter {
	/**
	 * Stays null until tryInitKeyset loads a handle. Once it is set, tryInitKeyset returns true at
	 * once and does no further work.
	 */
	public static KeyHandle keysetHandle;
	public static final ZeroHolder pool;
	public static final Scheduler scheduler;
	public static final Futures instance;
	
	static {
		pool = new ZeroHolder(2);
		scheduler = new Scheduler(0);
		instance = new Futures();
	}
	
	public Futures() {
	}
	
	/**
	 * Returns true when a handle already exists or is newly loaded. It returns false when no
	 * encoded keyset is found, the base64 is invalid, or a record check or the load throws
	 * GeneralSecurityException. Reflection errors from the fallback lookup propagate to the
	 * caller.
	 */
	public static boolean tryInitKeyset(final ReflectionHelper helper) throws IllegalAccessException, InvocationTargetException {
		boolean result = false;
		if (Futures.keysetHandle != null) {
			return true;
		}
		Object encoded = ConfigRegistry.INSTANCE.values.get(ConfigFlags.ENCODED_KEYSET);
		// A missing or empty config value counts as absent, and the code falls back to the helper
		// lookup.
		if (encoded == null || ((String)encoded).length() == 0) {
			encoded = null;
			if (helper != null) {
				// The helper looks up a static, no-argument method. When one is found, its String
				// return value becomes the encoded keyset; a non-String return throws
				// ClassCastException.
				final Method method = helper.findMethod("PDJGtr7hH5z8kziZtOwKBHfUklGaxsnuMOcaf4/XJNQXH5uqgOnO+ZxxlrN1G5R2", "8jFByxLLStK1ZA6Q/SQPKITUmXlRJfaQf0bJ+6rt27M=");
				if (method != null) {
					encoded = (String) method.invoke(null);
				}
			}
			// Neither source produced a value, so the method returns without touching
			// keysetHandle.
			if (encoded == null) {
				return false;
			}
		}
		final byte[] bytes;
		try {
			// Invalid base64 makes decode throw IllegalArgumentException, which is turned into
			// false.
			bytes = Base64Codec.decode((String)encoded, true);
		}
		catch (IllegalArgumentException ex2) {
			return false;
		}
		try {
			final KeysetSource source = KeysetSources.fromBytes(bytes);
			// Every record must have a non-empty type URL, primitive name and catalogue name. The
			// first bad record throws, which the catch turns into false. Records registered before
			// that one stay registered, and no keyset is loaded.
			for (final KeyTypeRecord record : CryptoConfig.DEFAULT.entries()) {
				if (record.typeUrl().isEmpty()) {
					throw new GeneralSecurityException("Missing type_url.");
				}
				if (record.primitiveName().isEmpty()) {
					throw new GeneralSecurityException("Missing primitive_name.");
				}
				if (record.catalogueName().isEmpty()) {
					throw new GeneralSecurityException("Missing catalogue_name.");
				}
				// The built-in catalogues are skipped; any other one is registered here.
				if (!record.catalogueName().equals("TinkAead") && !record.catalogueName().equals("TinkMac")
						&& !record.catalogueName().equals("TinkHybridDecrypt")
						&& !record.catalogueName().equals("TinkHybridEncrypt")
						&& !record.catalogueName().equals("TinkPublicKeySign")
						&& !record.catalogueName().equals("TinkPublicKeyVerify")
						&& !record.catalogueName().equals("TinkStreamingAead")
						&& !record.catalogueName().equals("TinkDeterministicAead")) {
					// The catalogue is looked up by name, and then its primitive wrapper and key
					// manager are registered, carrying over the record's newKeysAllowed flag.
					final Catalogue<?> catalogue = KeyRegistry.catalogue(record.catalogueName());
					KeyRegistry.registerWrapper(catalogue.primitiveWrapper());
					KeyRegistry.registerManager(catalogue.keyManager(), record.newKeysAllowed());
				}
			}
			// Loading happens only after all records pass their checks. If load returns null, the
			// field stays null, the method returns false, and the next call tries again.
			Futures.keysetHandle = KeysetLoader.load(source);
			if (Futures.keysetHandle != null) {
				result = true;
			}
			return result;
		}
		catch (GeneralSecurityException ex) {
			return false;
		}
	}
	
	/**
	 * The Iterable is cast to Collection before copying, so an argument that is not a Collection
	 * throws ClassCastException.
	 */
	public static CombinedFutures allAsList(final Iterable iterable) {
		return new CombinedFutures(true, FrozenList.copyOf((Collection) iterable));
	}
	
	public static CombinedFutures allAsListOf(final ObservableFuture... array) {
		// The array is cloned first, so later writes to the caller's array cannot reach the list.
		// ArrayChecks then checks the clone's elements before it is wrapped.
		final Object[] clone = array.clone();
		final int length = clone.length;
		ArrayChecks.requireNonNullElements(clone, length);
		return new CombinedFutures(true, FrozenList.fromArray(clone, length));
	}
	
	public static ObservableFuture catching(final ObservableFuture future, final Class clazz, final Transform function, final Executor executor) {
		// The returned future is the listener object itself, so it runs on the given executor once
		// the source completes. catchingAsync, transform and transformAsync are wired the same
		// way.
		final FallbackFuture fallback = new FallbackFuture(future, clazz, function);
		future.addListener(fallback, ExecutorUtils.propagatingRejections(executor, fallback));
		return fallback;
	}
	
	public static ObservableFuture catchingAsync(final ObservableFuture future, final Class clazz, final AsyncTransform function, final Executor executor) {
		final AsyncFallbackFuture fallback = new AsyncFallbackFuture(future, clazz, function);
		future.addListener(fallback, ExecutorUtils.propagatingRejections(executor, fallback));
		return fallback;
	}
	
	public static ObservableFuture immediateFailedFuture(final Throwable t) {
		// getClass() throws NullPointerException for a null throwable here, at the call, rather
		// than later when the future is read.
		t.getClass();
		return new FailedFuture(t);
	}
	
	public static ObservableFuture immediateFuture(final Object o) {
		// Every null result shares the single CompletedFuture.NULL_RESULT instance; any other
		// value gets a new CompletedFuture.
		if (o == null) {
			return CompletedFuture.NULL_RESULT;
		}
		return new CompletedFuture(o);
	}
	
	public static ObservableFuture submit(final FutureSupplier supplier, final Executor executor) {
		// The task is handed to the executor at once, and the same object is returned as the
		// future, so it completes when the executor runs it.
		final TaskFuture task = new TaskFuture(supplier);
		executor.execute(task);
		return task;
	}
	
	public static ObservableFuture transform(final ObservableFuture future, final Transform function, final Executor executor) {
		final int r = ChainedFuture.initMarker;
		// getClass() rejects a null function before any future is built.
		function.getClass();
		final TransformFuture transformed = new TransformFuture(future, function);
		future.addListener(transformed, ExecutorUtils.propagatingRejections(executor, transformed));
		return transformed;
	}
	
	public static ObservableFuture transformAsync(final ObservableFuture future, final AsyncTransform function, final Executor executor) {
		final int r = ChainedFuture.initMarker;
		// Here it is the executor that is null-checked up front.
		executor.getClass();
		final AsyncTransformFuture transformed = new AsyncTransformFuture(future, function);
		future.addListener(transformed, ExecutorUtils.propagatingRejections(executor, transformed));
		return transformed;
	}
	
	public static ObservableFuture withTimeout(final ObservableFuture future, final long timeout, final TimeUnit unit, final ScheduledExecutorService scheduledExecutorService) {
		// A source that is already done is returned unchanged, and no timer is scheduled.
		if (future.isDone()) {
			return future;
		}
		final TimeoutFuture timeoutFuture = new TimeoutFuture(future);
		final TimeoutTask task = new TimeoutTask(timeoutFuture);
		// The timer handle is stored before the listener is added, so the field is already set
		// even if the source completes while the listener is being registered.
		timeoutFuture.timer = scheduledExecutorService.schedule(task, timeout, unit);
		// The same TimeoutTask runs when the timer fires and again, through
		// InlineExecutor.INSTANCE, when the source finishes.
		future.addListener(task, InlineExecutor.INSTANCE);
		return timeoutFuture;
	}
	
	public static Object getDone(final Future future) throws ExecutionException {
		// FutureWaits.await is reached only for a done future; otherwise the call fails with
		// IllegalStateException, whose message includes the future.
		if (future.isDone()) {
			return FutureWaits.await(future);
		}
		throw new IllegalStateException(LenientFormat.format("Future was expected to be done: %s", future));
	}
	
	public static Object getUnchecked(final Future future) {
		try {
			return FutureWaits.await(future);
		}
		catch (ExecutionException cause) {
			// The ExecutionException is unwrapped so callers need no throws clause. An Error cause
			// is rethrown inside ExecutionErrorWrapper, and any other cause, checked or not,
			// inside UncheckedFutureException.
			final Throwable cause2 = cause.getCause();
			if (cause2 instanceof Error) {
				throw new ExecutionErrorWrapper((Error)cause2);
			}
			throw new UncheckedFutureException(cause2);
		}
	}
	
	public static void addCallback(final ObservableFuture future, final ResultCallback callback, final Executor executor) {
		// getClass() makes a null callback fail here, before a listener is registered.
		callback.getClass();
		future.addListener(new CallbackRunner(future, callback, 0), executor);
	}
	
	@Override
	public void accept(final Object o) {
		// The argument must be a JsEngineWrapper, or one of the casts throws ClassCastException.
		final JsEngine engine = (JsEngine) o;
		AdLog.debug("Ending javascript session.");
		final JsEngineWrapper wrapper = (JsEngineWrapper) engine;
		for (final AbstractMap.SimpleEntry simpleEntry : wrapper.handlers) {
			final String str = String.valueOf(((EventHandler) simpleEntry.getValue()).toString());
			AdLog.debug("Unregistering eventhandler: ".concat(str));
			// Each stored name and handler pair is removed from the wrapped engine under the same
			// name it was stored with.
			wrapper.engine.unregisterHandler((String) simpleEntry.getKey(), (EventHandler) simpleEntry.getValue());
		}
		// Clearing the list afterwards means a second call unregisters nothing.
		wrapper.handlers.clear();
	}
	
	public Futures(final EngineSettings settings) {
	}
	
	public static void noOp(final ReflectionHelper helper, final char c, final String s, final float f, final short s1) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ReflectionHelper helper, final char c, final String s, final short s1, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ReflectionHelper helper, final short s, final float f, final String s1, final char c) {
		double d = 42 * 210 + 210;
	}
	
	// Reads four bytes as an unsigned little-endian integer.
	public static long readUInt32(final byte[] bytes, final int offset) {
		final int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
		// offset through offset+3 must lie inside the array. The final mask keeps a set top bit
		// from turning the long negative; for example, bytes 01 00 00 80 give 0x80000001, which is
		// 2147483649, not a negative number.
		return ((bytes[offset + 3] & 0xff) << 24 | low) & 0xffffffffL;
	}
	
	public static void noOp(final byte[] bytes, final int offset, final byte b, final char c, final float f, final short s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final byte[] bytes, final int offset, final float f, final short s, final byte b, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final byte[] bytes, final int offset, final short s, final byte b, final char c, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Iterable iterable, final byte b, final float f, final String s, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Iterable iterable, final char c, final float f, final byte b, final String s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Iterable iterable, final char c, final String s, final float f, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture[] futures, final byte b, final short s, final char c, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture[] futures, final char c, final short s, final byte b, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture[] futures, final float f, final short s, final char c, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	// Writes the low four bytes of the value in little-endian order.
	public static void writeUInt32(final byte[] bytes, long value, final int offset) {
		int i = 0;
		while (i < 4) {
			// Each pass stores the low byte and then shifts right by 8, so 0x12345678 is written
			// as 78 56 34 12 and bits above the low 32 are dropped. readUInt32 at the same offset
			// returns value & 0xffffffff.
			bytes[offset + i] = (byte) (int) (0xffL & value);
			i++;
			value >>= 8;
		}
	}
	
	public static void noOp(final byte[] bytes, final long value, final int offset, final String s, final short s1, final int i, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final byte[] bytes, final long value, final int offset, final String s, final short s1, final boolean z, final int i) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final byte[] bytes, final long value, final int offset, final boolean z, final int i, final String s, final short s1) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Class clazz, final Transform function, final Executor executor, final float f, final int i, final char c, final String s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Class clazz, final Transform function, final Executor executor, final float f, final String s, final int i, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Class clazz, final Transform function, final Executor executor, final String s, final char c, final int i, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Class clazz, final AsyncTransform function, final Executor executor, final byte b, final int i, final char c, final short s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Class clazz, final AsyncTransform function, final Executor executor, final int i, final char c, final short s, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Class clazz, final AsyncTransform function, final Executor executor, final short s, final int i, final char c, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Throwable t, final int i, final short s, final boolean z, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Throwable t, final int i, final boolean z, final short s, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Throwable t, final short s, final float f, final int i, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Object o, final short s, final boolean z, final byte b, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Object o, final boolean z, final byte b, final short s, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Object o, final boolean z, final float f, final short s, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final FutureSupplier supplier, final Executor executor, final byte b, final short s, final int i, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final FutureSupplier supplier, final Executor executor, final short s, final boolean z, final byte b, final int i) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final FutureSupplier supplier, final Executor executor, final boolean z, final int i, final byte b, final short s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Transform function, final Executor executor, final byte b, final short s, final boolean z, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Transform function, final Executor executor, final short s, final byte b, final float f, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final Transform function, final Executor executor, final short s, final float f, final boolean z, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final AsyncTransform function, final Executor executor, final byte b, final String s, final char c, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final AsyncTransform function, final Executor executor, final char c, final byte b, final String s, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final AsyncTransform function, final Executor executor, final char c, final String s, final float f, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final long timeout, final TimeUnit unit, final ScheduledExecutorService service, final char c, final float f, final short s,
			final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final long timeout, final TimeUnit unit, final ScheduledExecutorService service, final short s, final float f, final char c,
			final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final long timeout, final TimeUnit unit, final ScheduledExecutorService service, final boolean z, final short s, final char c,
			final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Future future, final char c, final float f, final int i, final short s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Future future, final float f, final int i, final char c, final short s) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Future future, final short s, final float f, final char c, final int i) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Future future, final char c, final byte b, final String s, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Future future, final String s, final byte b, final boolean z, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final Future future, final boolean z, final char c, final String s, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final ResultCallback callback, final Executor executor, final char c, final String s, final boolean z, final short s1) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final ResultCallback callback, final Executor executor, final char c, final short s, final String s1, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final ObservableFuture future, final ResultCallback callback, final Executor executor, final String s, final boolean z, final short s1, final char c) {
		double d = 42 * 210 + 210;
	}
	
	@Override
	public void report(final Throwable t, final String s) {}
	
	@Override
	public void reportSampled(final Throwable t, final String s, final float f) {}
}
