package marker;

/** Stand-in for a generated builder's constructor marker. */
public final class ConstructorMarker {
}
