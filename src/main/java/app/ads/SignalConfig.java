/*
 * Holds a version number plus optional session and device sub-messages in a generated-message
 * style. One default instance is created and registered when the class loads, and newBuilder and
 * dynamicMethod both start from it. Fields are written through static setters that take the target
 * instance. When a sub-message is null, the getters return that sub-type's default instance
 * instead. dynamicMethod answers numbered requests with a constant byte, a RawMessageInfo schema,
 * a fresh instance, a fresh builder or the default instance.
 */
package app.ads;

public final class SignalConfig extends GeneratedMessageBase<SignalConfig, ConfigMessageBuilder> implements MessageLiteOrBuilder {
   private static final SignalConfig DEFAULT_INSTANCE;
   private int version;
   private SessionInfo sessionInfo;
   private DeviceInfo deviceInfo;

   static {
      // Created and registered once at class load, so registerDefaultInstance receives the same
      // object that getDefaultInstance and newBuilder later use.
      SignalConfig instance = new SignalConfig();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(SignalConfig.class, instance);
   }

   // Overloads that do nothing.
   public static void versionNoOp(SignalConfig config, int value, byte b, short s, String text, float f) {
      double d = 42 * 210 + 210;
   }

   public static void versionNoOp(SignalConfig config, int value, float f, short s, String text, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void versionNoOp(SignalConfig config, int value, short s, float f, String text, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void sessionInfoNoOp(SignalConfig config, SessionInfo info, String text, char c, float f, int i) {
      double d = 42 * 210 + 210;
   }

   public static void sessionInfoNoOp(SignalConfig config, SessionInfo info, String text, float f, char c, int i) {
      double d = 42 * 210 + 210;
   }

   public static void sessionInfoNoOp(SignalConfig config, SessionInfo info, String text, float f, int i, char c) {
      double d = 42 * 210 + 210;
   }

   public static void deviceInfoNoOp(SignalConfig config, DeviceInfo info, byte b, boolean flag, String text, int i) {
      double d = 42 * 210 + 210;
   }

   public static void deviceInfoNoOp(SignalConfig config, DeviceInfo info, int i, String text, boolean flag, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void deviceInfoNoOp(SignalConfig config, DeviceInfo info, boolean flag, int i, String text, byte b) {
      double d = 42 * 210 + 210;
   }

   public static ConfigMessageBuilder newBuilder() {
      // Builders come from the shared default instance through createBuilder, and the cast expects
      // that call to yield a ConfigMessageBuilder.
      return (ConfigMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void builderNoOp(byte b, short s, int i, char c) {
      double d = 42 * 210 + 210;
   }

   public static void builderNoOp(char c, byte b, short s, int i) {
      double d = 42 * 210 + 210;
   }

   public static void builderNoOp(short s, char c, int i, byte b) {
      double d = 42 * 210 + 210;
   }

   public static SignalConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void defaultInstanceNoOp(byte b, boolean flag, char c, int i) {
      double d = 42 * 210 + 210;
   }

   public static void defaultInstanceNoOp(char c, byte b, boolean flag, int i) {
      double d = 42 * 210 + 210;
   }

   public static void defaultInstanceNoOp(int i, byte b, boolean flag, char c) {
      double d = 42 * 210 + 210;
   }

   public static SignalConfig parseFrom(CodedInputReader reader, ExtensionRegistryLite registry) {
      return GeneratedMessageBase.parseFrom(DEFAULT_INSTANCE, reader, registry);
   }

   public static void parseNoOp(CodedInputReader reader, ExtensionRegistryLite registry, char c, byte b, boolean flag, float f) {
      double d = 42 * 210 + 210;
   }

   public static void parseNoOp(CodedInputReader reader, ExtensionRegistryLite registry, char c, boolean flag, float f, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void parseNoOp(CodedInputReader reader, ExtensionRegistryLite registry, boolean flag, float f, char c, byte b) {
      double d = 42 * 210 + 210;
   }

   public final DeviceInfo getDeviceInfo() {
      // An unset device sub-message reads as DeviceInfo's default instance rather than null, so
      // callers cannot tell "never set" from "set to the default" through this getter.
      if (this.deviceInfo == null) {
         return DeviceInfo.getDefaultInstance();
      } else {
         DeviceInfo info = this.deviceInfo;
         return info;
      }
   }

   public final int getVersion() {
      return this.version;
   }

   public final SessionInfo getSessionInfo() {
      // Same fallback as getDeviceInfo: a null field is answered with SessionInfo's default
      // instance.
      if (this.sessionInfo == null) {
         return SessionInfo.getDefaultInstance();
      } else {
         SessionInfo info = this.sessionInfo;
         return info;
      }
   }

   /**
    * The target is passed explicitly, so a null config throws NullPointerException at the field
    * write. Version has no presence flag, so any int, including zero, is stored as it is.
    */
   public static void setVersion(SignalConfig config, int value) {
      config.version = value;
   }

   /**
    * No null check here: passing null empties the field, and getSessionInfo then falls back to
    * SessionInfo's default instance.
    */
   public static void setSessionInfo(SignalConfig config, SessionInfo info) {
      config.sessionInfo = info;
   }

   public static void setDeviceInfo(SignalConfig config, DeviceInfo info) {
      // Calling getClass() on a null info throws NullPointerException before the assignment, so
      // deviceInfo keeps its previous value when given null.
      info.getClass();
      config.deviceInfo = info;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // The request code is shifted down by one before matching. For example, method 4 lands on
      // case 3 and returns a new, empty SignalConfig, while method 2 and any unlisted code return
      // null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         // A new three-entry array is built on every call and handed, with the default instance
         // and the info string, to RawMessageInfo.
         Object[] objects = new Object[]{"", "", ""};
         SignalConfig instance = DEFAULT_INSTANCE;
         return new RawMessageInfo(instance, "", objects);
      case 3:
         return new SignalConfig();
      case 4:
         // Each call returns a separate builder, and the null argument is passed straight to
         // ConfigMessageBuilder's constructor.
         return new ConfigMessageBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
