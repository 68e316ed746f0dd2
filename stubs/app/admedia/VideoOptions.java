package app.admedia;

/** Stand-in for the ads SDK's VideoOptions. */
public final class VideoOptions {
}
