package app.ads;

/** Stand-in for protobuf-javalite's GeneratedMessageLite.Builder (under a renamed name). */
public abstract class GeneratedBuilderBase<M, B> {
    public final M defaultInstance;

    protected GeneratedBuilderBase(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
