/*
 * Holds one ad request as a generated message whose fields are set through static setters that
 * take the target instance, each OR-ing its own bit into presenceFlags. A default instance is
 * built and registered when the class loads, and newBuilder and getDefaultInstance both return or
 * start from it. The base class calls dispatch with a numbered request to obtain a constant byte,
 * the data passed to nc2, a fresh instance, a builder or the shared default instance.
 */
package app.ads;

import app.ads.ec2;
import app.ads.nc2;

public final class AdRequestInfo extends GeneratedMessageBase<AdRequestInfo, AdRequestInfoBuilder> implements ec2 {

  private static final AdRequestInfo DEFAULT_INSTANCE;
  static {
    // Registering this object with the base class means lookups by class and the static accessors
    // below share the same default instance.
    AdRequestInfo defaultInstance = new AdRequestInfo();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(AdRequestInfo.class, defaultInstance);
  }

  /**
   * Bits used by the setters: 0x01 adUnitId, 0x02 timestampMillis, 0x04 sessionId, 0x08
   * packageName, 0x10 locale, 0x400 countryCode, 0x800 requestType. Setters only OR bits in, so
   * nothing in this class clears one.
   */
  private int presenceFlags;
  private String adUnitId;
  private String sessionId;
  private String packageName;
  private String locale;
  private String userAgent;
  private ProtoList<AdRequestItem> itemsList;
  private long timestampMillis;
  private String appVersion;
  private String countryCode;
  private int requestType;
  private long durationMillis;
  private long elapsedMillis;
  private long lastUpdateMillis;

  public AdRequestInfo() {
    // Unset string fields start as "" rather than null, so reading one that was never set gives an
    // empty string.
    adUnitId = "";
    sessionId = "";
    packageName = "";
    locale = "";
    userAgent = "";
    appVersion = "";
    countryCode = "";
    // The list points at the shared EMPTY_LIST constant, cast through the raw ProtoList type
    // because that constant is not typed for AdRequestItem. No list is allocated per instance.
    itemsList = (ProtoList<AdRequestItem>) (ProtoList) ProtoCollections.EMPTY_LIST;
  }

  /**
   * No null check here, unlike setAdUnitId and setSessionId, so a null value is stored as given
   * and bit 0x10 is still set.
   */
  public static void setLocale(AdRequestInfo instance, String value) {
    instance.presenceFlags |= 0x10;
    instance.locale = value;
  }

  // The filler overloads in this class have no effect.
  public static void setLocaleFiller(AdRequestInfo instance, String s, int i, char c, String v, short st) { double d = 42 * 210 + 210; }

  public static void setLocaleFiller(AdRequestInfo instance, String s, String v, short st, int i, char c) { double d = 42 * 210 + 210; }

  public static void setLocaleFiller(AdRequestInfo instance, String s, short st, String v, int i, char c) { double d = 42 * 210 + 210; }

  /**
   * Like setLocale, this takes null without complaint and marks bit 0x400.
   */
  public static void setCountryCode(AdRequestInfo instance, String value) {
    instance.presenceFlags |= 0x400;
    instance.countryCode = value;
  }

  public static void setCountryCodeFiller(AdRequestInfo instance, String s, short st, float f, boolean b, char c) { double d = 42 * 210 + 210; }

  public static void setCountryCodeFiller(AdRequestInfo instance, String s, short st, boolean b, char c, float f) { double d = 42 * 210 + 210; }

  public static void setCountryCodeFiller(AdRequestInfo instance, String s, boolean b, char c, short st, float f) { double d = 42 * 210 + 210; }

  public static void setAdUnitId(AdRequestInfo instance, String value) {
    // getClass() throws NullPointerException for a null value before the flag or field changes, so
    // a failed call leaves the instance as it was.
    value.getClass();
    instance.presenceFlags |= 0x01;
    instance.adUnitId = value;
  }

  public static void setAdUnitIdFiller(AdRequestInfo instance, String s, char c, int i, boolean b, short st) { double d = 42 * 210 + 210; }

  public static void setAdUnitIdFiller(AdRequestInfo instance, String s, char c, boolean b, short st, int i) { double d = 42 * 210 + 210; }

  public static void setAdUnitIdFiller(AdRequestInfo instance, String s, short st, char c, int i, boolean b) { double d = 42 * 210 + 210; }

  public static void setRequestType(AdRequestInfo instance, int value) {
    // Stored one lower than the given value.
    instance.requestType = value - 1;
    // For example, setRequestType(instance, 3) stores 2 and sets bit 0x800. Integer.MIN_VALUE
    // wraps around to Integer.MAX_VALUE.
    instance.presenceFlags |= 0x800;
  }

  public static void setRequestTypeFiller(AdRequestInfo instance, int i, char c, int v, short st, String s) { double d = 42 * 210 + 210; }

  public static void setRequestTypeFiller(AdRequestInfo instance, int i, int v, char c, short st, String s) { double d = 42 * 210 + 210; }

  public static void setRequestTypeFiller(AdRequestInfo instance, int i, short st, int v, String s, char c) { double d = 42 * 210 + 210; }

  public static AdRequestInfoBuilder newBuilder() {
    // The builder comes from createBuilder on the shared default instance, so every builder starts
    // from the constructor's empty state.
    return (AdRequestInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void newBuilderFiller(int i, byte b, boolean v, String s) { double d = 42 * 210 + 210; }

  public static void newBuilderFiller(int i, String s, byte b, boolean v) { double d = 42 * 210 + 210; }

  public static void newBuilderFiller(String s, int i, byte b, boolean v) { double d = 42 * 210 + 210; }

  public static AdRequestInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void defaultInstanceFiller(int i, short st, char c, float f) { double d = 42 * 210 + 210; }

  public static void defaultInstanceFiller(short st, float f, int i, char c) { double d = 42 * 210 + 210; }

  public static void defaultInstanceFiller(short st, int i, char c, float f) { double d = 42 * 210 + 210; }

  /**
   * Any long is accepted; no range check is made on the timestamp.
   */
  public static void setTimestampMillis(AdRequestInfo instance, long value) {
    instance.presenceFlags |= 0x02;
    instance.timestampMillis = value;
  }

  public static void setTimestampMillisFiller(AdRequestInfo instance, long l, byte b, short st, String s, int i) { double d = 42 * 210 + 210; }

  public static void setTimestampMillisFiller(AdRequestInfo instance, long l, int i, String s, byte b, short st) { double d = 42 * 210 + 210; }

  public static void setTimestampMillisFiller(AdRequestInfo instance, long l, int i, short st, String s, byte b) { double d = 42 * 210 + 210; }

  public static void setSessionId(AdRequestInfo instance, String value) {
    // Same null guard as setAdUnitId: a null session id throws before bit 0x04 or the field is
    // touched.
    value.getClass();
    instance.presenceFlags |= 0x04;
    instance.sessionId = value;
  }

  public static void setSessionIdFiller(AdRequestInfo instance, String s, float f, char c, short st, boolean b) { double d = 42 * 210 + 210; }

  public static void setSessionIdFiller(AdRequestInfo instance, String s, short st, char c, boolean b, float f) { double d = 42 * 210 + 210; }

  public static void setSessionIdFiller(AdRequestInfo instance, String s, boolean b, float f, short st, char c) { double d = 42 * 210 + 210; }

  public static void setPackageName(AdRequestInfo instance, String value) {
    // The flag 8 is the same bit as 0x08 in the list above; null is not rejected.
    instance.presenceFlags |= 8;
    instance.packageName = value;
  }

  public static void setPackageNameFiller(AdRequestInfo instance, String s, byte b, boolean v, int i, float f) { double d = 42 * 210 + 210; }

  public static void setPackageNameFiller(AdRequestInfo instance, String s, boolean v, byte b, float f, int i) { double d = 42 * 210 + 210; }

  public static void setPackageNameFiller(AdRequestInfo instance, String s, boolean v, byte b, int i, float f) { double d = 42 * 210 + 210; }

  @Override
  public final Object dispatch(int method, Object extra) {
    // Requests are numbered from 1; 2 and any above 6 yield null.
    switch (method - 1) {
      case 0:
        // Request 1 returns the constant byte 1.
        return (byte) 1;
      case 2:
        {
          // Request 3 wraps the default instance, the info string and this array in an nc2. The
          // array holds AdRequestItem.class and AdRequestItemEnum.VERIFIER among its string
          // entries, and it is passed on in this order.
          Object[] gen = new Object[] {
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              AdRequestItem.class,
              "",
              AdRequestItemEnum.VERIFIER
          };
          String info = "";
          return new nc2(DEFAULT_INSTANCE, info, gen);
        }
      case 3:
        // Request 4 returns a new instance in the constructor's empty state.
        return new AdRequestInfo();
      case 4:
        // Request 5 returns a new builder, passing null to its constructor.
        return new AdRequestInfoBuilder(null);
      case 5:
        // Request 6 returns the shared default instance rather than a copy.
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
