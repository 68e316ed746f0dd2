package platform;

/** Stand-in for Play services' PlatformVersion. */
public final class PlatformVersion {
    public static boolean isRecent() {
        throw new UnsupportedOperationException();
    }
}
