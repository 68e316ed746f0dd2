/*
 * Holds a settings record of an integer version and a CodedInputReader payload, on top of
 * GeneratedMessageBase. The default instance is assigned and registered with the base class in the
 * static block, and newBuilder, getDefaultInstance and parseFrom all build on it. Static methods
 * change a given instance's fields directly. dynamicMethod answers the base class's numbered
 * requests with new instances, builders, field info or the default instance.
 */
package app.ads;

public final class SettingsMessage2 extends GeneratedMessageBase<SettingsMessage2, SettingsMessage2Builder> implements MessageContract {
    public static void noOpStatic00(SettingsMessage2 message, short shortValue, char charValue, boolean flag, float floatValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic01(SettingsMessage2 message, boolean flag, char charValue, short shortValue, float floatValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic02(SettingsMessage2 message, boolean flag, float floatValue, char charValue, short shortValue) { double noOp = 42 * 210 + 210; }

    public static void clearVersion(SettingsMessage2 settingsMessage2) {
        // Resets the version to the int default, the same value a new instance starts with.
        settingsMessage2.version = 0;
    }

    public static void noOpStatic03(SettingsMessage2 message, CodedInputReader data, char charValue, String text, float floatValue, short shortValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic04(SettingsMessage2 message, CodedInputReader data, String text, char charValue, float floatValue, short shortValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic05(SettingsMessage2 message, CodedInputReader data, String text, short shortValue, float floatValue, char charValue) { double noOp = 42 * 210 + 210; }

    /**
     * Blank final, assigned once in the static block below.
     */
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int version;
    private CodedInputReader payload = CodedInputReader.EMPTY;
    public static void noOpStatic06(char charValue, boolean flag, float floatValue, int intValue) { double noOp = 42 * 210 + 210; }
    public static void setPayload(SettingsMessage2 settingsMessage2, CodedInputReader codedInputReader) {
        // Stores the reader reference as given; until set, the field holds CodedInputReader.EMPTY.
        settingsMessage2.payload = codedInputReader;
    }

    public static void noOpStatic07(int intValue, float floatValue, char charValue, boolean flag) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic08(boolean flag, float floatValue, int intValue, char charValue) { double noOp = 42 * 210 + 210; }
    public static SettingsMessage2Builder newBuilder() {
        // The cast throws ClassCastException if createBuilder returns anything but a
        // SettingsMessage2Builder.
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void noOpStatic09(byte byteValue, String text, short shortValue, int intValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic10(int intValue, short shortValue, String text, byte byteValue) { double noOp = 42 * 210 + 210; }
    public SettingsMessage2() {
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void noOpStatic11(short shortValue, byte byteValue, String text, int intValue) { double noOp = 42 * 210 + 210; }
    public static SettingsMessage2 parseFrom(CodedInputReader codedInputReader, ExtensionLookup extensionLookup) {
        // Parsing is delegated to the base class with the default instance as its prototype and
        // the given extension lookup passed through.
        return GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, codedInputReader, extensionLookup);
    }

    public static void noOpStatic12(CodedInputReader data, ExtensionLookup registry, String text, boolean flag, short shortValue, char charValue) { double noOp = 42 * 210 + 210; }
    public final int getVersion() {
        return version;
    }

    public static void noOpStatic13(CodedInputReader data, ExtensionLookup registry, short shortValue, char charValue, String text, boolean flag) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic14(CodedInputReader data, ExtensionLookup registry, short shortValue, char charValue, boolean flag, String text) { double noOp = 42 * 210 + 210; }
    public final CodedInputReader getPayload() {
        return payload;
    }

    static {
        // Assignment must come before registration so the base class receives a non-null instance.
        DEFAULT_INSTANCE = new SettingsMessage2();
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        int n;
        // Same dispatch as ProfileMessage: 1 gives the byte 1, 3 field info, 4 a new message, 5 a
        // builder and 6 the default instance, while 2 or any other number gives null.
        n = methodToInvoke - 1;
        if (n != 0) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsMessage2Builder(null);
                }
                return new SettingsMessage2();
            }
            Object[] arrobject = new Object[]{"", ""};
            // Field info here carries a two-element object array built against the default
            // instance.
            return new MessageFieldInfo(DEFAULT_INSTANCE, "", arrobject);
        }
        return (byte)1;
    }
}
