package app.dynamic;

/** Stand-in for the Play services ObjectWrapper. */
public final class ObjectWrapper<T> {
    public ObjectWrapper(T wrapped) {
    }
}
