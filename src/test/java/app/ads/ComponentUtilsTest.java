package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComponentUtilsTest {
    /** Feeds the given bytes most significant bit first, in place of the media library's reader. */
    private static BitReader bits(final byte[] data) {
        return new BitReader(data, data.length) {
            int position;

            @Override
            public int readBits(int numBits) {
                int value = 0;
                while (numBits-- > 0) {
                    value = value << 1 | (readBit() ? 1 : 0);
                }
                return value;
            }

            @Override
            public boolean readBit() {
                boolean bit = (data[position / 8] >> (7 - position % 8) & 1) != 0;
                position++;
                return bit;
            }
        };
    }

    @Test
    public void audioSpecificConfigGivesItsSampleRateAndChannelCount() throws Exception {
        // AAC LC (2), frequency index 4, channel configuration 2: 00010 0100 0010 000.
        AudioConfig config = ComponentUtils.parseAudioObjectConfig(bits(new byte[]{0x12, 0x10}), false);
        assertEquals(44100, config.sampleRateHz);
        assertEquals(2, config.channelCount);
        // Channel configuration 7 is 7.1, eight channels: 00010 0011 0111 000 at 48 kHz.
        config = ComponentUtils.parseAudioObjectConfig(bits(new byte[]{0x11, (byte) 0xB8}), false);
        assertEquals(48000, config.sampleRateHz);
        assertEquals(8, config.channelCount);
    }
}
