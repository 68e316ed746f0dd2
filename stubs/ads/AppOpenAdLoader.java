package ads;

/** Stand-in for an ads SDK class used as a generated builder's constructor marker. */
public final class AppOpenAdLoader {
}
