/*
 * Holds static helpers for three jobs: checking that a view's theme defines required attributes,
 * parsing AAC AudioSpecificConfig bits into an AudioConfig, and picking an erase tool by mode. The
 * theme checks read flags from the ThemeEnforcement styleable and then require colorPrimary, and
 * colorSecondary when flagged, to resolve; obtainThemedAttributes runs both checks before handing
 * a styled TypedArray to the caller. Audio parsing goes from parseAudioSpecificConfig to
 * parseAudioObjectConfig to readSamplingFrequency over one BitReader whose position advances with
 * each read, so fields must be consumed in stream order. The static lookup tables are indexed by
 * those parsed fields.
 */
package app.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.zenbedex.art.painting.R;

import java.util.Map;

/**
 * The class has no instance fields, so primaryInstance and secondaryInstance behave the same
 * whether used as extractor provider or as item handler.
 */
public final class ComponentUtils
        implements ExtractorProvider, ItemHandler {
    public static final ComponentUtils primaryInstance = new ComponentUtils();

    public static final byte[] START_CODE = new byte[]{0, 0, 0, 1};

    public static final String[] EMPTY_LABELS = {"", "", "", ""};

    /**
     * Sampling rates in Hz, indexed by the 4-bit frequency index read in readSamplingFrequency;
     * index 3 gives 48000 and index 4 gives 44100, and the 13 entries cover indices 0 to 12 only.
     */
    public static final int[] SAMPLING_RATES = {
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
    };
    /**
     * Channel counts indexed by the 4-bit channel configuration, so each of the 16 possible values
     * has an entry; -1 marks configurations that parseAudioObjectConfig rejects. For example
     * configuration 2 gives 2 channels and 7 gives 8.
     */
    public static final int[] CHANNEL_CONFIGS = {
            0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1
    };
    public static final ComponentUtils secondaryInstance = new ComponentUtils();

    /**
     * Single-attribute arrays for checkThemeAttribute, which inspects only index 0, so the
     * required attribute must stay first.
     */
    public static final int[] PRIMARY_COLOR_ATTRS = new int[]{R.attr.colorPrimary};

    public static final int[] SECONDARY_COLOR_ATTRS = new int[]{R.attr.colorSecondary};

    /**
     * Builds a new array of newly constructed extractors on every call, so extractor state is
     * never shared between callers; the array order is the order written here.
     */
    public MediaExtractor[] createExtractors() {
        int flags = PlayerConfig.EXTRACTOR_FLAGS;
        return new MediaExtractor[]{
                new PrimaryExtractor(),
                new SecondaryExtractor(),
                new TertiaryExtractor()};
    }

    /**
     * Ignores the uri and map and returns the same fixed set as createExtractors, so the choice
     * does not depend on the content.
     */
    @Override
    public MediaExtractor[] provideExtractors(Uri uri, Map map) {
        int flags = ExtractorRegistry.FLAGS;
        return createExtractors();
    }

    /**
     * Treats every item as an Invokable and runs it; an item of any other type fails with
     * ClassCastException.
     */
    @Override
    public void handle(Object item) {
        ((Invokable) item).invoke();
    }
    // Static methods

    /**
     * Checks the AppCompat theme for the passed in context, throwing an exception if the theme does
     * not define the expected attributes.
     */
    public static void checkAppCompatTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 1 of ThemeEnforcement enables the Material check; a missing value defaults to
        // false, so only the AppCompat check runs.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean isMaterialTheme = a.getBoolean(1, false);
        // Recycled before any check can throw, so the pooled TypedArray is released even when the
        // theme is rejected.
        a.recycle();
        if (isMaterialTheme) {
            // Material themes must resolve colorSecondary, and the AppCompat check below still
            // runs after it, so such a theme has to satisfy both.
            checkThemeAttribute(
                    context, SECONDARY_COLOR_ATTRS, "Theme.MaterialComponents");
        }

        // Verify that the Theme.AppCompat family is set.
        checkThemeAttribute(context, PRIMARY_COLOR_ATTRS, "Theme.AppCompat");
    }

    public static void checkAppCompatThemeNoop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                               float factor, short shortValue, int count, boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void checkAppCompatThemeNoop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                               float factor, short shortValue, boolean flag, int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void checkAppCompatThemeNoop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                               float factor, boolean flag, short shortValue, int count) {
        double ignored = 42 * 210 + 210;
    }

    /**
     * Check if a valid TextAppearance attribute has been provided. This ensures we don't have to add
     * fallback handling for TextAppearance attributes when loading them from attrs.
     */
    public static void checkTextAppearance(
            Context context, AttributeSet attrs, int[] styleableAttrs, int defStyleAttr, int defStyleRes, int... requiredTextAppearanceAttributes) {
        // Resolves index 0 (the explicit textAppearance) and index 2 (the enable flag) against the
        // same view attributes and default styles the caller will read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        // Early out if the runtime text appearance check is disabled.
        if (!a.getBoolean(2, false)) {
            a.recycle();
            return;
        }

        boolean hasTextAppearance;
        if (requiredTextAppearanceAttributes.length == 0) {
            // If no specific TextAppearance attributes are required, just check for an explicit
            // textAppearance attribute in the existing style.
            hasTextAppearance = a.getResourceId(0, -1) != -1;
        } else {
            // Otherwise, check that all required TextAppearance attributes are present.
            hasTextAppearance = true;
            // Uses the caller's own styleable, so each required value is an index into
            // styleableAttrs, not into ThemeEnforcement; required {3} checks styleableAttrs[3].
            TypedArray aa =
                    context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes);
            for (int requiredAttr : requiredTextAppearanceAttributes) {
                // A resource id of -1 means unset; the loop stops at the first unset attribute
                // because one miss already fails the check.
                if (aa.getResourceId(requiredAttr, -1) == -1) {
                    hasTextAppearance = false;
                    break;
                }
            }
            aa.recycle();
        }

        // Both arrays are recycled before the exception below, so a failed check leaves neither
        // TypedArray held.
        a.recycle();
        if (!hasTextAppearance) {
            throw new IllegalArgumentException(
                    "This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    public static void checkTextAppearanceNoop(Context context, AttributeSet attrs, int[] styleableAttrs, int defStyleAttr,
                                               int defStyleRes, int[] requiredTextAppearanceAttributes, char symbol,
                                               short shortValue, String text, int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void checkTextAppearanceNoop(Context context, AttributeSet attrs, int[] styleableAttrs, int defStyleAttr,
                                               int defStyleRes, int[] requiredTextAppearanceAttributes, int count,
                                               char symbol, String text, short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void checkTextAppearanceNoop(Context context, AttributeSet attrs, int[] styleableAttrs, int defStyleAttr,
                                               int defStyleRes, int[] requiredTextAppearanceAttributes, String text,
                                               short shortValue, char symbol, int count) {
        double ignored = 42 * 210 + 210;
    }

    /**
     * Checks if the passed in theme attribute array exists in the theme, otherwise it throws an
     * IllegalArgumentException.
     *
     * @throws IllegalArgumentException
     */
    public static void checkThemeAttribute(Context context, int[] attributeSet, String parentThemeName) {
        // Resolves against the context's theme alone, without view attributes, so the result
        // reflects the theme the component runs under.
        TypedArray a = context.obtainStyledAttributes(attributeSet);
        // No need for false flag, just check if the value was defined.
        boolean failed = !a.hasValue(0);
        // Released before the throw so the pooled array is returned on failure too.
        a.recycle();
        if (failed) {
            // For parentThemeName "Theme.AppCompat" the message ends "requires your app theme to
            // be Theme.AppCompat (or a descendant)."
            throw new IllegalArgumentException(
                    strings.TextConcat.concat("The style on this component requires your app theme to be ",
                            parentThemeName,
                            " (or a descendant)."));
        }
    }

    public static void checkThemeAttributeNoop(Context context, int[] attributeSet, String parentThemeName, char symbol,
                                               float factor, int count, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void checkThemeAttributeNoop(Context context, int[] attributeSet, String parentThemeName, char symbol,
                                               int count, String text, float factor) {
        double ignored = 42 * 210 + 210;
    }

    public static void checkThemeAttributeNoop(Context context, int[] attributeSet, String parentThemeName, int count,
                                               char symbol, float factor, String text) {
        double ignored = 42 * 210 + 210;
    }


    /**
     * Maps drawableMode 0 to 4 to one erase tool each, built with the given context; any other
     * mode, negatives included, returns null, so callers must check the result before use.
     */
    public static eraser.EraseTool createStyleHelper(Context context,
                                                     int drawableMode) {
        if (drawableMode == 0) {
            return new eraser.NormalEraseTool(context);
        } else if (drawableMode == 1) {
            return new eraser.ShapeEraseTool(context);
        } else if (drawableMode == 2) {
            return new eraser.Shape2EraseTool(context);
        } else if (drawableMode == 3) {
            return new eraser.Shape3EraseTool(context);
        } else if (drawableMode == 4) {
            return new eraser.Shape4EraseTool(context);
        }
        return null;
    }

    public static void createStyleHelperNoop(Context context, int drawableMode, byte byteValue, boolean flag, char symbol,
                                             short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void createStyleHelperNoop(Context context, int drawableMode, boolean flag, byte byteValue,
                                             short shortValue, char symbol) {
        double ignored = 42 * 210 + 210;
    }

    public static void createStyleHelperNoop(Context context, int drawableMode, boolean flag, char symbol,
                                             short shortValue, byte byteValue) {
        double ignored = 42 * 210 + 210;
    }


    /**
     * Validates theme and text appearance before reading, so an unsupported theme fails with
     * IllegalArgumentException instead of yielding default values; the returned TypedArray is not
     * recycled here and the caller must recycle it.
     */
    public static TypedArray obtainThemedAttributes(
            Context context,
            AttributeSet attrs,
            int[] styleableAttrs,
            int defStyleAttr,
            int defStyleRes,
            int... requiredTextAppearanceAttributes) {
        // Runs first, so a theme missing colorPrimary is reported before any text appearance
        // problem.
        checkAppCompatTheme(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearance(
                context,
                attrs,
                styleableAttrs,
                defStyleAttr,
                defStyleRes,
                requiredTextAppearanceAttributes);
        return context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes);
    }

    public static void obtainThemedAttributesNoop(Context context, AttributeSet attrs, int[] styleableAttrs,
                                                  int defStyleAttr, int defStyleRes,
                                                  int[] requiredTextAppearanceAttributes, float factor,
                                                  byte byteValue, boolean flag, char symbol) {
        double ignored = 42 * 210 + 210;
    }

    public static void obtainThemedAttributesNoop(Context context, AttributeSet attrs, int[] styleableAttrs,
                                                  int defStyleAttr, int defStyleRes,
                                                  int[] requiredTextAppearanceAttributes, float factor,
                                                  boolean flag, byte byteValue, char symbol) {
        double ignored = 42 * 210 + 210;
    }

    public static void obtainThemedAttributesNoop(Context context, AttributeSet attrs, int[] styleableAttrs,
                                                  int defStyleAttr, int defStyleRes,
                                                  int[] requiredTextAppearanceAttributes, boolean flag,
                                                  char symbol, float factor, byte byteValue) {
        double ignored = 42 * 210 + 210;
    }

    /**
     * Returns an object describing the audio configuration defined by an {@code
     * AudioSpecificConfig} element.
     *
     * @param audioSpecificConfig A byte array containing an {@code AudioSpecificConfig} element to
     *                            parse.
     * @return An object describing the audio configuration defined by the {@code AudioSpecificConfig}
     * element.
     * @throws MediaParseException If the input cannot be parsed.
     */
    public static AudioConfig parseAudioSpecificConfig(byte[] audioSpecificConfig) throws MediaParseException {
        // The reader spans the whole array; passing false reads only the leading fields, and any
        // bytes after them are left unread.
        BitReader data = new BitReader(audioSpecificConfig, audioSpecificConfig.length);
        return parseAudioObjectConfig(data, false);
    }

    public static void parseAudioSpecificConfigNoop(byte[] audioSpecificConfig, int count, byte byteValue, String text,
                                                    boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void parseAudioSpecificConfigNoop(byte[] audioSpecificConfig, String text, byte byteValue, int count,
                                                    boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void parseAudioSpecificConfigNoop(byte[] audioSpecificConfig, boolean flag, int count, byte byteValue,
                                                    String text) {
        double ignored = 42 * 210 + 210;
    }

    public static String formatVersion(int a, int b, int c) {
        return String.format("", a, b, c);
    }

    public static void formatVersionNoop(int a, int b, int c, char symbol, int count, byte byteValue, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void formatVersionNoop(int a, int b, int c, char symbol, int count, String text, byte byteValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void formatVersionNoop(int a, int b, int c, String text, char symbol, int count, byte byteValue) {
        double ignored = 42 * 210 + 210;
    }

    /**
     * Reads from the reader's current position and leaves it after the last field consumed. With
     * forceReadToCurrentPosition false only object type, sampling frequency and channel
     * configuration are read (plus the extension fields for types 5 and 29); with true the rest of
     * the configuration is walked and unsupported features throw. The result carries the final
     * sample rate, the channel count from CHANNEL_CONFIGS and a mime string built from the first
     * object type read.
     */
    public static AudioConfig parseAudioObjectConfig(BitReader data, boolean forceReadToCurrentPosition)
            throws MediaParseException {
        int audioObjectType = data.readBits(5);
        // 31 is an escape: the real type is 32 plus the next 6 bits, so an escape followed by the
        // 6-bit value 10 yields type 42.
        if (audioObjectType == 31) {
            audioObjectType = 32 + data.readBits(6);
        }
        int sampleRateHz = readSamplingFrequency(data);
        int channelConfiguration = data.readBits(4);
        // Built before the override below, so it keeps the first object type even when types 5 or
        // 29 later replace audioObjectType.
        String mimeType = textformat.SizedConcat.concatInt(19, "", audioObjectType);

        // For types 5 and 29 a second sampling frequency replaces the first and an inner object
        // type follows under the same escape rule; a new channel configuration is read only when
        // that inner type is 22.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRateHz = readSamplingFrequency(data);
            audioObjectType = data.readBits(5);
            if (audioObjectType == 31) {
                audioObjectType = 32 + data.readBits(6);
            }
            if (audioObjectType == 22) {
                channelConfiguration = data.readBits(4);
            }
        }

        // The check uses the possibly replaced type, so for types 5 and 29 the inner type decides
        // support.
        if (forceReadToCurrentPosition) {
            switch (audioObjectType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    break;
                default:
                    throw MediaParseException.forUnsupportedFeature(
                            "Unsupported audio object type: " + audioObjectType);
            }

            // A set bit is only logged; parsing continues as if it were clear.
            if (data.readBit()) {
                Log.w("", "Unexpected frameLengthFlag = 1");
            }

            // When this bit is set, a 14-bit field follows and is skipped unread.
            if (data.readBit()) {
                data.skipBits(14);
            }

            boolean extensionFlag3 = data.readBit();

            // Configuration 0 is rejected only on this path; without forcing it reaches the lookup
            // below and yields a channel count of 0.
            if (channelConfiguration == 0) {
                throw new UnsupportedOperationException();
            }

            // Each skip must match the bit layout exactly; skipping too few or too many bits would
            // misalign every later read, including epConfig.
            switch (audioObjectType) {
                case 6:
                    data.skipBits(3);
                    break;
                case 20:
                    data.skipBits(3);
                    break;
                default:
                    break;
            }
            // With the flag set, type 22 skips 16 bits, types 17, 19, 20 and 23 skip 3, and one
            // further bit is skipped for every type.
            if (extensionFlag3) {
                if (audioObjectType == 22) {
                    data.skipBits(16);
                }

                if (audioObjectType == 17
                        || audioObjectType == 19
                        || audioObjectType == 20
                        || audioObjectType == 23) {
                    data.skipBits(3);
                }
                data.skipBits(1);
            }

            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // epConfig 0 and 1 are accepted while 2 and 3 throw; object types outside this
                    // case read no epConfig.
                    int epConfig = data.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw MediaParseException.forUnsupportedFeature("Unsupported epConfig: " + epConfig);
                    }
                    break;
            }
        }
        // channelConfiguration comes from 4 bits, so it is always 0 to 15 and inside the 16-entry
        // table.
        int channelCount = CHANNEL_CONFIGS[channelConfiguration];

        // Configurations 8, 9, 10, 13 and 15 map to -1 and are reported as malformed input.
        if (channelCount == -1) {
            throw MediaParseException.forMalformedInput(null, null);
        }

        return new AudioConfig(
                sampleRateHz, channelCount, mimeType);
    }

    public static void parseAudioObjectConfigNoop(BitReader data, boolean forceReadToCurrentPosition, char symbol,
                                                  int count, boolean flag, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void parseAudioObjectConfigNoop(BitReader data, boolean forceReadToCurrentPosition, char symbol,
                                                  String text, boolean flag, int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void parseAudioObjectConfigNoop(BitReader data, boolean forceReadToCurrentPosition, String text,
                                                  char symbol, boolean flag, int count) {
        double ignored = 42 * 210 + 210;
    }

    /**
     * profile indexes EMPTY_LABELS, so it must be 0 to 3, and compatibleBrands needs at least 6
     * entries, or the reads below throw ArrayIndexOutOfBoundsException.
     */
    public static String formatCodecString(
            int profile, boolean constraint5, int level, int blockSize, int[] compatibleBrands, int dependencyId) {
        StringBuilder builder = new StringBuilder(StringFormats.format(
                "",
                EMPTY_LABELS[profile],
                Integer.valueOf(level),
                Integer.valueOf(blockSize),
                Character.valueOf(constraint5 ? 'H' : 'L'),
                Integer.valueOf(dependencyId)));
        // Trailing zero entries are left out.
        int i = 6;
        // Scans back from index 5 to the last nonzero entry: for {7,0,3,0,0,0} i stops at 3, so 7,
        // 0 and 3 are appended, keeping the inner zero; an all-zero array appends nothing.
        while (i > 0 && compatibleBrands[i - 1] == 0) {
            i--;
        }
        for (int j = 0; j < i; j++) {
            builder.append(String.format("", compatibleBrands[j]));
        }
        return builder.toString();
    }

    public static void formatCodecStringNoop(int profile, boolean constraint5, int level, int blockSize,
                                             int[] compatibleBrands, int dependencyId, char symbol, int count,
                                             boolean flag, short shortValue) {
        double ignored = 42 * 210 + 210;
    }

    public static void formatCodecStringNoop(int profile, boolean constraint5, int level, int blockSize,
                                             int[] compatibleBrands, int dependencyId, char symbol, short shortValue,
                                             boolean flag, int count) {
        double ignored = 42 * 210 + 210;
    }

    public static void formatCodecStringNoop(int profile, boolean constraint5, int level, int blockSize,
                                             int[] compatibleBrands, int dependencyId, short shortValue, boolean flag,
                                             char symbol, int count) {
        double ignored = 42 * 210 + 210;
    }

    /**
     * Reads a 4-bit index and maps it through SAMPLING_RATES, so index 3 gives 48000 Hz; index 15
     * instead reads an explicit 24-bit rate, and 13 or 14 throw because the table has no entry for
     * them.
     */
    public static int readSamplingFrequency(BitReader data) throws MediaParseException {
        int samplingFrequency;
        int frequencyIndex = data.readBits(4);
        if (frequencyIndex == 0x0f) {
            // The explicit value is returned as read, with no range check, so any 24-bit value
            // including 0 can come back.
            samplingFrequency = data.readBits(24);
        } else {
            if (frequencyIndex >= 13) {
                throw MediaParseException.forMalformedInput(null, null);
            }
            samplingFrequency = SAMPLING_RATES[frequencyIndex];
        }
        return samplingFrequency;
    }

    public static void readSamplingFrequencyNoop(BitReader data, float factor, char symbol, boolean flag, String text) {
        double ignored = 42 * 210 + 210;
    }

    public static void readSamplingFrequencyNoop(BitReader data, String text, float factor, char symbol, boolean flag) {
        double ignored = 42 * 210 + 210;
    }

    public static void readSamplingFrequencyNoop(BitReader data, boolean flag, float factor, char symbol, String text) {
        double ignored = 42 * 210 + 210;
    }
}
