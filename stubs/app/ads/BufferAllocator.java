package app.ads;

/** Stand-in for an ExoPlayer-like Allocator (media library). */
public interface BufferAllocator {
}
