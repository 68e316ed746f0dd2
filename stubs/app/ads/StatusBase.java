package app.ads;

/** Stand-in for a Play services status base class. */
public abstract class StatusBase {
    protected StatusBase(Object status) {
    }
}
