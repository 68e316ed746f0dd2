package app.ads;

/** Stand-in for a generated protobuf builder of ProfileMessage. */
public final class ProfileMessageBuilder extends GeneratedBuilderBase<ProfileMessage, ProfileMessageBuilder> {
    public ProfileMessageBuilder(ConstructorMarker marker) {
        super(ProfileMessage.getDefaultInstance());
    }
}
