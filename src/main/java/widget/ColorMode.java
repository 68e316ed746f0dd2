package widget;

/**
 * Enum values are stored as ints that hold the ordinal plus 1, with 0 standing for null.
 */
public final class ColorMode {

    // Code 0 (null) throws NullPointerException, as a switch on a null enum would.
    public static int ordinalOf(int code) {
        if (code == 0) throw new NullPointerException();
        return code - 1;
    }
}
