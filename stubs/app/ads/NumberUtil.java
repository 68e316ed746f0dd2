package app.ads;

/** Stand-in for ExoPlayer-like Util number helpers (media library). */
public final class NumberUtil {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Index of the last element below value (or equal to it when inclusive), at least 0. */
    public static int floorIndex(long[] array, long value, boolean inclusive) {
        int index = -1;
        for (int i = 0; i < array.length && (array[i] < value || (inclusive && array[i] == value)); i++) {
            index = i;
        }
        return Math.max(index, 0);
    }
}
