package app.ads;

/** Stand-in for a generated protobuf builder of SettingsMessage2. */
public final class SettingsMessage2Builder extends GeneratedBuilderBase<SettingsMessage2, SettingsMessage2Builder> {
    public SettingsMessage2Builder(ConstructorMarker marker) {
        super(SettingsMessage2.getDefaultInstance());
    }
}
