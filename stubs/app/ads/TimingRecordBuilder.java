package app.ads;

/** Stand-in for a generated protobuf builder of TimingRecord. */
public final class TimingRecordBuilder extends GeneratedBuilderBase<TimingRecord, TimingRecordBuilder> {
    public TimingRecordBuilder(ConstructorMarker marker) {
        super(TimingRecord.getDefaultInstance());
    }
}
