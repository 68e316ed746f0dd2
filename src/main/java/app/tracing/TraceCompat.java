/*
 * Checks and ends app trace sections across platform levels. isTraceEnabled calls Trace.isEnabled
 * directly when it exists. Otherwise it uses the reflective isTagEnabled with the TRACE_TAG_APP
 * value, caching the method and tag in static fields for later calls.
 */
package app.tracing;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TraceCompat {
	public static Method isTagEnabledMethod;
	public static long traceTagApp;
	
	public static void endSectionCompat() {
		// Below API 18 the call does nothing.
		if (Build.VERSION.SDK_INT >= 18) TraceSections.endSection();
	}
	
	@SuppressLint("NewApi")
	public static boolean isTraceEnabled() {
		try {
			// A non-null cached method means an earlier call needed reflection, so the direct call
			// is skipped from then on. A missing method or class falls through to the reflective
			// path.
			if (isTagEnabledMethod == null) return Trace.isEnabled();
		} catch (NoSuchMethodError | NoClassDefFoundError unused) {}
		boolean enabled = false;
		// Older platforms only expose the check through reflection.
		if (Build.VERSION.SDK_INT >= 18)
			try {
				// The field and method are looked up only on the first reflective call and reused
				// afterwards.
				if (isTagEnabledMethod == null) {
					traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
					isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
				}
				enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
			} catch (final Exception e) {
				// An exception thrown inside isTagEnabled is rethrown unchecked: a
				// RuntimeException as it is, anything else wrapped. Lookup failures are only
				// logged, and the method returns false.
				if (e instanceof InvocationTargetException) {
					final Throwable cause = e.getCause();
					if (cause instanceof RuntimeException) throw (RuntimeException) cause;
					throw new RuntimeException(cause);
				}
				Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
			}
		return enabled;
	}
	
	public static void noOp(final byte b, final float f, final short s, final boolean z) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final short s, final boolean z, final byte b, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final boolean z, final short s, final byte b, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final char c, final short s, final float f, final String s1) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final float f, final String s, final short s1, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final String s, final float f, final short s1, final char c) {
		double d = 42 * 210 + 210;
	}
}
