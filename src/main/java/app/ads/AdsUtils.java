/*
 * Gathers static helpers for the ads layer: turning internal error codes and exceptions into
 * AdErrorParcel objects, joining and XORing byte arrays and ByteBuffers, one MurmurHash3 block
 * mix, looking up color state lists from styled attributes, and routing coroutine exceptions.
 * Error conversion runs from toSdkErrorWithRequest through toSdkError into withErrorCode or
 * createSdkError. Several of these steps read config flags from ConfigRegistry.instance on each
 * call, so the registry must be initialized before any conversion. As a JsonConverter it turns an
 * AdResponseBundle into nested request and response objects, and asFailure and throwIfFailure form
 * a wrap-then-rethrow pair for throwables.
 */
package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import errors.GmsException;
import services.AdsRuntime;

public class AdsUtils implements JsonConverter, RangeProvider {

    public static final LockHolder defaultLock = new LockHolder();

    public static final ZeroHolder emptyHolder = new ZeroHolder(0);

    public AdsUtils() {
    }

    // The no-op overloads below only compute an unused value.
    public static final void logBoolVariantA(Throwable error, boolean flag, String label, float ratio, short code) {
        double marker = 42 * 210 + 210;
    }

    public static final void logFloatVariantA(Throwable error, float ratio, short code, boolean flag, String label) {
        double marker = 42 * 210 + 210;
    }

    public static final void logStringVariantA(Throwable error, String label, boolean flag, short code, float ratio) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpResolveA(Context context, TypedArray attributes, int index, char symbol, float ratio, String label, short code) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpResolveB(Context context, TypedArray attributes, int index, char symbol, String label, short code, float ratio) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpResolveC(Context context, TypedArray attributes, int index, short code, float ratio, char symbol, String label) {
        double marker = 42 * 210 + 210;
    }
    public static final void noOpHandleA(m4.f context, Throwable error, byte tag, char symbol, String label, int count) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpHandleB(m4.f context, Throwable error, String label, char symbol, int count, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpHandleC(m4.f context, Throwable error, String label, int count, byte tag, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpObjectA(Object value, char symbol, String label, int count, short code) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpObjectB(Object value, int count, String label, short code, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpObjectC(Object value, int count, short code, String label, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpSdkErrorA(int code, String message, AdErrorParcel cause, byte tag, boolean flag, String label, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpSdkErrorB(int code, String message, AdErrorParcel cause, char symbol, String label, boolean flag, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpSdkErrorC(int code, String message, AdErrorParcel cause, char symbol, boolean flag, byte tag, String label) {
        double marker = 42 * 210 + 210;
    }

    // MurmurHash3 mixing of a single 32-bit block.
    public static int murmurMix(int value) {
        // Both constants are the fixed MurmurHash3 block multipliers written as signed ints;
        // changing either one gives different hashes.
        int c1 = -862048943;
        int c2 = 461845907;

        int i = value;
        // Multiplying as a long and casting back keeps only the low 32 bits, the same wraparound
        // int multiplication gives; for input 0 every step leaves 0, so murmurMix(0) returns 0.
        i = (int) (i * ((long) c1));
        // The rotate by 15 between the two multiplications is part of the block mix; no
        // running-hash combining or final avalanche is done here.
        i = Integer.rotateLeft(i, 15);
        i = (int) (i * ((long) c2));

        return i;
    }

    public static void noOpIntA(int value, char symbol, String label, boolean flag, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpIntB(int value, String label, byte tag, char symbol, boolean flag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpIntC(int value, boolean flag, char symbol, String label, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpThrowableA(Throwable error, int count, String label, byte tag, short code) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpThrowableB(Throwable error, int count, String label, short code, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpThrowableC(Throwable error, String label, short code, byte tag, int count) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpBuffersA(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length, String label, char symbol, boolean flag, short code) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpBuffersB(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length, short code, String label, boolean flag, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpBuffersC(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length, boolean flag, char symbol, String label, short code) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpRequestA(Throwable error, AdResponse request, float ratio, byte tag, short code, boolean flag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpRequestB(Throwable error, AdResponse request, float ratio, boolean flag, byte tag, short code) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpRequestC(Throwable error, AdResponse request, boolean flag, byte tag, float ratio, short code) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpRequireA(Object value, String message, byte tag, int count, float ratio, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpRequireB(Object value, String message, char symbol, float ratio, int count, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpRequireC(Object value, String message, float ratio, int count, byte tag, char symbol) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpConcatA(byte[][] parts, String label, short code, boolean flag, float ratio) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpConcatB(byte[][] parts, short code, String label, boolean flag, float ratio) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpConcatC(byte[][] parts, boolean flag, String label, short code, float ratio) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpErrorA(int code, AdErrorParcel cause, int count, byte tag, String label, short value) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpErrorB(int code, AdErrorParcel cause, int count, short value, byte tag, String label) {
        double marker = 42 * 210 + 210;
    }

    public static void noOpErrorC(int code, AdErrorParcel cause, short value, byte tag, String label, int count) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpXorA(byte[] first, byte[] second, byte tag, short code, String label, float ratio) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpXorB(byte[] first, byte[] second, float ratio, String label, short code, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpXorC(byte[] first, byte[] second, float ratio, short code, byte tag, String label) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpXorAtA(byte[] first, int firstOffset, byte[] second, int secondOffset, int length, float ratio, byte tag, short code, boolean flag) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpXorAtB(byte[] first, int firstOffset, byte[] second, int secondOffset, int length, short code, boolean flag, float ratio, byte tag) {
        double marker = 42 * 210 + 210;
    }

    public static final void noOpXorAtC(byte[] first, int firstOffset, byte[] second, int secondOffset, int length, boolean flag, float ratio, byte tag, short code) {
        double marker = 42 * 210 + 210;
    }

    /**
     * All three RangeProvider methods throw UnsupportedOperationException on every call, so this
     * class must not be handed to code that uses it as a RangeProvider.
     */
    @Override
    public void release() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCallback(RangeCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RangeOutput obtainRange(int first, int second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONObject toJsonObject(Object object) throws JSONException {
        // Any argument that is not an AdResponseBundle fails here with ClassCastException; null
        // passes the cast and then fails with NullPointerException on the first field read.
        AdResponseBundle adResponseBundle = (AdResponseBundle) object;
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonResponse = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        // The result has the shape {request:{base_url, signals}, response:{body, headers,
        // response_code, latency}, flags}; signals come from the bundle itself, while base_url and
        // flags come from its request. With org.json, put with a null value removes the key, so a
        // null base_url or body is absent from the output.
        jsonRequest.put("base_url", adResponseBundle.request.baseUrl);
        jsonRequest.put("signals", adResponseBundle.signals);

        jsonResponse.put("body", adResponseBundle.response.body);
        // Headers are not stored as they are but converted through
        // AdsRuntime.instance.adUtil.toJson, so AdsRuntime must be set up before serialization.
        jsonResponse.put("headers", AdsRuntime.instance.adUtil.toJson(adResponseBundle.response.headers));
        jsonResponse.put("response_code", adResponseBundle.response.responseCode);
        jsonResponse.put("latency", adResponseBundle.response.latency);

        jsonObject.put("request", jsonRequest);
        jsonObject.put("response", jsonResponse);
        jsonObject.put("flags", adResponseBundle.request.flags);

        return jsonObject;
    }

    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int index) {
        // The AppCompat lookup is tried only when the attribute holds a nonzero resource id; a
        // literal color, a missing attribute or a null AppCompat result all fall through to the
        // TypedArray's own lookup.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Per the platform TypedArray contract this returns null when the attribute is not
        // defined.
        return typedArray.getColorStateList(index);
    }

    public static AdErrorParcel withErrorCode(int code, AdErrorParcel cause) {
        // Codes are 1-based internal codes; 0 is rejected with throw null, which raises
        // NullPointerException.
        if (code == 0) {
            throw null;
        }
        // Only code 8, a mediation show error, gets special handling; every other code is wrapped
        // with its default message by createSdkError.
        if (code != 8) {
            return createSdkError(code, null, cause);
        }
        // With mediationShowErrorPassthrough above 0 the caller's cause is returned unchanged, and
        // it may be null. Example: code 8 with the flag at 1 returns cause; with the flag at 0 it
        // returns a new parcel with public code 4 and the mediation-show message.
        ConfigIntKey key = ConfigFlags.mediationShowErrorPassthrough;
        return ConfigRegistry.instance.backend.getValue(key).intValue() > 0 ? cause : createSdkError(8, null, cause);
    }

    public static final void handleCoroutineException(m4.f context, Throwable error) {
        try {
            // The handler is looked up in the context under CoroutineExceptionHandler.a_2.i; when
            // one is found it takes the error and the method returns without calling z4.t.a.
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.a_2.i);
            if (handler != null) {
                handler.handleException(context, error);
                return;
            }
        } catch (Throwable ex) {
            // If the handler rethrows the same error, that error is passed on unchanged. A
            // different throwable becomes the cause of a new RuntimeException, and the original
            // error is attached through ErrorLogger.attach, so neither is lost.
            if (error != ex) {
                RuntimeException runtime = new RuntimeException("Exception while trying to handle coroutine exception", ex);
                ErrorLogger.attach(runtime, error);
                error = runtime;
            }
            z4.t.a(context, error);
            return;
        }
        // Reached only when the context has no handler.
        z4.t.a(context, error);
    }

    public static final void throwIfFailure(Object object) {
        try {
            // Any object that is not a k4.b_2.a_2, null included, makes the method return
            // normally; otherwise its field i is thrown.
            if (object instanceof k4.b_2.a_2) {
                throw ((k4.b_2.a_2) object).i;
            }
        } catch (Throwable failure) {
            // Routing through sneakyThrow lets a checked throwable leave without a throws clause;
            // the catch also receives the throw from the try block, so the same throwable comes
            // out unchanged.
            throw sneakyThrow(failure);
        }
    }

    public static final Object asFailure(Throwable value) {
        // b1.c0.d is called with the argument and its name before wrapping; the wrapper built here
        // is the type throwIfFailure recognizes, so asFailure(e) passed to throwIfFailure rethrows
        // e.
        b1.c0.d(value, "exception");
        return new k4.b_2.a_2(value);
    }

    public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
        // The first pass sums the lengths and rejects any total above Integer.MAX_VALUE before
        // allocating. Testing outputLength > MAX_VALUE - t.length avoids forming a sum that could
        // itself overflow. Example: arrays of 2^30 and 2^30 - 1 bytes pass, since 2^30 is not
        // greater than 2^31 - 1 - (2^30 - 1), but two 2^30 arrays throw. A null element fails with
        // NullPointerException, and no arguments give an empty array.
        int outputLength = 0;
        for (byte[] t : arrays) {
            if (outputLength > Integer.MAX_VALUE - t.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            outputLength += t.length;
        }

        byte[] output = new byte[outputLength];
        int outputOffset = 0;
        // The second pass copies each array in argument order at the running offset, so the output
        // is the inputs laid end to end.
        for (byte[] t : arrays) {
            System.arraycopy(t, 0, output, outputOffset, t.length);
            outputOffset += t.length;
        }

        return output;    
    }

    public static final byte[] xorBytes(byte[] x, byte[] y) {
        // Equal lengths are required; both arrays are then XORed in full from offset 0 into a new
        // array, and the inputs stay unchanged.
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytesAt(x, 0, y, 0, x.length);
    }

    public static final byte[] xorBytesAt(byte[] x, int xOffset, byte[] y, int yOffset, int len) {
        // The range check compares length minus len with the offset, which cannot overflow the way
        // offset + len could. Example: an 8-byte x with xOffset 4 passes with len 4 (8 - 4 = 4,
        // not below 4) but fails with len 5 (3 < 4). With in-range offsets a negative len passes
        // this check and then fails at the allocation with NegativeArraySizeException.
        if (x.length - len < xOffset || y.length - len < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[len];
        int i = 0;
        while (i < len) {
            int offsetX = i + xOffset;
            int offsetY = i + yOffset;
            // Each result byte is x[xOffset + i] XOR y[yOffset + i]; the inputs are only read.
            result[i] = (byte) (x[offsetX] ^ y[offsetY]);
            i++;
        }
        return result;
    }

    public static final void xorBuffers(ByteBuffer out, ByteBuffer x, ByteBuffer y, int count) {
        // All three buffers need at least count bytes remaining, and a negative count is rejected;
        // when the check fails nothing is read or written.
        if (count < 0 || x.remaining() < count || y.remaining() < count || out.remaining() < count) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }

        int i = 0;
        // Relative get and put move the positions of x, y and out forward by count each. Example:
        // count 4 with every buffer at position 0 writes x[k]^y[k] into out[k] for k 0..3 and
        // leaves all three at position 4.
        while (i < count) {
            byte xByte = x.get();
            byte yByte = y.get();
            out.put((byte) (xByte ^ yByte));
            i++;
        }
    }

    public static AdErrorParcel toSdkError(Throwable error) {
        // SdkException keeps its own code and cause; for code 8 withErrorCode may return that
        // cause itself.
        if (error instanceof SdkException) {
            return withErrorCode(((SdkException) error).errorCode, ((SdkException) error).cause);
        }
        if (error instanceof MediationException) {
            // MediationException's errorCode is treated as a 1-based internal code; a null message
            // lets createSdkError choose the default text.
            return error.getMessage() == null ? createSdkError(((MediationException) error).errorCode, null, null) : createSdkError(((MediationException) error).errorCode, error.getMessage(), null);
        }
        // A throwable that is not one of the three handled types becomes internal code 1, which
        // gives public code 0 and the text "Internal error."
        if (!(error instanceof GmsException)) {
            return createSdkError(1, null, null);
        }
        // GmsException skips createSdkError: its code is used as the public code directly, its
        // message goes through MessageText.normalize, and no cause is set.
        int errorCode = ((GmsException) error).errorCode;
        String errorMessage = MessageText.normalize(((GmsException) error).getMessage());
        return new AdErrorParcel(errorCode, errorMessage, "com.google.android.gms.ads", null, null);
    }

    public static void requireNonNull(Object object, String message) {
        // A null object is reported as IllegalArgumentException with the given message, not as
        // NullPointerException.
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static AdErrorParcel createSdkError(int code, String message, AdErrorParcel cause) {
        // Both switches index by code - 1; a message supplied by the caller is kept, and only a
        // null one is replaced by the code's default text.
        if (message == null) {
            if (code == 0) {
                throw null;
            }
            // Codes above 19 and negative codes get the default text; code 12 shares "Internal
            // error." with code 1.
            switch (code - 1) {
                case 0:
                    message = "Internal error.";
                    break;
                case 1:
                    message = "Invalid request.";
                    break;
                case 2:
                    message = "No fill.";
                    break;
                case 3:
                    message = "App ID missing.";
                    break;
                case 4:
                    message = "Network error.";
                    break;
                case 5:
                    message = "Invalid request: Invalid ad unit ID.";
                    break;
                case 6:
                    message = "Invalid request: Invalid ad size.";
                    break;
                case 7:
                    message = "A mediation adapter failed to show the ad.";
                    break;
                case 8:
                    message = "The ad is not ready.";
                    break;
                case 9:
                    message = "The ad has already been shown.";
                    break;
                case 10:
                    message = "The ad can not be shown when app is not in foreground.";
                    break;
                case 11:
                    message = "Internal error.";
                    break;
                case 12: {
                    // Example: code 13 with mediationNoFillAsNoFill at 1 gives "No fill.", and at
                    // 0 or below gives the mediation-specific text; the second switch reads the
                    // same flag again for the public code.
                    ConfigIntKey noFillKey = ConfigFlags.mediationNoFillAsNoFill;
                    int noFillValue = ConfigRegistry.instance.backend.getValue(noFillKey).intValue();
                    if (noFillValue <= 0) {
                        message = "The mediation adapter did not return an ad.";
                    } else {
                        message = "No fill.";
                    }
                    break;
                }
                case 13:
                    message = "Mismatch request IDs.";
                    break;
                case 14:
                    message = "Invalid ad string.";
                    break;
                case 15:
                    message = "Ad inspector had an internal error.";
                    break;
                case 16:
                    message = "Ad inspector failed to load.";
                    break;
                case 17:
                    message = "Ad inspector cannot be opened because the device is not in test mode. See https://developers.google.com/admob/android/test-ads#enable_test_devices for more information.";
                    break;
                case 18:
                    message = "Ad inspector cannot be opened because it is already open.";
                    break;
                default:
                    message = "Internal error.";
                    break;
            }
        }
        if (code == 0) {
            throw null;
        }
        int errorCode;
        // Maps the internal code to the public code stored in the parcel, with several internal
        // codes sharing one public value: codes 2, 6, 7, 10 and 17 all become 1, and code 4
        // becomes 8.
        switch (code - 1) {
            case 0:
                errorCode = 0;
                break;
            case 1:
                errorCode = 1;
                break;
            case 2:
                errorCode = 3;
                break;
            case 3:
                errorCode = 8;
                break;
            case 4:
                errorCode = 2;
                break;
            case 5:
                errorCode = 1;
                break;
            case 6:
                errorCode = 1;
                break;
            case 7:
                errorCode = 4;
                break;
            case 8:
                errorCode = 2;
                break;
            case 9:
                errorCode = 1;
                break;
            case 10:
                errorCode = 3;
                break;
            case 11:
                errorCode = 0;
                break;
            case 12: {
                ConfigIntKey noFillKey = ConfigFlags.mediationNoFillAsNoFill;
                int noFillValue = ConfigRegistry.instance.backend.getValue(noFillKey).intValue();
                // With the flag set, a mediation no-fill is reported like a plain no-fill.
                errorCode = noFillValue <= 0 ? 9 : 3;
                break;
            }
            case 13:
                errorCode = 10;
                break;
            case 14:
                errorCode = 11;
                break;
            case 15:
                errorCode = 0;
                break;
            case 16:
                errorCode = 1;
                break;
            case 17:
                errorCode = 2;
                break;
            case 18:
                errorCode = 3;
                break;
            // Only negative codes and codes above 19 reach this branch; they end in an
            // AssertionError rather than a parcel.
            default:
                String codeMessage;
                switch (code) {
                    case 1:
                        codeMessage = "INTERNAL_ERROR";
                        break;
                    case 2:
                        codeMessage = "INVALID_REQUEST";
                        break;
                    case 3:
                        codeMessage = "NO_FILL";
                        break;
                    case 4:
                        codeMessage = "APP_ID_MISSING";
                        break;
                    case 5:
                        codeMessage = "NETWORK_ERROR";
                        break;
                    case 6:
                        codeMessage = "INVALID_AD_UNIT_ID";
                        break;
                    case 7:
                        codeMessage = "INVALID_AD_SIZE";
                        break;
                    case 8:
                        codeMessage = "MEDIATION_SHOW_ERROR";
                        break;
                    case 9:
                        codeMessage = "NOT_READY";
                        break;
                    case 10:
                        codeMessage = "AD_REUSED";
                        break;
                    case 11:
                        codeMessage = "APP_NOT_FOREGROUND";
                        break;
                    case 12:
                        codeMessage = "INTERNAL_SHOW_ERROR";
                        break;
                    case 13:
                        codeMessage = "MEDIATION_NO_FILL";
                        break;
                    case 14:
                        codeMessage = "REQUEST_ID_MISMATCH";
                        break;
                    case 15:
                        codeMessage = "INVALID_AD_STRING";
                        break;
                    case 16:
                        codeMessage = "AD_INSPECTOR_INTERNAL_ERROR";
                        break;
                    case 17:
                        codeMessage = "AD_INSPECTOR_FAILED_TO_LOAD";
                        break;
                    case 18:
                        codeMessage = "AD_INSPECTOR_NOT_IN_TEST_MODE";
                        break;
                    default:
                        codeMessage = "AD_INSPECTOR_ALREADY_OPEN";
                        break;
                }
                String errorMessage = "Unknown SdkError: ".concat(codeMessage);
                throw new AssertionError(errorMessage);
        }

        // Each parcel built here carries the ads domain string, which toSdkErrorWithRequest later
        // compares with a cause's domain.
        AdErrorParcel adError = new AdErrorParcel(errorCode, message, "com.google.android.gms.ads", cause, null);
        return adError;
    }

    public static AdErrorParcel toSdkErrorWithRequest(Throwable error, AdResponse request) {
        AdResponseInfo info;
        AdErrorParcel sdkError = toSdkError(error);
        // For public codes 3 and 0, a cause whose domain differs from the ads domain string is
        // dropped. Causes from that domain, and causes on any other code, are kept, and the parcel
        // is changed in place.
        if (sdkError.code == 3 || sdkError.code == 0) {
            AdErrorParcel cause = sdkError.cause;
            if (cause != null) {
                if (!cause.domain.equals("com.google.android.gms.ads")) {
                    sdkError.cause = null;
                }
            }
        }
        // Response info is attached only when errorResponseInfoEnabled is true and a request is
        // given; it is built from the request's label, an empty string, the request and its
        // payload.
        ConfigBooleanKey flag = ConfigFlags.errorResponseInfoEnabled;
        Boolean response = ConfigRegistry.instance.backend.getValue(flag);
        if (response.booleanValue()) {
            if (request != null) {
                info = new AdResponseInfo(request.label, "", request, request.payload);
                sdkError.responseInfo = info;
                return sdkError;
            }
        }
        return sdkError;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(e), so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
