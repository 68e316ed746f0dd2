package app.ads;

/** Stand-in for protobuf-javalite's GeneratedMessageLite (under a renamed name); parsing is not rebuilt. */
public abstract class GeneratedMessageBase<M, B> {
    /**
     * Stores nothing here; protobuf-javalite records the instance so its default can be looked up
     * later.
     */
    public static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
    }

    public static <T> void registerDefault(Class<T> type, T defaultInstance) {
    }

    public static <T> T parseMessage(T defaultInstance, CodedInputReader input, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException();
    }

    public static <T> T parseFrom(T defaultInstance, CodedInputReader input, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException();
    }

    public static <T> T parseWithRegistry(T defaultInstance, CodedInputReader input, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException();
    }

    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        throw new UnsupportedOperationException();
    }

    /**
     * Checks nothing here; protobuf-javalite throws when required fields are unset.
     */
    public static void checkInitialized(GeneratedMessageBase message) {
    }

    /** The generated method dispatcher; messages override one of these three names. */
    public Object dispatch(int method, Object arg) {
        return null;
    }

    public Object dynamicMethod(int method, Object arg) {
        return null;
    }

    public Object handleMethod(int method, Object arg) {
        return null;
    }

    public final Object createBuilder() {
        throw new UnsupportedOperationException();
    }

    public final Object newBuilderInstance() {
        throw new UnsupportedOperationException();
    }
}
