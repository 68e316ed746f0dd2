package app.ads;

import java.io.IOException;

/** Stand-in for protobuf-javalite's InvalidProtocolBufferException (under a renamed name). */
public class MessageParseException extends IOException {
    public boolean thrownFromInput;

    public MessageParseException(Exception cause) {
        super(cause);
    }
}
