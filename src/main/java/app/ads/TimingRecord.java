/*
 * Holds a message with a name, a label, start and end times and a duration, with bitField0
 * recording which fields were set. One default instance is created and registered with
 * GeneratedMessageBase when the class loads, and builders, parsing and new instances start from it
 * through dispatch. parseFrom merges a message using a schema looked up for the class, makes it
 * immutable and checks the final tag. Static setters write a field and its presence bit, while
 * getters return stored values, which keep their initial values until set.
 */
package app.ads;

import java.io.IOException;

public final class TimingRecord
        extends GeneratedMessageBase<TimingRecord, TimingRecordBuilder>
        implements MessageView {

    private static final TimingRecord DEFAULT_INSTANCE;

    /**
     * Presence bits are 1 for name, 2 for label, 4 for startTime, 8 for endTime and 16 for
     * duration, as set by the static setters.
     */
    private int bitField0;
    private long duration;
    private long endTime;
    private String label = "";
    private String name = "";
    private long startTime;

    static {
        // Registering here, during class initialisation, happens before any static method below
        // uses DEFAULT_INSTANCE.
        TimingRecord instance = new TimingRecord();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(TimingRecord.class, instance);
    }

    public static TimingRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static TimingRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimingRecordBuilder newBuilder() {
        // The builder is created by the base class from the default instance and cast to this
        // message's builder type.
        return (TimingRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TimingRecord parseFrom(CodedInputReader codedInputReader, ExtensionLookup extensionLookup) {
        // Delegates to the base class parse with the caller's extension lookup.
        return GeneratedMessageBase.parseWithRegistry(DEFAULT_INSTANCE, codedInputReader, extensionLookup);
    }

    /**
     * Parses with an empty extension registry and builds the message here directly instead of
     * through the base helper.
     */
    public static TimingRecord parseFrom(CodedInputReader codedInputReader) {
        try {
            ExtensionLookup extensionLookup = ExtensionLookup.getEmptyRegistry();
            InputDecoder inputDecoder = codedInputReader.newDecoder();
            // Operation 4 of dispatch yields a fresh empty TimingRecord to merge into.
            GeneratedMessageBase message = (GeneratedMessageBase) DEFAULT_INSTANCE.dispatch(4, null);
            try {
                MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
                InputReaderAdapter readerAdapter = inputDecoder.readerAdapter;
                // Reuses the decoder's reader adapter when it has one; otherwise it wraps the
                // decoder in a new adapter.
                schema.mergeFrom(message, readerAdapter == null ? new InputReaderAdapter(inputDecoder) : readerAdapter, extensionLookup);
                schema.makeImmutable(message);
            } catch (MessageParseException e) {
                // A parse error flagged as thrown from the input is wrapped in a new
                // MessageParseException; otherwise the original is rethrown.
                throw e.thrownFromInput ? new MessageParseException(e) : e;
            } catch (IOException e) {
                // IO and runtime failures that wrap a MessageParseException surface that cause
                // directly. Other IO failures become a MessageParseException, and other runtime
                // failures pass through unchanged.
                if (e.getCause() instanceof MessageParseException) {
                    throw (MessageParseException) e.getCause();
                }
                throw new MessageParseException(e);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof MessageParseException) {
                    throw (MessageParseException) e.getCause();
                }
                throw e;
            }
            // The last-tag check runs only after a successful merge and before the initialization
            // check.
            inputDecoder.verifyLastTag(0);
            GeneratedMessageBase.checkInitialized(message);
            GeneratedMessageBase.checkInitialized(message);
            return (TimingRecord) message;
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged through rethrow, so checked exceptions escape
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    public static void noopByteStringCharShort(byte b, String s, char c, short s2) {
        double d =42*210+210;
    }

    public static void noopByteStringShortChar(byte b, String s, short s2, char c) {
        double d =42*210+210;
    }

    public static void noopStringShortCharByte(String s, short s2, char c, byte b) {
        double d =42*210+210;
    }

    public static void noopInputFloatByteBooleanString(CodedInputReader codedInputReader, float f, byte b, boolean z, String s) {
        double d =42*210+210;
    }

    public static void noopInputFloatStringBooleanByte(CodedInputReader codedInputReader, float f, String s, boolean z, byte b) {
        double d =42*210+210;
    }

    public static void noopInputBooleanStringByteFloat(CodedInputReader codedInputReader, boolean z, String s, byte b, float f) {
        double d =42*210+210;
    }

    public static void noopInputLookupCharFloatBooleanString(CodedInputReader codedInputReader, ExtensionLookup extensionLookup, char c, float f, boolean z, String s) {
        double d =42*210+210;
    }

    public static void noopInputLookupCharStringFloatBoolean(CodedInputReader codedInputReader, ExtensionLookup extensionLookup, char c, String s, float f, boolean z) {
        double d =42*210+210;
    }

    public static void noopInputLookupCharBooleanFloatString(CodedInputReader codedInputReader, ExtensionLookup extensionLookup, char c, boolean z, float f, String s) {
        double d =42*210+210;
    }

    public static void setName(TimingRecord timingRecord, String str) {
        // getClass throws NullPointerException for a null name before any state changes, so the
        // presence bit stays clear.
        str.getClass();
        timingRecord.bitField0 |= 1;
        timingRecord.name = str;
    }

    public static void noopRecordStringCharFloatIntBoolean(TimingRecord timingRecord, String s, char c, float f, int i, boolean z) {
        double d =42*210+210;
    }

    public static void noopRecordStringFloatIntCharBoolean(TimingRecord timingRecord, String s, float f, int i, char c, boolean z) {
        double d =42*210+210;
    }

    public static void noopRecordStringBooleanCharIntFloat(TimingRecord timingRecord, String s, boolean z, char c, int i, float f) {
        double d =42*210+210;
    }

    public static void setDuration(TimingRecord timingRecord, long j) {
        // The duration is stored as given and is never derived from startTime and endTime.
        timingRecord.bitField0 |= 16;
        timingRecord.duration = j;
    }

    public static void noopRecordLongByteFloatBooleanString(TimingRecord timingRecord, long j, byte b, float f, boolean z, String s) {
        double d =42*210+210;
    }

    public static void noopRecordLongStringBooleanFloatByte(TimingRecord timingRecord, long j, String s, boolean z, float f, byte b) {
        double d =42*210+210;
    }

    public static void noopRecordLongBooleanByteFloatString(TimingRecord timingRecord, long j, boolean z, byte b, float f, String s) {
        double d =42*210+210;
    }

    public static void setLabel(TimingRecord timingRecord, String str) {
        // As with setName, a null label throws before presence bit 2 is set.
        str.getClass();
        timingRecord.bitField0 |= 2;
        timingRecord.label = str;
    }

    public static void noopRecordStringCharIntByteFloat(TimingRecord timingRecord, String s, char c, int i, byte b, float f) {
        double d =42*210+210;
    }

    public static void noopRecordStringFloatIntByteChar(TimingRecord timingRecord, String s, float f, int i, byte b, char c) {
        double d =42*210+210;
    }

    public static void noopRecordStringIntCharFloatByte(TimingRecord timingRecord, String s, int i, char c, float f, byte b) {
        double d =42*210+210;
    }

    public static void setStartTime(TimingRecord timingRecord, long j) {
        // Sets presence bit 4, with no check against endTime.
        timingRecord.bitField0 |= 4;
        timingRecord.startTime = j;
    }

    public static void noopRecordLongCharShortFloatInt(TimingRecord timingRecord, long j, char c, short s, float f, int i) {
        double d =42*210+210;
    }

    public static void noopRecordLongIntCharShortFloat(TimingRecord timingRecord, long j, int i, char c, short s, float f) {
        double d =42*210+210;
    }

    public static void noopRecordLongIntShortFloatChar(TimingRecord timingRecord, long j, int i, short s, float f, char c) {
        double d =42*210+210;
    }

    public static void setEndTime(TimingRecord timingRecord, long j) {
        // Sets presence bit 8. Nothing requires endTime to be at or after startTime.
        timingRecord.bitField0 |= 8;
        timingRecord.endTime = j;
    }

    public static void noopRecordLongCharBooleanIntShort(TimingRecord timingRecord, long j, char c, boolean z, int i, short s) {
        double d =42*210+210;
    }

    public static void noopRecordLongBooleanCharIntShort(TimingRecord timingRecord, long j, boolean z, char c, int i, short s) {
        double d =42*210+210;
    }

    public static void noopRecordLongBooleanCharShortInt(TimingRecord timingRecord, long j, boolean z, char c, short s, int i) {
        double d =42*210+210;
    }

    public static void noopByteBooleanCharShort(byte b, boolean z, char c, short s) {
        double d =42*210+210;
    }

    public static void noopCharShortBooleanByte(char c, short s, boolean z, byte b) {
        double d =42*210+210;
    }

    public static void noopShortByteBooleanChar(short s, byte b, boolean z, char c) {
        double d =42*210+210;
    }

    public static void noopByteFloatStringChar(byte b, float f, String s, char c) {
        double d =42*210+210;
    }

    public static void noopByteStringCharFloat(byte b, String s, char c, float f) {
        double d =42*210+210;
    }

    public static void noopCharByteStringFloat(char c, byte b, String s, float f) {
        double d =42*210+210;
    }

    public final String getLabel() {
        // Returns the stored label, or its initial value if setLabel was never called. Presence is
        // tracked only in bitField0.
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    // Numbered operations of the base class: 1 flag, 3 field layout, 4 new message, 5 new builder, 6 default instance.
    @Override
    public final Object dispatch(int i, Object obj) {
        // Switches on i-1 so that operation numbers start at 1. For example, dispatch(4, null)
        // reaches case 3 and returns a new TimingRecord, which parseFrom relies on.
        switch (i-1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new TimingRecord();
            case 4:
                return new TimingRecordBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Operation 2 and any number outside 1 to 6 return null.
                return null;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
