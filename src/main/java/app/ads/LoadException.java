/*
 * A checked exception for load failures, created with or without a detail message.
 */
package app.ads;

public final class LoadException extends Exception
{
    public LoadException() {

    }
    public LoadException(final String detailMessage) {
        super(detailMessage);
    }
}
