package app.ads;

import java.nio.charset.Charset;

/** Stand-in for protobuf-javalite's Internal helpers (under a renamed name). */
public final class ProtoUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }
}
