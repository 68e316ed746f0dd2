package app.ads;

/** Stand-in for a generated protobuf builder of SettingsMessage. */
public final class SettingsMessageBuilder extends GeneratedBuilderBase<SettingsMessage, SettingsMessageBuilder> {
    public SettingsMessageBuilder(ConstructorMarker marker) {
        super(SettingsMessage.getDefaultInstance());
    }
}
