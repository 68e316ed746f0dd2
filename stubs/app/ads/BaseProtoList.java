package app.ads;

import java.util.AbstractList;

/** Stand-in for protobuf-javalite's AbstractProtobufList (under a renamed name). */
public abstract class BaseProtoList extends AbstractList {
    public boolean mutable = true;

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
