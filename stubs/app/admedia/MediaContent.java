package app.admedia;

/** Stand-in for the ads SDK's MediaContent. */
public interface MediaContent {
}
