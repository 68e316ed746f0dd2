/*
 * Holds a settings record as a generated-style message: each field has a presence bit in bitField,
 * the static setters change a given message in place and set that bit, and dynamicMethod answers
 * numbered requests from GeneratedMessageBase for schema info, new instances, builders and the
 * default instance. The static block creates and registers DEFAULT_INSTANCE when the class loads,
 * and newBuilder and getDefaultInstance both start from it. The values list starts shared and is
 * copied before it is first changed.
 */
package app.ads;

public final class SettingsMessage
        extends GeneratedMessageBase<SettingsMessage, SettingsMessageBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Returned by getDefaultInstance and dynamicMethod and used to create builders; passing it to
     * the static setters would change what every default lookup returns.
     */
    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, settingsMessage);  // 注册
    }

    /**
     * Presence bits set by the setters: 1 revision, 2 label, 4 header, 64 category; a bit stays
     * set even if the field is later given its default value.
     */
    private int bitField;
    private SettingsHeader header;
    private SettingsDetail detail;
    private int revision;
    private String label = "";
    private int flags;
    private IntList entries = IntArrayList.EMPTY;
    private int category;
    private String tag = "";
    /**
     * addValue swaps this for a mutable copy whenever the current list is not modifiable, before
     * adding.
     */
    private ProtoList<String> values = (ProtoList<String>) (ProtoList) EmptyProtoList.INSTANCE;
    /**
     * Stays 2 until the default branch of dynamicMethod stores 1 for a non-null arg or 0 for null;
     * case 0 returns the stored byte.
     */
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Switches on method - 1, so method 1 reads the memo, 3 builds schema info, 4 a new
        // message, 5 a builder and 6 the default instance; method 2 and any unmatched number fall
        // to the default branch.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2: {
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        SettingsEnumVerifier.INSTANCE,
                        ""};
                // arg is replaced before use, so the caller's argument has no effect on the
                // returned info.
                arg = "";
                SettingsMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, (String) arg, objects);
            }
            case 3:
                return new SettingsMessage();
            case 4:
                // Each call returns a new builder, not a shared one.
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getValuesCount() {
        return values.size();
    }

    public final String getLabel() {
        return label;
    }

    public static void addValue(
            SettingsMessage settingsMessage, String value) {

        // Throws NullPointerException for a null value before the list is touched.
        value.getClass();

        ProtoList<String> list = settingsMessage.values;
        // A list that reports itself unmodifiable is replaced by a mutable copy owned by this
        // message, so the add below never writes to the shared list; duplicates are appended as
        // separate entries.
        if (!list.isModifiable()) {
            settingsMessage.values = GeneratedMessageBase.mutableCopy(list);
        }

        settingsMessage.values.add(value);
    }

    public static void addValueNoop(SettingsMessage settingsMessage, String value, char symbol, byte byteValue,
                                    String text, short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void addValueNoop(SettingsMessage settingsMessage, String value, String text, short shortValue,
                                    byte byteValue, char symbol) {
        double ignored = 42 * 210 + 210;
    }

    public static void addValueNoop(SettingsMessage settingsMessage, String value, short shortValue, byte byteValue,
                                    char symbol, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void setCategory(
            SettingsMessage settingsMessage, int category) {

        // Stores one less than the argument: passing 3 stores 2 and passing 0 stores -1.
        settingsMessage.category = category - 1;
        settingsMessage.bitField |= 64;
    }

    public static void setCategoryNoop(SettingsMessage settingsMessage, int category, byte byteValue, String text,
                                       char symbol, short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void setCategoryNoop(SettingsMessage settingsMessage, int category, byte byteValue, short shortValue,
                                       char symbol, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void setCategoryNoop(SettingsMessage settingsMessage, int category, String text, char symbol,
                                       byte byteValue, short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void setHeader(
            SettingsMessage settingsMessage, SettingsHeader header) {
        // No null check here, unlike setLabel, so null is stored and bit 4 is still set.
        settingsMessage.header = header;
        settingsMessage.bitField |= 4;
    }

    public static void setHeaderNoop(SettingsMessage settingsMessage, SettingsHeader header, byte byteValue, int count,
                                     short shortValue, boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void setHeaderNoop(SettingsMessage settingsMessage, SettingsHeader header, int count, boolean flag,
                                     byte byteValue, short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void setHeaderNoop(SettingsMessage settingsMessage, SettingsHeader header, short shortValue, int count,
                                     boolean flag, byte byteValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void setLabel(
            SettingsMessage settingsMessage, String label) {

        // Throws on a null label before any state changes, so a failed call leaves bit 2 and the
        // old label as they were.
        label.getClass();

        settingsMessage.bitField |= 2;
        settingsMessage.label = label;
    }

    public static void setLabelNoop(SettingsMessage settingsMessage, String label, char symbol, int count, String text,
                                    boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void setLabelNoop(SettingsMessage settingsMessage, String label, int count, String text, boolean flag,
                                    char symbol) {
        double ignored = 42 * 210 + 210;
    }

    public static void setLabelNoop(SettingsMessage settingsMessage, String label, boolean flag, char symbol, String text,
                                    int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void setRevision(
            SettingsMessage settingsMessage, int revision) {

        // Bit 1 marks revision as present, so a revision of 0 still counts as set.
        settingsMessage.bitField |= 1;
        settingsMessage.revision = revision;
    }

    public static void setRevisionNoop(SettingsMessage settingsMessage, int revision, float factor, String text,
                                       short shortValue, boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void setRevisionNoop(SettingsMessage settingsMessage, int revision, float factor, short shortValue,
                                       boolean flag, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void setRevisionNoop(SettingsMessage settingsMessage, int revision, String text, short shortValue,
                                       float factor, boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static SettingsMessageBuilder newBuilder() {
        GeneratedMessageBase generatedMessageLite = DEFAULT_INSTANCE;
        // Each call makes a new builder from the default instance, so messages built from it start
        // from default field values.
        return (SettingsMessageBuilder) generatedMessageLite.createBuilder();
    }

    public static void newBuilderNoop(char symbol, String text, short shortValue, int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void newBuilderNoop(char symbol, short shortValue, String text, int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void newBuilderNoop(int count, short shortValue, char symbol, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void getDefaultInstanceNoop(char symbol, float factor, short shortValue, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void getDefaultInstanceNoop(char symbol, String text, short shortValue, float factor) {
        double ignored = 42 * 210 + 210;
    }

    public static void getDefaultInstanceNoop(float factor, short shortValue, String text, char symbol) {
        double ignored = 42 * 210 + 210;
    }
}
