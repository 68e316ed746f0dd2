package app.ads;

/** Stand-in for protobuf-javalite's ExtensionRegistryLite (obfuscated name). */
public class ma2 extends ExtensionRegistryLite {
}
