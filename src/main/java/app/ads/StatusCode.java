/*
 * Carries an integer status code in a StatusBase constructed with null.
 */
package app.ads;

public final class StatusCode
        extends StatusBase {
    public final int code;

    public StatusCode(int code) {
        super(null);
        this.code = code;
    }
}
