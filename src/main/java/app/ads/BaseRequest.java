/*
 * Abstract subclass of RequestTaskBase that declares no members of its own.
 */
package app.ads;

public abstract class BaseRequest extends RequestTaskBase {
}
