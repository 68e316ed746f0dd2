/*
 * Base for strategies that produce a string from an encoded and an expected value. One shared
 * instance of each of three subclasses is held in static fields.
 */
package app.ads;

public abstract class EncodingStrategy {
    public static final FirstEncodingStrategy firstStrategy = new FirstEncodingStrategy();
    public static final SecondEncodingStrategy secondStrategy = new SecondEncodingStrategy();
    public static final ThirdEncodingStrategy thirdStrategy = new ThirdEncodingStrategy();

    public abstract String resolve(String encoded, String expected);
}
