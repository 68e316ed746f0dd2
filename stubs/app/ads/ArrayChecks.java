package app.ads;

/** Stand-in for Guava's ObjectArrays.checkElementsNotNull. */
public final class ArrayChecks {
    public static Object[] requireNonNullElements(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
