package app.ads;

/** Stand-in for a generated protobuf builder of AdRequestInfo. */
public final class AdRequestInfoBuilder extends GeneratedBuilderBase<AdRequestInfo, AdRequestInfoBuilder> {
    public AdRequestInfoBuilder(ConstructorMarker marker) {
        super(AdRequestInfo.getDefaultInstance());
    }
}
