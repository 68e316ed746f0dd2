package app.ads;

/** Stand-in for the ads SDK's JavaScript engine settings. */
public final class EngineSettings {
}
