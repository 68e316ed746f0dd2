package sysprops;

/** Stand-in for kotlinx's system-property state. */
public final class SystemPropsState {
    public static int level;
}
