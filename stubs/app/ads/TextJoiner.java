package app.ads;

/** Stand-in for a library string-building helper (sized builder of text and ints). */
public final class TextJoiner {
    public static final TextJoiner INSTANCE = new TextJoiner();

    public String join(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }
}
