/*
 * Holds nineteen long timing values and two int policy codes in a generated-message style, with
 * bitField0 recording which of them were explicitly set. The constructor puts most longs at -1 and
 * both policies at 1000. A single default instance is built and registered at class load. Each
 * static setter takes the target instance, stores the value and ORs in its own bit. clearCacheTtl
 * is the only method here that removes a bit. dynamicMethod answers numbered requests with a
 * constant byte, a RawMessageInfo schema, a fresh instance, a fresh builder or the default
 * instance.
 */
package app.ads;

public final class TimingConfig extends GeneratedMessageBase<TimingConfig, SessionMessageBuilder> implements MessageLiteOrBuilder {
   /**
    * Built in the field initializer, which runs before the static block below, so registration
    * receives a fully constructed instance rather than null.
    */
   private static final TimingConfig DEFAULT_INSTANCE = new TimingConfig();
   /**
    * Presence mask with one bit per setter. A set bit marks the field as explicitly set even when
    * the stored value equals the default: setFetchTimeout(config, -1) leaves fetchTimeout at -1
    * but still turns on bit value 1.
    */
   private int bitField0;
   /**
    * Holds one less than the argument given to setBackoffPolicy, while the constructor's 1000 is
    * stored without that adjustment.
    */
   private int backoffPolicy;
   /**
    * Same storage rule as backoffPolicy: the setter writes value - 1, and the constructor writes
    * 1000 directly.
    */
   private int retryPolicy;
   /**
    * -1 both after construction and after clearCacheTtl, so clearing restores exactly the starting
    * state.
    */
   private long cacheTtl;
   private long endDelay;
   private long expiryTime;
   private long fetchTimeout;
   private long finalDelay;
   private long idleTimeout;
   /**
    * Unlike most longs here, the constructor leaves this one at Java's default 0 rather than -1;
    * finalDelay behaves the same way.
    */
   private long initialDelay;
   private long loadTimeout;
   private long maxWait;
   private long minWait;
   private long pollInterval;
   private long readTimeout;
   private long renderTimeout;
   private long sampleLimit;
   private long sampleWindow;
   private long staleTime;
   private long startDelay;
   private long writeTimeout;
   private long closeTimeout;

   static {
      GeneratedMessageBase.registerDefaultInstance(TimingConfig.class, DEFAULT_INSTANCE);
   }

   public TimingConfig() {
      // One shared local gives all seventeen -1 defaults the same value. initialDelay and
      // finalDelay are not assigned and stay 0. Construction sets no presence bits, so bitField0
      // starts at 0.
      long unset = -1L;
      this.fetchTimeout = unset;
      this.loadTimeout = unset;
      this.renderTimeout = unset;
      this.cacheTtl = unset;
      this.expiryTime = unset;
      this.staleTime = unset;
      // Both policy ints start at 1000 and are written directly. They skip the minus-one step that
      // setRetryPolicy and setBackoffPolicy apply, so a fresh instance holds 1000 where setting
      // 1000 would store 999.
      this.retryPolicy = 1000;
      this.pollInterval = unset;
      this.maxWait = unset;
      this.minWait = unset;
      this.backoffPolicy = 1000;
      this.startDelay = unset;
      this.endDelay = unset;
      this.sampleWindow = unset;
      this.sampleLimit = unset;
      this.readTimeout = unset;
      this.writeTimeout = unset;
      this.idleTimeout = unset;
      this.closeTimeout = unset;
   }

   public static TimingConfig getDefaultInstance() {
      // Returns the same shared object that was registered above and that newBuilder and
      // dynamicMethod use. The static setters accept it like any other instance.
      return DEFAULT_INSTANCE;
   }

   // Overloads that do nothing.
   public static void cacheTtlNoOp(TimingConfig config, long value, byte b, float f, short s, int i) {
      double d = 42 * 210 + 210;
   }

   public static void cacheTtlNoOp(TimingConfig config, long value, byte b, short s, int i, float f) {
      double d = 42 * 210 + 210;
   }

   public static void cacheTtlNoOp(TimingConfig config, long value, int i, float f, short s, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void clearCacheTtlNoOp(TimingConfig config, byte b, String text, boolean flag, float f) {
      double d = 42 * 210 + 210;
   }

   public static void clearCacheTtlNoOp(TimingConfig config, boolean flag, float f, String text, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void clearCacheTtlNoOp(TimingConfig config, boolean flag, String text, float f, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void expiryTimeNoOp(TimingConfig config, long value, byte b, float f, boolean flag, char c) {
      double d = 42 * 210 + 210;
   }

   public static void expiryTimeNoOp(TimingConfig config, long value, char c, byte b, boolean flag, float f) {
      double d = 42 * 210 + 210;
   }

   public static void expiryTimeNoOp(TimingConfig config, long value, float f, boolean flag, char c, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void staleTimeNoOp(TimingConfig config, long value, float f, short s, char c, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void staleTimeNoOp(TimingConfig config, long value, short s, char c, boolean flag, float f) {
      double d = 42 * 210 + 210;
   }

   public static void staleTimeNoOp(TimingConfig config, long value, boolean flag, float f, char c, short s) {
      double d = 42 * 210 + 210;
   }

   public static void pollIntervalNoOp(TimingConfig config, long value, float f, int i, String text, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void pollIntervalNoOp(TimingConfig config, long value, int i, String text, float f, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void pollIntervalNoOp(TimingConfig config, long value, boolean flag, int i, String text, float f) {
      double d = 42 * 210 + 210;
   }

   public static void maxWaitNoOp(TimingConfig config, long value, float f, boolean flag, int i, short s) {
      double d = 42 * 210 + 210;
   }

   public static void maxWaitNoOp(TimingConfig config, long value, int i, float f, short s, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void maxWaitNoOp(TimingConfig config, long value, short s, float f, boolean flag, int i) {
      double d = 42 * 210 + 210;
   }

   public static void minWaitNoOp(TimingConfig config, long value, byte b, int i, char c, String text) {
      double d = 42 * 210 + 210;
   }

   public static void minWaitNoOp(TimingConfig config, long value, int i, byte b, String text, char c) {
      double d = 42 * 210 + 210;
   }

   public static void minWaitNoOp(TimingConfig config, long value, String text, char c, int i, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void startDelayNoOp(TimingConfig config, long value, float f, short s, boolean flag, char c) {
      double d = 42 * 210 + 210;
   }

   public static void startDelayNoOp(TimingConfig config, long value, short s, float f, boolean flag, char c) {
      double d = 42 * 210 + 210;
   }

   public static void startDelayNoOp(TimingConfig config, long value, short s, boolean flag, float f, char c) {
      double d = 42 * 210 + 210;
   }

   public static void endDelayNoOp(TimingConfig config, long value, char c, boolean flag, float f, int i) {
      double d = 42 * 210 + 210;
   }

   public static void endDelayNoOp(TimingConfig config, long value, int i, float f, char c, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void endDelayNoOp(TimingConfig config, long value, boolean flag, int i, char c, float f) {
      double d = 42 * 210 + 210;
   }

   public static void sampleWindowNoOp(TimingConfig config, long value, float f, boolean flag, int i, String text) {
      double d = 42 * 210 + 210;
   }

   public static void sampleWindowNoOp(TimingConfig config, long value, String text, float f, boolean flag, int i) {
      double d = 42 * 210 + 210;
   }

   public static void sampleWindowNoOp(TimingConfig config, long value, boolean flag, int i, String text, float f) {
      double d = 42 * 210 + 210;
   }

   public static void sampleLimitNoOp(TimingConfig config, long value, String text, byte b, float f, short s) {
      double d = 42 * 210 + 210;
   }

   public static void sampleLimitNoOp(TimingConfig config, long value, short s, float f, byte b, String text) {
      double d = 42 * 210 + 210;
   }

   public static void sampleLimitNoOp(TimingConfig config, long value, short s, String text, byte b, float f) {
      double d = 42 * 210 + 210;
   }

   public static void initialDelayNoOp(TimingConfig config, long value, float f, String text, int i, short s) {
      double d = 42 * 210 + 210;
   }

   public static void initialDelayNoOp(TimingConfig config, long value, int i, short s, float f, String text) {
      double d = 42 * 210 + 210;
   }

   public static void initialDelayNoOp(TimingConfig config, long value, short s, String text, int i, float f) {
      double d = 42 * 210 + 210;
   }

   public static void finalDelayNoOp(TimingConfig config, long value, char c, float f, String text, short s) {
      double d = 42 * 210 + 210;
   }

   public static void finalDelayNoOp(TimingConfig config, long value, float f, char c, short s, String text) {
      double d = 42 * 210 + 210;
   }

   public static void finalDelayNoOp(TimingConfig config, long value, short s, char c, float f, String text) {
      double d = 42 * 210 + 210;
   }

   public static void readTimeoutNoOp(TimingConfig config, long value, int i, byte b, String text, float f) {
      double d = 42 * 210 + 210;
   }

   public static void readTimeoutNoOp(TimingConfig config, long value, int i, String text, float f, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void readTimeoutNoOp(TimingConfig config, long value, String text, int i, byte b, float f) {
      double d = 42 * 210 + 210;
   }

   public static void writeTimeoutNoOp(TimingConfig config, long value, String text, boolean flag, byte b, int i) {
      double d = 42 * 210 + 210;
   }

   public static void writeTimeoutNoOp(TimingConfig config, long value, String text, boolean flag, int i, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void writeTimeoutNoOp(TimingConfig config, long value, boolean flag, byte b, String text, int i) {
      double d = 42 * 210 + 210;
   }

   public static void retryPolicyNoOp(TimingConfig config, int value, int n, byte b, float f, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void retryPolicyNoOp(TimingConfig config, int value, int n, float f, byte b, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void retryPolicyNoOp(TimingConfig config, int value, boolean flag, int n, byte b, float f) {
      double d = 42 * 210 + 210;
   }

   public static void backoffPolicyNoOp(TimingConfig config, int value, byte b, float f, boolean flag, int n) {
      double d = 42 * 210 + 210;
   }

   public static void backoffPolicyNoOp(TimingConfig config, int value, float f, int n, boolean flag, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void backoffPolicyNoOp(TimingConfig config, int value, int n, byte b, float f, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static SessionMessageBuilder newBuilder() {
      // Builders come from the default instance through createBuilder, and the cast expects the
      // result to be a SessionMessageBuilder.
      return (SessionMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void builderNoOp(int i, boolean flag, float f, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void builderNoOp(boolean flag, byte b, int i, float f) {
      double d = 42 * 210 + 210;
   }

   public static void builderNoOp(boolean flag, float f, byte b, int i) {
      double d = 42 * 210 + 210;
   }

   public static void defaultInstanceNoOp(char c, byte b, int i, String text) {
      double d = 42 * 210 + 210;
   }

   public static void defaultInstanceNoOp(String text, byte b, int i, char c) {
      double d = 42 * 210 + 210;
   }

   public static void defaultInstanceNoOp(String text, int i, char c, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void fetchTimeoutNoOp(TimingConfig config, long value, char c, byte b, boolean flag, short s) {
      double d = 42 * 210 + 210;
   }

   public static void fetchTimeoutNoOp(TimingConfig config, long value, short s, boolean flag, byte b, char c) {
      double d = 42 * 210 + 210;
   }

   public static void fetchTimeoutNoOp(TimingConfig config, long value, boolean flag, char c, byte b, short s) {
      double d = 42 * 210 + 210;
   }

   public static void loadTimeoutNoOp(TimingConfig config, long value, short s, String text, byte b, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void loadTimeoutNoOp(TimingConfig config, long value, boolean flag, byte b, String text, short s) {
      double d = 42 * 210 + 210;
   }

   public static void loadTimeoutNoOp(TimingConfig config, long value, boolean flag, short s, byte b, String text) {
      double d = 42 * 210 + 210;
   }

   public static void renderTimeoutNoOp(TimingConfig config, long value, float f, byte b, int i, boolean flag) {
      double d = 42 * 210 + 210;
   }

   public static void renderTimeoutNoOp(TimingConfig config, long value, float f, int i, boolean flag, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void renderTimeoutNoOp(TimingConfig config, long value, boolean flag, float f, int i, byte b) {
      double d = 42 * 210 + 210;
   }

   public static void setFetchTimeout(TimingConfig config, long value) {
      // Sets bit value 1 and then stores the value. With a null config, the first field access
      // throws NullPointerException and nothing is written.
      config.bitField0 |= 1;
      config.fetchTimeout = value;
   }

   public static void setLoadTimeout(TimingConfig config, long value) {
      // Bit value 2. For example, calling setFetchTimeout and then setLoadTimeout on a fresh
      // instance leaves bitField0 at 1 | 2 = 3.
      config.bitField0 |= 2;
      config.loadTimeout = value;
   }

   public static void setRenderTimeout(TimingConfig config, long value) {
      // Bit value 4. Repeated calls only overwrite the stored long, since OR-ing a bit that is
      // already set changes nothing.
      config.bitField0 |= 4;
      config.renderTimeout = value;
   }

   public static void setCacheTtl(TimingConfig config, long value) {
      // Bit value 8, the same bit that clearCacheTtl removes.
      config.bitField0 |= 8;
      config.cacheTtl = value;
   }

   public static void clearCacheTtl(TimingConfig config) {
      // -9 equals ~8 in two's complement, so the AND clears only bit value 8. For example,
      // bitField0 11 (binary 1011) becomes 3 (binary 0011), and every other flag is kept.
      config.bitField0 &= -9;
      // Restores the constructor's -1, so a cleared instance matches a fresh one for this field in
      // both value and presence bit.
      config.cacheTtl = -1L;
   }

   public static void setExpiryTime(TimingConfig config, long value) {
      // Bit value 16.
      config.bitField0 |= 16;
      config.expiryTime = value;
   }

   public static void setStaleTime(TimingConfig config, long value) {
      // Bit value 32.
      config.bitField0 |= 32;
      config.staleTime = value;
   }

   public static void setRetryPolicy(TimingConfig config, int value) {
      // Stores one less than the argument (3 becomes 2, 1 becomes 0) and then sets bit value 64.
      // An argument of Integer.MIN_VALUE wraps around to Integer.MAX_VALUE instead of failing.
      config.retryPolicy = value - 1;
      config.bitField0 |= 64;
   }

   public static void setPollInterval(TimingConfig config, long value) {
      // Bit value 128.
      config.bitField0 |= 128;
      config.pollInterval = value;
   }

   public static void setMaxWait(TimingConfig config, long value) {
      // Bit value 256.
      config.bitField0 |= 256;
      config.maxWait = value;
   }

   public static void setMinWait(TimingConfig config, long value) {
      // Bit value 512.
      config.bitField0 |= 512;
      config.minWait = value;
   }

   public static void setBackoffPolicy(TimingConfig config, int value) {
      // Uses the same minus-one storage as setRetryPolicy (for example, 1 becomes 0) and marks
      // presence with bit value 1024.
      config.backoffPolicy = value - 1;
      config.bitField0 |= 1024;
   }

   public static void setStartDelay(TimingConfig config, long value) {
      // Bit value 2048.
      config.bitField0 |= 2048;
      config.startDelay = value;
   }

   public static void setEndDelay(TimingConfig config, long value) {
      // Bit value 4096.
      config.bitField0 |= 4096;
      config.endDelay = value;
   }

   public static void setSampleWindow(TimingConfig config, long value) {
      // Bit value 8192.
      config.bitField0 |= 8192;
      config.sampleWindow = value;
   }

   public static void setSampleLimit(TimingConfig config, long value) {
      // Bit value 16384.
      config.bitField0 |= 16384;
      config.sampleLimit = value;
   }

   public static void setInitialDelay(TimingConfig config, long value) {
      // The char literal is widened to int before the OR, so it acts as a mask just like the
      // numeric literals in the neighbouring setters.
      config.bitField0 |= '耀';
      config.initialDelay = value;
   }

   public static void setFinalDelay(TimingConfig config, long value) {
      // Bit value 65536.
      config.bitField0 |= 65536;
      config.finalDelay = value;
   }

   public static void setReadTimeout(TimingConfig config, long value) {
      // Bit value 131072.
      config.bitField0 |= 131072;
      config.readTimeout = value;
   }

   public static void setWriteTimeout(TimingConfig config, long value) {
      // Bit value 262144.
      config.bitField0 |= 262144;
      config.writeTimeout = value;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // The request code is shifted down by one first. Method 4 reaches case 3 and returns a new
      // TimingConfig carrying the constructor defaults, while method 2 and any unlisted code
      // return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         // The array is rebuilt on every call and read by position. Its 24 entries include two
         // KnownCodeVerifier.INSTANCE objects, so inserting or moving an entry shifts the position
         // of every entry after it.
         Object[] objects = new Object[]{"", "", "", "", "", "", "", "", KnownCodeVerifier.INSTANCE, "", "", "", "", KnownCodeVerifier.INSTANCE, "", "", "", "", "", "", "", "", "", ""};
         TimingConfig instance = DEFAULT_INSTANCE;
         return new RawMessageInfo(instance, "", objects);
      case 3:
         return new TimingConfig();
      case 4:
         // Each call returns a separate builder, and the null argument goes to the
         // SessionMessageBuilder constructor.
         return new SessionMessageBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
