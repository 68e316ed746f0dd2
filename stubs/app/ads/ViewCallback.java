package app.ads;

/** Stand-in for an ads SDK view callback holding its target. */
public class ViewCallback {
    public Object target;
}
