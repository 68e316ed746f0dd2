package app.ads;

/** Stand-in for an ExoPlayer-like ParsableBitArray (media library); reading is not rebuilt. */
public class BitReader {
    public BitReader(byte[] data, int limit) {
    }

    public int readBits(int numBits) {
        throw new UnsupportedOperationException();
    }

    public boolean readBit() {
        throw new UnsupportedOperationException();
    }

    public void skipBits(int numBits) {
        throw new UnsupportedOperationException();
    }
}
