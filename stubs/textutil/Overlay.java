package textutil;

/** Stand-in for a library string-building helper (appends the parts). */
public final class Overlay {
    public static StringBuilder append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
