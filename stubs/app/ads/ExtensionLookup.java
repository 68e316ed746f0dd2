package app.ads;

/** Stand-in for protobuf-javalite's ExtensionRegistryLite (under a renamed name). */
public class ExtensionLookup extends ExtensionRegistryLite {
    public static ExtensionLookup getEmptyRegistry() {
        throw new UnsupportedOperationException();
    }
}
