package app.ads;

/** Stand-in for OMID-like holder of the last published state. */
public class LastStateHolder {
    public Object lastState;
}
