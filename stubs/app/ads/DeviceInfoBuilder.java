package app.ads;

/** Stand-in for a generated protobuf builder of DeviceInfo. */
public final class DeviceInfoBuilder extends GeneratedBuilderBase<DeviceInfo, DeviceInfoBuilder> {
    public DeviceInfoBuilder(ConstructorMarker marker) {
        super(DeviceInfo.getDefaultInstance());
    }
}
