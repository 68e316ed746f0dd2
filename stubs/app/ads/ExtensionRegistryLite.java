package app.ads;

/** Stand-in for protobuf-javalite's ExtensionRegistryLite. */
public class ExtensionRegistryLite {
}
