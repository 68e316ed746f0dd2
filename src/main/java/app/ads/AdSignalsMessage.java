/*
 * Wraps a single SignalsPayload as a generated message with a registered default instance that
 * backs newBuilder, getDefaultInstance and parseFrom. The field is written with the static
 * setSignals and read with getSignals, which substitutes the payload's default instance when
 * nothing is stored. dispatch answers the base class's numbered requests with the same layout as
 * AdRequestInfo.
 */
package app.ads;

import app.ads.ec2;
import app.ads.ma2;
import app.ads.nc2;

public final class AdSignalsMessage extends GeneratedMessageBase<AdSignalsMessage, SignalsBuilder> implements ec2 {

  private static final AdSignalsMessage DEFAULT_INSTANCE;
  static {
    AdSignalsMessage defaultInstance = new AdSignalsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(AdSignalsMessage.class, defaultInstance);
  }

  private SignalsPayload signals;

  public AdSignalsMessage() {
  }

  public final SignalsPayload getSignals() {
    SignalsPayload s = signals;
    // A null field yields SignalsPayload.getDefaultInstance(), so callers never see null, but they
    // also cannot tell an unset field from one set to the default.
    return s == null ? SignalsPayload.getDefaultInstance() : s;
  }

  // The filler overloads in this class have no effect.
  public static void newBuilderFiller(char c, float f, short st, boolean b) { double d = 42 * 210 + 210; }

  public static void newBuilderFiller(float f, char c, short st, boolean b) { double d = 42 * 210 + 210; }

  public static void newBuilderFiller(boolean b, float f, short st, char c) { double d = 42 * 210 + 210; }

  public static SignalsBuilder newBuilder() {
    // Every builder starts from the shared default instance, which has no signals set.
    return (SignalsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void defaultInstanceFiller(int i, short st, String s, char c) { double d = 42 * 210 + 210; }

  public static void defaultInstanceFiller(short st, int i, char c, String s) { double d = 42 * 210 + 210; }

  public static void defaultInstanceFiller(short st, String s, int i, char c) { double d = 42 * 210 + 210; }

  public static AdSignalsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void parseFromFiller(CodedInputReader in, ma2 reg, int i, float f, boolean b, byte by) { double d = 42 * 210 + 210; }

  public static void parseFromFiller(CodedInputReader in, ma2 reg, boolean b, byte by, int i, float f) { double d = 42 * 210 + 210; }

  public static void parseFromFiller(CodedInputReader in, ma2 reg, boolean b, int i, float f, byte by) { double d = 42 * 210 + 210; }

  public static AdSignalsMessage parseFrom(CodedInputReader in, ma2 reg) {
    // Parsing uses the default instance as the prototype together with reg; any failure comes from
    // parseMessage itself.
    return parseMessage(DEFAULT_INSTANCE, in, reg);
  }

  public static void setSignals(AdSignalsMessage instance, SignalsPayload payload) {
    // No null check: storing null makes getSignals return the default payload again.
    instance.signals = payload;
  }

  public static void setSignalsFiller(AdSignalsMessage instance, SignalsPayload payload, char c, float f, String v, short st) { double d = 42 * 210 + 210; }

  public static void setSignalsFiller(AdSignalsMessage instance, SignalsPayload payload, char c, String v, short st, float f) { double d = 42 * 210 + 210; }

  public static void setSignalsFiller(AdSignalsMessage instance, SignalsPayload payload, short st, String v, char c, float f) { double d = 42 * 210 + 210; }

  @Override
  public final Object dispatch(int method, Object extra) {
    // Requests are numbered from 1; 2 and any above 6 yield null.
    switch (method - 1) {
      case 0:
        // Request 1 returns the constant byte 1.
        return (byte) 1;
      case 2:
        {
          // Request 3 builds an nc2 from the default instance, the info string and this one-entry
          // array.
          Object[] gen = new Object[] {
              ""
          };
          String info = "";
          return new nc2(DEFAULT_INSTANCE, info, gen);
        }
      case 3:
        // Requests 4, 5 and 6 return a new instance, a new builder and the shared default instance
        // in turn.
        return new AdSignalsMessage();
      case 4:
        return new SignalsBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
