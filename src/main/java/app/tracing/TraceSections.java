/*
 * Thin static wrappers over android.os.Trace.beginSection and Trace.endSection. TraceCompat calls
 * endSection only on API 18 and above.
 */
package app.tracing;

import android.os.Trace;

public final class TraceSections {
	/**
	 * Each beginSection must be matched by an endSection on the same thread, and sections nest.
	 */
	public static void beginSection(final String s) {
		Trace.beginSection(s);
	}
	
	public static void endSection() {
		Trace.endSection();
	}
	
	public static void noOp(final String s, final int n, final byte b, final float f, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final String s, final int n, final char c, final float f, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final String s, final int n, final float f, final char c, final byte b) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final byte b, final char c, final int n, final float f) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final byte b, final float f, final int n, final char c) {
		double d = 42 * 210 + 210;
	}
	
	public static void noOp(final char c, final float f, final byte b, final int n) {
		double d = 42 * 210 + 210;
	}
}
