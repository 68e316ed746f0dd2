/*
 * Holds shared number and date formats, color tables, file-saving settings and enums for the
 * painting code. Fields declared in an interface are implicitly public static final, so each array
 * and format object is a single instance shared by every user. The contents of the arrays can
 * still be changed.
 */
package com.zenbedex.art.painting;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public interface PaintConstants {
    /**
     * The pattern "##0" always shows at least one integer digit and no fraction. The one- and
     * two-decimal forms always keep exactly that many decimals, so 3 prints as 3.0 and 3.00.
     */
    DecimalFormat integerFormat = new DecimalFormat("##0");
    DecimalFormat oneDecimalFormat = new DecimalFormat("##0.0");
    DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");
    /**
     * The percent pattern multiplies by 100 before formatting, so 0.25 prints as 25%.
     */
    DecimalFormat percentFormat = new DecimalFormat("##0%");
    DecimalFormat degreeFormat = new DecimalFormat("##0°");
    /**
     * "0.###" keeps at most three decimals and drops trailing zeros, so 2.5 prints as 2.5. "000"
     * pads to three digits, so 7 prints as 007.
     */
    DecimalFormat shortDecimalFormat = new DecimalFormat("0.###");
    DecimalFormat threeDigitFormat = new DecimalFormat("000");

    int[] paletteColors =
        {
            -16777216, -1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299, -1,
            -14650, -14066, -1055568, -4856291, -6694422, -9399618, -3620889, -15904, -4621737, -13619152, -11513776,
            -9408400, -7303024, -6250336, -5197648, -4144960, -3092272, -2039584, -986896, -4776932, -3790808, -2937041,
            -1754827, -769226, -1092784, -1739917, -1074534, -12846, -5138, -7860657, -5434281, -4056997, -2614432,
            -1499549, -1294214, -1023342, -749647, -476208, -203540, -11922292, -9823334, -8708190, -7461718, -6543440,
            -5552196, -4560696, -3238952, -1982745, -793099, -13558894, -12245088, -11457112, -10603087, -10011977,
            -8497214, -6982195, -5005861, -3029783, -1185802, -15064194, -14142061, -13615201, -13022805, -12627531,
            -10720320, -8812853, -6313766, -3814679, -1512714, -15906911, -15374912, -15108398, -14776091, -14575885,
            -12409355, -10177034, -7288071, -4464901, -1838339, -16689253, -16615491, -16611119, -16540699, -16537100,
            -14043402, -11549705, -8268550, -4987396, -1968642, -16752540, -16743537, -16738393, -16732991, -16728876,
            -14235942, -11677471, -8331542, -5051406, -2033670, -16757440, -16750244, -16746133, -16742021, -16738680,
            -14244198, -11684180, -8336444, -5054501, -2034959, -14983648, -13730510, -13070788, -12345273, -11751600,
            -10044566, -8271996, -5908825, -3610935, -1509911, -13407970, -11171025, -9920712, -8604862, -7617718,
            -6501275, -5319295, -3808859, -2298424, -919319, -8227049, -6382300, -5262293, -4142541, -3285959, -2825897,
            -2300043, -1642852, -985917, -394265, -688361, -415707, -278483, -141259, -5317, -4520, -3722, -2659, -1596,
            -537, -37120, -28928, -24576, -19712, -16121, -13784, -10929, -8062, -4941, -1823, -1683200, -1086464,
            -689152, -291840, -26624, -22746, -18611, -13184, -8014, -3104, -4246004, -2604267, -1684967, -765666,
            -43230, -36797, -30107, -21615, -13124, -267801, -12703965, -11652050, -10665929, -9614271, -8825528,
            -7508381, -6190977, -4412764, -2634552, -1053719, -14273992, -13154481, -12232092, -11243910, -10453621,
            -8875876, -7297874, -5194043, -3155748, -1249295
        };

    /**
     * sweepColors supplies the cursor dialog's swatches and shadeColors the grid dialog's, so a
     * stored color index refers to a position in one of these arrays. edgeColors holds the same
     * values as sweepColors in a separate array.
     */
    int[] monoColors = { Color.WHITE, Color.BLACK };
    int[] sweepColors = { 0xFF00A2E8, 0xFFFF7FBF, 0xFF3F48CC, 0xFFED1C24, 0xFF22B14C, Color.BLACK, Color.WHITE };
    int[] shadeColors = { 0xFF909090, Color.BLACK, Color.WHITE, 0xFF00B0FF, 0xFFFF4081, 0xFFFFD547, 0xFF1DE9B6 };
    int[] edgeColors  = { 0xFF00A2E8, 0xFFFF7FBF, 0xFF3F48CC, 0xFFED1C24, 0xFF22B14C, Color.BLACK, Color.WHITE };

    // Constants created for file saving
    String[] imageExtensions = { "png", "jpg" };
    /**
     * Parallel to imageExtensions, mimeTypes and compressQuality: index 0 is PNG and index 1 is
     * JPEG, so all four arrays need the same length and order. Quality 100 is the top of the 0 to
     * 100 scale, and PNG, being lossless, ignores it.
     */
    Bitmap.CompressFormat[] compressFormat =
        {
            Bitmap.CompressFormat.PNG,
            Bitmap.CompressFormat.JPEG
        };
    String[] mimeTypes = { "image/png", "image/jpeg" };
    int[] compressQuality = { 100, 100 };
    /**
     * Each pattern gives an underscore, a four-digit year, a two-digit month and day, another
     * underscore, then hours from 00 to 23 and minutes, with seconds added in the second form.
     * SimpleDateFormat is not thread-safe, so these shared instances suit use from one thread at a
     * time.
     */
    SimpleDateFormat saveFileName = new SimpleDateFormat("_yyyyMMdd_HHmm");
    SimpleDateFormat saveFileNameSec = new SimpleDateFormat("_yyyyMMdd_HHmmss");
    String[] elementFolderName = {
            "paintart", "data"
    };


    enum EditMode
    {
        REFRESH, EDIT
    }

    enum PaintAction
    {
        PAINT, LAYER_ADD, LAYER_REMOVE, LAYER_JOIN, LAYER_MOVE, LAYER_TUNE
    }

    enum ChangeType
    {
        NEW, CHANGE
    }

    enum StrokeParam
    {
        STROKE_WIDTH, INTERVAL, SHAPE_RATE, DISCRETE, FLEX_RATE, ANGLE, TRANS_RATE, SHADOW_RATE, BLUR_RADIUS
    }

    enum ShadowParam
    {
        STROKE_WIDTH, BLUR_RADIUS
    }

    enum EffectParam
    {
        SIZE, ANGLE, STROKE_WIDTH, HORIZONTAL_SIZE, VERTICAL_SIZE, INTERVAL, RANDOM_SCALE, TRANS_RATE, BLUR_RADIUS
    }

    enum BrushParam
    {
        STROKE_WIDTH, BLUR_RADIUS, CORNER_RATE, DISC_DEVIATION, DISC_LENGTH, ROTATE
    }

    enum TextParam
    {
        TEXT_SIZE, ANGLE, BLUR_RADIUS, BOLD_SIZE, LINE_INTERVAL, ROTATE
    }

    enum SaveTarget
    {
        OUTPUT, FOLDER
    }

    /**
     * NORMAL selects the normal size button in the cursor dialog; any other value, or null,
     * selects full size.
     */
    enum CursorSize
    {
        NORMAL, FULL
    }

    enum StrokeCap
    {
        STRAIGHT, ROUND
    }
}
