package app.codec;

/** Stand-in for the ads SDK's Base64 codec (not rebuilt). */
public final class Base64Codec {
    public static byte[] decode(String text, boolean urlSafe) {
        throw new UnsupportedOperationException();
    }
}
