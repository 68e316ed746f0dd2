package app.ads;

/** Stand-in for an ads SDK ad event listener. */
public interface AdEventListener {
}
