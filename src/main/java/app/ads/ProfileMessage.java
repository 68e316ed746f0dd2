/*
 * Holds a profile record of a name, a state code and a CodedInputReader payload, on top of
 * GeneratedMessageBase. A single default instance is built when the class loads and registered
 * with the base class, and newBuilder, getDefault and getDefaultInstance all start from it. Static
 * setters write straight into a given instance's fields. The state is stored shifted down by two,
 * so setStateNumber and getStateNumber round-trip. dynamicMethod answers numbered requests from
 * the base class with new instances, builders, field info or the default instance.
 */
package app.ads;

public final class ProfileMessage extends GeneratedMessageBase<ProfileMessage, ProfileMessageBuilder> implements MessageContract {
    /**
     * Stores the string as given with no check, so getName returns exactly this reference.
     */
    public static void setName(ProfileMessage profileMessage, String string) {
        profileMessage.name = string;
    }

    public static void noOpStatic00(ProfileMessage message, String text, int intValue, short shortValue, String text2, boolean flag) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic01(ProfileMessage message, String text, int intValue, short shortValue, boolean flag, String text2) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic02(ProfileMessage message, String text, short shortValue, int intValue, String text2, boolean flag) { double noOp = 42 * 210 + 210; }

    /**
     * Set before the static block below runs, because static initializers execute in textual
     * order; registration would otherwise see null.
     */
    private static final ProfileMessage DEFAULT_INSTANCE = new ProfileMessage();
    public static void noOpStatic03(ProfileMessage message, CodedInputReader data, String text, byte byteValue, boolean flag, char charValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic04(ProfileMessage message, CodedInputReader data, String text, char charValue, byte byteValue, boolean flag) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic05(ProfileMessage message, CodedInputReader data, String text, boolean flag, byte byteValue, char charValue) { double noOp = 42 * 210 + 210; }
    private String name = "";

    /**
     * Keeps the reader reference itself; until this is called the field holds
     * CodedInputReader.EMPTY.
     */
    public static void setPayload(ProfileMessage profileMessage, CodedInputReader codedInputReader) {
        profileMessage.payload = codedInputReader;
    }

    private int stateCode;
    private CodedInputReader payload = CodedInputReader.EMPTY;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProfileMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        int n;
        // Request numbers are shifted down by one: 1 returns the byte 1, 3 returns field info, 4 a
        // fresh message, 5 a builder and 6 the default instance; 2 and any other number return
        // null.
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
                    return new ProfileMessageBuilder(null);
                }
                return new ProfileMessage();
            }
            Object[] arrobject = new Object[]{"", "", ""};
            // Field info is built against the shared default instance with a three-element object
            // array.
            return new MessageFieldInfo(DEFAULT_INSTANCE, "", arrobject);
        }
        return (byte)1;
    }

    public static void noOpStatic06(ProfileMessage message, int intValue, String text, short shortValue, boolean flag, byte byteValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic07(ProfileMessage message, int intValue, short shortValue, String text, byte byteValue, boolean flag) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic08(ProfileMessage message, int intValue, boolean flag, String text, byte byteValue, short shortValue) { double noOp = 42 * 210 + 210; }

    // Maps the stored value back to its state number; unknown values map to 1.
    public final int getStateNumber() {
        int n = this.stateCode;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        // Worked values: stored 0 to 4 become 2 to 6, and any other stored value
                        // becomes 0, which the check below turns into 1. A fresh message has
                        // stateCode 0, so it reports 2.
                        int n2 = n != 4 ? 0 : 6;
                        n = n2;
                    } else {
                        n = 5;
                    }
                } else {
                    n = 4;
                }
            } else {
                n = 3;
            }
        } else {
            n = 2;
        }
        if (n == 0) {
            return 1;
        }
        return n;
    }

    public static void setStateNumber(ProfileMessage profileMessage, int n) {
        // Inverse of getStateNumber for numbers 2 to 6: passing 4 stores 2, which reads back as 4;
        // passing 1 stores -1, which reads back as 1.
        profileMessage.stateCode = n - 2;
    }

    public static void noOpStatic09(char charValue, short shortValue, String text, boolean flag) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic10(char charValue, short shortValue, boolean flag, String text) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic11(String text, short shortValue, boolean flag, char charValue) { double noOp = 42 * 210 + 210; }
    public static ProfileMessageBuilder newBuilder() {
        // The cast throws ClassCastException if createBuilder returns anything other than a
        // ProfileMessageBuilder.
        return (ProfileMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static void noOpStatic12(char charValue, boolean flag, String text, int intValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic13(boolean flag, int intValue, char charValue, String text) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic14(boolean flag, String text, int intValue, char charValue) { double noOp = 42 * 210 + 210; }
    public static ProfileMessage getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static void noOpStatic15(char charValue, byte byteValue, boolean flag, int intValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic16(int intValue, boolean flag, char charValue, byte byteValue) { double noOp = 42 * 210 + 210; }
    public static void noOpStatic17(boolean flag, char charValue, byte byteValue, int intValue) { double noOp = 42 * 210 + 210; }
    /**
     * Returns the same object as getDefault.
     */
    public static ProfileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final CodedInputReader getPayload() {
        return this.payload;
    }

    public final String getName() {
        return this.name;
    }
}
