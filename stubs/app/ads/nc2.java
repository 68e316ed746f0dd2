package app.ads;

/** Stand-in for protobuf-javalite's RawMessageInfo (obfuscated name). */
public final class nc2 {
    public nc2(Object defaultInstance, String info, Object[] objects) {
    }
}
