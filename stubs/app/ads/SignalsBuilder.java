package app.ads;

/** Stand-in for a generated protobuf builder of AdSignalsMessage. */
public final class SignalsBuilder extends GeneratedBuilderBase<AdSignalsMessage, SignalsBuilder> {
    public SignalsBuilder(ConstructorMarker marker) {
        super(AdSignalsMessage.getDefaultInstance());
    }
}
