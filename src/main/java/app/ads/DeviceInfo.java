/*
 * Mutable message that holds device and app details. Its string fields start empty and its numeric
 * fields start at zero. Static setters write into whatever instance they are given. String setters
 * pass the value through a getClass() null check before assigning it. Two enum-like setters shift
 * their input, and several setters take their value from Build or a constant instead of an
 * argument. The shared default instance is registered with GeneratedMessageBase when the class
 * loads. handleMethod answers the base class's ordinal-selected requests for a new instance, a
 * builder, the default or schema info, and newBuilder obtains its builder through that default.
 */
package app.ads;

import android.os.Build;

public final class DeviceInfo extends GeneratedMessageBase<DeviceInfo, DeviceInfoBuilder> implements MessageAccessor {
    /**
     * This single shared instance is created before the static block below, because static
     * initializers run in textual order. So neither registration nor getDefaultInstance ever sees
     * null.
     */
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    /**
     * Each string field starts non-null. Every string-writing method in this class either rejects
     * null or writes a fixed non-null value, so this class's code never makes these fields null.
     */
    private String appVersion_ = "";
    private String carrier_ = "";
    /**
     * The numeric and boolean fields stay at zero or false until a setter runs.
     */
    private long duration_;
    private boolean enabled_;
    private int mode_;
    private String manufacturer_ = "";
    private String model_ = "";
    private String networkType_ = "";
    private String osVersion_ = "";
    private String packageName_ = "";
    private int platform_;
    private int sdkVersion_;
    private int status_;
    private long timestamp_;
    private int type_;
    private String locale_ = "";
    private int width_;

    // Overloads without effect, kept next to the setters they share a group with.
    public static void noOpSdkVersion(DeviceInfo deviceInfo, float f, String str, boolean z, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpSdkVersion(DeviceInfo deviceInfo, float f, boolean z, String str, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpSdkVersion(DeviceInfo deviceInfo, String str, float f, int i, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpWidth(DeviceInfo deviceInfo, int i, char c, String str, int i2, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpWidth(DeviceInfo deviceInfo, int i, char c, short s, String str, int i2) {
        double d = 42 * 210 + 210;
    }

    public static void noOpWidth(DeviceInfo deviceInfo, int i, int i2, short s, String str, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpDuration(DeviceInfo deviceInfo, long j, byte b, char c, String str, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpDuration(DeviceInfo deviceInfo, long j, byte b, String str, short s, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpDuration(DeviceInfo deviceInfo, long j, char c, short s, String str, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpPackageName(DeviceInfo deviceInfo, String str, float f, short s, byte b, String str2) {
        double d = 42 * 210 + 210;
    }

    public static void noOpPackageName(DeviceInfo deviceInfo, String str, short s, byte b, String str2, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpPackageName(DeviceInfo deviceInfo, String str, short s, byte b, float f, String str2) {
        double d = 42 * 210 + 210;
    }

    public static void noOpAppVersion(DeviceInfo deviceInfo, String str, char c, int i, boolean z, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpAppVersion(DeviceInfo deviceInfo, String str, char c, boolean z, short s, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpAppVersion(DeviceInfo deviceInfo, String str, short s, boolean z, int i, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpLocale(DeviceInfo deviceInfo, String str, byte b, short s, String str2, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpLocale(DeviceInfo deviceInfo, String str, String str2, int i, short s, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpLocale(DeviceInfo deviceInfo, String str, String str2, short s, int i, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpEnabled(DeviceInfo deviceInfo, boolean z, char c, short s, boolean z2, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpEnabled(DeviceInfo deviceInfo, boolean z, char c, boolean z2, short s, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpEnabled(DeviceInfo deviceInfo, boolean z, boolean z2, int i, char c, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpCarrier(DeviceInfo deviceInfo, byte b, char c, float f, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpCarrier(DeviceInfo deviceInfo, char c, byte b, float f, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpCarrier(DeviceInfo deviceInfo, short s, float f, char c, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpNetworkType(DeviceInfo deviceInfo, String str, byte b, char c, short s, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpNetworkType(DeviceInfo deviceInfo, String str, boolean z, byte b, short s, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpNetworkType(DeviceInfo deviceInfo, String str, boolean z, short s, char c, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpTimestamp(DeviceInfo deviceInfo, long j, byte b, short s, String str, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpTimestamp(DeviceInfo deviceInfo, long j, String str, short s, boolean z, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpTimestamp(DeviceInfo deviceInfo, long j, boolean z, byte b, String str, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpType(DeviceInfo deviceInfo, byte b, String str, boolean z, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpType(DeviceInfo deviceInfo, boolean z, byte b, String str, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpType(DeviceInfo deviceInfo, boolean z, int i, byte b, String str) {
        double d = 42 * 210 + 210;
    }

    public static void noOpPlatform(DeviceInfo deviceInfo, int i, boolean z, char c, short s, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpPlatform(DeviceInfo deviceInfo, int i, boolean z, float f, short s, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpPlatform(DeviceInfo deviceInfo, int i, float f, char c, short s, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpStatus(DeviceInfo deviceInfo, int i, float f, boolean z, String str, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpStatus(DeviceInfo deviceInfo, int i, String str, short s, float f, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpStatus(DeviceInfo deviceInfo, int i, short s, String str, boolean z, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpMode(DeviceInfo deviceInfo, byte b, char c, String str, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpMode(DeviceInfo deviceInfo, char c, boolean z, String str, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpMode(DeviceInfo deviceInfo, boolean z, String str, byte b, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpBuilder(char c, float f, int i, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpBuilder(float f, int i, short s, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpBuilder(short s, int i, float f, char c) {
        double d = 42 * 210 + 210;
    }

    public static void noOpDefaultInstance(byte b, int i, String str, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpDefaultInstance(float f, byte b, String str, int i) {
        double d = 42 * 210 + 210;
    }

    public static void noOpDefaultInstance(int i, byte b, String str, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpManufacturer(DeviceInfo deviceInfo, String str, boolean z, byte b, float f, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpManufacturer(DeviceInfo deviceInfo, String str, boolean z, short s, byte b, float f) {
        double d = 42 * 210 + 210;
    }

    public static void noOpManufacturer(DeviceInfo deviceInfo, String str, float f, boolean z, byte b, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpModel(DeviceInfo deviceInfo, String str, String str2, byte b, char c, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpModel(DeviceInfo deviceInfo, String str, char c, String str2, byte b, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpModel(DeviceInfo deviceInfo, String str, char c, boolean z, String str2, byte b) {
        double d = 42 * 210 + 210;
    }

    public static void noOpOsVersion(DeviceInfo deviceInfo, char c, short s, float f, boolean z) {
        double d = 42 * 210 + 210;
    }

    public static void noOpOsVersion(DeviceInfo deviceInfo, boolean z, float f, char c, short s) {
        double d = 42 * 210 + 210;
    }

    public static void noOpOsVersion(DeviceInfo deviceInfo, boolean z, float f, short s, char c) {
        double d = 42 * 210 + 210;
    }

    /**
     * value.getClass() throws NullPointerException on null before the assignment runs. So a null
     * argument leaves the previous app version in place.
     */
    public static void setAppVersion(DeviceInfo instance, String value) {
        value.getClass();
        instance.appVersion_ = value;
    }

    /**
     * The value is stored unchanged, with no range check, so zero or negative durations are kept.
     */
    public static void setDuration(DeviceInfo instance, long value) {
        instance.duration_ = value;
    }

    public static void setEnabled(DeviceInfo instance, boolean value) {
        instance.enabled_ = value;
    }

    /**
     * This uses the same null check as setAppVersion, so a null locale throws and the field is
     * left unchanged.
     */
    public static void setLocale(DeviceInfo instance, String value) {
        value.getClass();
        instance.locale_ = value;
    }

    /**
     * A null manufacturer throws before the assignment, as in the other string setters.
     */
    public static void setManufacturer(DeviceInfo instance, String value) {
        value.getClass();
        instance.manufacturer_ = value;
    }

    /**
     * This setter takes no value and always writes the constant 1, whatever mode held before.
     */
    public static void setMode(DeviceInfo instance) {
        instance.mode_ = 1;
    }

    /**
     * A null model throws through getClass() and leaves the field as it was.
     */
    public static void setModel(DeviceInfo instance, String value) {
        value.getClass();
        instance.model_ = value;
    }

    /**
     * A null network type throws before the field is touched.
     */
    public static void setNetworkType(DeviceInfo instance, String value) {
        value.getClass();
        instance.networkType_ = value;
    }

    /**
     * The value comes from Build.VERSION.RELEASE, the running OS release string, rather than from
     * an argument. The getClass() call guards it the same way as the other string setters.
     */
    public static void setOsVersion(DeviceInfo instance) {
        String release = Build.VERSION.RELEASE;
        release.getClass();
        instance.osVersion_ = release;
    }

    /**
     * A null package name throws through getClass() and does not reach the field.
     */
    public static void setPackageName(DeviceInfo instance, String value) {
        value.getClass();
        instance.packageName_ = value;
    }

    /**
     * Only input 1 is rejected, with IllegalArgumentException. Any other value is stored minus 2,
     * so 3 stores 1 and 2 stores 0.
     */
    public static void setPlatform(DeviceInfo instance, int value) {
        if (value != 1) {
            instance.platform_ = value - 2;
            return;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * This stores the device's API level from Build.VERSION.SDK_INT, so the value depends on the
     * running device, not the caller.
     */
    public static void setSdkVersion(DeviceInfo instance) {
        instance.sdkVersion_ = Build.VERSION.SDK_INT;
    }

    /**
     * This uses the same mapping as setPlatform: 1 throws and any other input is stored minus 2,
     * so 4 stores 2.
     */
    public static void setStatus(DeviceInfo instance, int value) {
        if (value != 1) {
            instance.status_ = value - 2;
            return;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * The value is stored as given, with no conversion or check.
     */
    public static void setTimestamp(DeviceInfo instance, long value) {
        instance.timestamp_ = value;
    }

    /**
     * This setter takes no value and always writes the constant 5.
     */
    public static void setType(DeviceInfo instance) {
        instance.type_ = 5;
    }

    /**
     * The value is stored unchanged, with no check against zero or negative widths.
     */
    public static void setWidth(DeviceInfo instance, int value) {
        instance.width_ = value;
    }

    static {
        // This registers the shared default with the base class when the class loads.
        GeneratedMessageBase.registerDefault(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    public static void clearCarrier(DeviceInfo instance) {
        // This puts carrier back to its initial empty value.
        instance.carrier_ = "";
    }

    // Answers the generated-message operations selected by ordinal.
    @Override
    public final Object handleMethod(int i, Object obj) {
        // The ordinal is shifted down by one before the switch. For example, i = 4 becomes case 3
        // and yields a new DeviceInfo, while i = 2 becomes 1, matches no case and falls to the
        // default.
        switch (i - 1) {
            case 0:
                // Ordinal 1 answers with the byte value 1.
                return (byte) 1;
            case 2:
                // Ordinal 3 returns schema info built around the shared default and a 17-entry
                // object array.
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", ""};
                DeviceInfo deviceInfo = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(deviceInfo, "", objArr);
            case 3:
                // Ordinal 4 returns a fresh instance with every field at its initial value.
                return new DeviceInfo();
            case 4:
                // Ordinal 5 returns a new builder, passing null to its constructor.
                return new DeviceInfoBuilder(null);
            case 5:
                // Ordinal 6 returns the shared default itself, not a copy.
                return DEFAULT_INSTANCE;
            default:
                // Ordinal 2, and any value outside 1 to 6, gets null, so callers must handle a
                // null result.
                return null;
        }
    }

    /**
     * This returns the shared instance itself. Because the static setters mutate whatever they
     * receive, passing this reference to one of them changes the default for every caller.
     */
    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceInfoBuilder newBuilder() {
        // The builder comes from the default instance's newBuilderInstance and is cast to
        // DeviceInfoBuilder, so the cast holds only if that call returns one.
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }
}
