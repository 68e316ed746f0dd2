package app.ads;

/** Stand-in for the ads SDK's full-screen ad callbacks holder. */
public class AdCallbacks {
}
