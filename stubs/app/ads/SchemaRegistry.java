package app.ads;

/** Stand-in for protobuf-javalite's Protobuf schema registry (under a renamed name). */
public abstract class SchemaRegistry {
    public static SchemaRegistry INSTANCE;

    public abstract MessageSchema schemaFor(Class<?> type);
}
