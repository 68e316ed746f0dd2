/*
 * Turns an integer brush kind into a new brush object and provides static builders for small Path
 * shapes centred on the origin. create covers kinds 0 to 114 and returns null for anything else,
 * and only the pressure-size kinds also receive the SharedPreferences. circlePath, petalPath,
 * linePath, scatterDots and scatterCircles each reset the Path they are given before writing a
 * full outline scaled by their size arguments, so the caller's Path is replaced, not extended. The
 * two scatter builders draw their jitter from the supplied Random, so a seeded Random reproduces
 * the same pattern.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;

import java.util.Random;

public final class BrushFactory {

    /**
     * Matches brushKind against each value from 0 to 114 in turn and builds a new instance on the
     * first match. Any other value, including a negative one, falls through to null, so callers
     * must check the result. The digits in class names do not follow the kind numbers: kind 83
     * builds MultiFlower6Brush and kind 84 builds MultiFlower2Brush. A kind therefore maps to a
     * class only through this table.
     */
    public static BrushBase create(Context context, SharedPreferences prefs, int brushKind) {
        if (brushKind == 0) {
            return new BorderBasic1Brush(context);
        } else if (brushKind == 1) {
            return new BorderBasic2Brush(context);
        } else if (brushKind == 2) {
            return new BorderBasicBrush(context);
        } else if (brushKind == 3) {
            return new RandomBorderBrush3(context);
        } else if (brushKind == 4) {
            return new RandomBorderBrush4(context);
        } else if (brushKind == 5) {
            return new RandomBorderBrush(context);
        } else if (brushKind == 6) {
            return new RandomBorderBrush2(context);
        } else if (brushKind == 7) {
            return new BorderRandom5Brush(context);
        } else if (brushKind == 8) {
            return new BorderRandom6Brush(context);
        } else if (brushKind == 9) {
            return new BorderRandomBrush(context);
        } else if (brushKind == 10) {
            // Kinds 10 to 19 are the only ones whose constructors take prefs; every other kind
            // ignores it.
            return new PressureSizeBrush(context, prefs);
        } else if (brushKind == 11) {
            return new PressureSize2Brush(context, prefs);
        } else if (brushKind == 12) {
            return new PressureSize3Brush(context, prefs);
        } else if (brushKind == 13) {
            return new PressureSize4Brush(context, prefs);
        } else if (brushKind == 14) {
            return new PressureSize5Brush(context, prefs);
        } else if (brushKind == 15) {
            return new PressureSize6Brush(context, prefs);
        } else if (brushKind == 16) {
            return new PressureSize7Brush(context, prefs);
        } else if (brushKind == 17) {
            return new PressureSize8Brush(context, prefs);
        } else if (brushKind == 18) {
            return new PressureSize9Brush(context, prefs);
        } else if (brushKind == 19) {
            return new PressureSizeFixedBrush(context, prefs);
        } else if (brushKind == 20) {
            return new AlphaShape1Brush(context);
        } else if (brushKind == 21) {
            return new AlphaShape2Brush(context);
        } else if (brushKind == 22) {
            return new AlphaShape3Brush(context);
        } else if (brushKind == 23) {
            return new AlphaShape4Brush(context);
        } else if (brushKind == 24) {
            return new AlphaShape5Brush(context);
        } else if (brushKind == 25) {
            return new BorderDash1Brush(context);
        } else if (brushKind == 26) {
            return new BorderParallel1Brush(context);
        } else if (brushKind == 27) {
            return new DiscFillBrush(context);
        } else if (brushKind == 28) {
            return new BorderShape1Brush(context);
        } else if (brushKind == 29) {
            return new BorderShape2Brush(context);
        } else if (brushKind == 30) {
            return new BorderCloud1Brush(context);
        } else if (brushKind == 31) {
            return new BorderWave1Brush(context);
        } else if (brushKind == 32) {
            return new BorderJagged1Brush(context);
        } else if (brushKind == 33) {
            return new DiscBorder1Brush(context);
        } else if (brushKind == 34) {
            return new ShapeRectBrush(context);
        } else if (brushKind == 35) {
            return new ShapeCircleBrush(context);
        } else if (brushKind == 36) {
            return new ShapeTsunaBrush(context);
        } else if (brushKind == 37) {
            return new ShapeRingBrush(context);
        } else if (brushKind == 38) {
            return new ShapeChain1Brush(context);
        } else if (brushKind == 39) {
            return new ShapeChain2Brush(context);
        } else if (brushKind == 40) {
            return new BorderSum1Brush(context);
        } else if (brushKind == 41) {
            return new BorderSum2Brush(context);
        } else if (brushKind == 42) {
            return new BorderDash2Brush(context);
        } else if (brushKind == 43) {
            return new ColorsCircle1Brush(context);
        } else if (brushKind == 44) {
            return new ColorsRect1Brush(context);
        } else if (brushKind == 45) {
            return new TransSize1Brush(context);
        } else if (brushKind == 46) {
            return new TransSize2Brush(context);
        } else if (brushKind == 47) {
            return new TransSize3Brush(context);
        } else if (brushKind == 48) {
            return new TransSize4Brush(context);
        } else if (brushKind == 49) {
            return new TransSize5Brush(context);
        } else if (brushKind == 50) {
            return new TransSize6Brush(context);
        } else if (brushKind == 51) {
            return new TransSize7Brush(context);
        } else if (brushKind == 52) {
            return new TransSize8Brush(context);
        } else if (brushKind == 53) {
            return new TransSizeBrush(context);
        } else if (brushKind == 54) {
            return new TransSize10Brush(context);
        } else if (brushKind == 55) {
            return new AlphaHair1Brush(context);
        } else if (brushKind == 56) {
            return new AlphaHair2Brush(context);
        } else if (brushKind == 57) {
            return new AlphaSmoke1Brush(context);
        } else if (brushKind == 58) {
            return new AlphaSmoke2Brush(context);
        } else if (brushKind == 59) {
            return new DiscCloudBrush(context);
        } else if (brushKind == 60) {
            return new DiscCircleBrush(context);
        } else if (brushKind == 61) {
            return new DiscRectBrush(context);
        } else if (brushKind == 62) {
            return new ColorsNature1Brush(context);
        } else if (brushKind == 63) {
            return new ColorsNature2Brush(context);
        } else if (brushKind == 64) {
            return new ColorsStone1Brush(context);
        } else if (brushKind == 65) {
            return new ColorsStoneBrush(context);
        } else if (brushKind == 66) {
            return new ColorsLeaf1Brush(context);
        } else if (brushKind == 67) {
            return new ColorsLeaf2Brush(context);
        } else if (brushKind == 68) {
            return new ColorsLeaf3Brush(context);
        } else if (brushKind == 69) {
            return new ColorsLeaf4Brush(context);
        } else if (brushKind == 70) {
            return new GrassBladeBrush(context);
        } else if (brushKind == 71) {
            return new GrassTuftBrush(context);
        } else if (brushKind == 72) {
            return new ColorsGrass3Brush(context);
        } else if (brushKind == 73) {
            return new ColorsClover1Brush(context);
        } else if (brushKind == 74) {
            return new ColorsClover2Brush(context);
        } else if (brushKind == 75) {
            return new LeafBasic1Brush(context);
        } else if (brushKind == 76) {
            return new LeafCherry1Brush(context);
        } else if (brushKind == 77) {
            return new LeafBambooBrush(context);
        } else if (brushKind == 78) {
            return new PalmLeafBrush(context);
        } else if (brushKind == 79) {
            return new MapleLeafBrush(context);
        } else if (brushKind == 80) {
            return new LeafGinkgo1Brush(context);
        } else if (brushKind == 81) {
            return new LeafPino1Brush(context);
        } else if (brushKind == 82) {
            return new MultiFlower1Brush(context);
        } else if (brushKind == 83) {
            return new MultiFlower6Brush(context);
        } else if (brushKind == 84) {
            return new MultiFlower2Brush(context);
        } else if (brushKind == 85) {
            return new MultiFlower3Brush(context);
        } else if (brushKind == 86) {
            return new MultiFlower4Brush(context);
        } else if (brushKind == 87) {
            return new MultiFlower5Brush(context);
        } else if (brushKind == 88) {
            return new MultiFlower7Brush(context);
        } else if (brushKind == 89) {
            return new ColorsFlower3Brush(context);
        } else if (brushKind == 90) {
            return new ColorsFlowerBrush(context);
        } else if (brushKind == 91) {
            return new ColorsFlower2Brush(context);
        } else if (brushKind == 92) {
            return new MultiBasicBrush(context);
        } else if (brushKind == 93) {
            return new ColorsFoam1Brush(context);
        } else if (brushKind == 94) {
            return new ColorsShine1Brush(context);
        } else if (brushKind == 95) {
            return new MultiStar1Brush(context);
        } else if (brushKind == 96) {
            return new MultiStar2Brush(context);
        } else if (brushKind == 97) {
            return new MultiStar3Brush(context);
        } else if (brushKind == 98) {
            return new LightBorder1Brush(context);
        } else if (brushKind == 99) {
            return new LightBorder2Brush(context);
        } else if (brushKind == 100) {
            return new RainbowBrush(context);
        } else if (brushKind == 101) {
            return new GradientTrans1Brush(context);
        } else if (brushKind == 102) {
            return new GradientInterval1Brush(context);
        } else if (brushKind == 103) {
            return new GradientTrans2Brush(context);
        } else if (brushKind == 104) {
            return new GradientInterval2Brush(context);
        } else if (brushKind == 105) {
            return new GradientTrailBrush(context);
        } else if (brushKind == 106) {
            return new ReverseGradientTrailBrush(context);
        } else if (brushKind == 107) {
            return new MultiColorGradientBrush(context);
        } else if (brushKind == 108) {
            return new MirroredGradientBrush(context);
        } else if (brushKind == 109) {
            return new LinearGradient5Brush(context);
        } else if (brushKind == 110) {
            return new LinearGradient6Brush(context);
        } else if (brushKind == 111) {
            return new LinearGradient7Brush(context);
        } else if (brushKind == 112) {
            return new LinearGradient8Brush(context);
        } else if (brushKind == 113) {
            return new LinearGradient9Brush(context);
        } else if (brushKind == 114) {
            return new LinearGradient10Brush(context);
        }
        // Reached for any kind outside 0 to 114.
        return null;
    }

    /**
     * A clockwise circle centred on the origin whose diameter is size times widthRatio. For
     * example, size 10 with widthRatio 0.8 gives radius 4.
     */
    public static void circlePath(Path path, float size, float widthRatio) {
        path.reset();
        path.addCircle(0, 0, size * widthRatio * 0.5f, Path.Direction.CW);
        path.close();
    }

    /**
     * A closed, lobed outline centred near the origin, scaled uniformly by bsz times bwr.
     */
    public static void petalPath(Path p, float bsz, float bwr) {
        p.reset();
        // Every coordinate is a fraction of scale. For example, bsz 20 and bwr 0.5 give scale 10,
        // so the top point is (0, -5), the right point (5, 0) and the bottom point (0, 5).
        float scale = bsz * bwr;
        // Starts at (-0.25, -0.25) of scale, passes notches at (0.15, -0.25) and (0.3, 0.1), and
        // the last curve returns to this start.
        p.moveTo(-0.25f * scale, -0.25f * scale);
        p.quadTo(-0.2f * scale, -0.5f * scale, 0 * scale, -0.5f * scale);
        p.quadTo(0.15f * scale, -0.5f * scale, 0.15f * scale, -0.25f * scale);
        p.quadTo(0.5f * scale, -0.2f * scale, 0.5f * scale, 0 * scale);
        p.quadTo(0.5f * scale, 0.1f * scale, 0.3f * scale, 0.1f * scale);
        p.quadTo(0.25f * scale, 0.5f * scale, 0 * scale, 0.5f * scale);
        p.quadTo(-0.4f * scale, 0.4f * scale, -0.25f * scale, -0.25f * scale);
        p.close();
    }

    /**
     * A vertical capsule centred on the origin, 0.2 strW wide and strW tall, with its corners
     * rounded by quadratic curves spanning 0.1 strW. For example, strW 30 spans x from -3 to 3 and
     * y from -15 to 15.
     */
    public static void linePath(Path linePath, float strW) {
        linePath.reset();
        // The outline starts at the top centre, runs down the right side and up the left, and ends
        // back at this point without a close() call.
        linePath.moveTo(0, -0.5f * strW);
        linePath.quadTo(0.1f * strW, -0.5f * strW, 0.1f * strW, -0.4f * strW);
        linePath.lineTo(0.1f * strW, 0.4f * strW);
        linePath.quadTo(0.1f * strW, 0.5f * strW, 0 * strW, 0.5f * strW);
        linePath.quadTo(-0.1f * strW, 0.5f * strW, -0.1f * strW, 0.4f * strW);
        linePath.lineTo(-0.1f * strW, -0.4f * strW);
        linePath.quadTo(-0.1f * strW, -0.5f * strW, 0 * strW, -0.5f * strW);
    }

    /**
     * Fills a disc of radius rad with small dots placed on a square grid and jittered.
     */
    public static void scatterDots(Path p, float wsq, float widthRatio, Random random) {
        p.reset();
        // The disc radius grows linearly with wsq, while the dot radius l below grows with its
        // square root. A larger wsq therefore gives more dots that are smaller relative to the
        // disc.
        float rad = (wsq * widthRatio) * 0.5f;
        float l = (float) (Math.sqrt(wsq) * widthRatio * 0.1f);
        // Grid spacing is six dot radii, and the first row and column sit 1.5 spacings inside the
        // disc edge.
        float intval = 6f * l;
        // Example: wsq 100 and widthRatio 1 give rad 50, l 1, spacing 6 and a first grid point at
        // -41. Columns run from -41 to 49 and rows from -41 to 49, and only grid points within 50
        // of the origin receive a dot. If wsq or widthRatio is 0, rad is 0 and the loop never
        // runs.
        float sx = -rad+1.5f*intval;
        float sy = -rad+1.5f*intval;
        float ix = sx;
        float iy = sy;
        // Walk a grid row by row and place jittered dots inside the circle
        while (iy < rad) {
            // The inside test uses the grid point before jitter, so a dot may extend up to 2 l
            // plus its radius beyond rad.
            if (Math.sqrt(iy * iy + ix * ix) <= rad) {
                // nextInt(5) - 2 shifts each axis by -2 to 2 dot radii. The x offset is drawn
                // before the y offset, which fixes the order of the Random calls.
                p.addCircle(ix + (random.nextInt(5) - 2) * l,
                        iy + (random.nextInt(5) - 2) * l, l, Path.Direction.CW);
            }
            ix += intval;
            // A column is still used when it lands exactly on rad, and only a column past rad
            // starts the next row.
            if (ix > rad) {
                iy += intval;
                ix = sx;
            }
        }
        p.close();
    }

    /**
     * Like scatterDots but coarser. Circles are larger, sit closer to the edge and have one of
     * three radii.
     */
    public static void scatterCircles(Path p, float wsq, float widthRatio, Random random) {
        p.reset();
        float rad = (wsq * widthRatio) * 0.5f;
        float l = (float) (Math.sqrt(wsq) * widthRatio * 0.2f);
        // Circle base radius l is 0.2 times sqrt(wsq) times widthRatio, and the grid spacing is
        // four base radii. The first grid point is half a spacing in from the edge.
        float intval = 4f * l;
        float sx = -rad+.5f*intval;
        // Example: wsq 100 and widthRatio 1 give rad 50, l 2, spacing 8 and a start at -46.
        // Columns run from -46 to 50 and rows from -46 to 42, because rows must stay below rad
        // while a column at exactly rad is kept.
        float sy = -rad+.5f*intval;
        float ix = sx;
        float iy = sy;
        // Walk a grid row by row and place jittered circles of random size inside the circle
        while (iy < rad) {
            if (Math.sqrt(iy * iy + ix * ix) <= rad) {
                // nextInt(3) gives 0, 1 or 2, so the radius is 1, 1.5 or 2 times l, which is 2, 3
                // or 4 in the example. This value is drawn before the x and y jitter.
                float radiusFactor = random.nextInt(3) * 0.5f + 1;
                // Each axis shifts by -1, 0 or 1 base radius.
                p.addCircle(ix + (random.nextInt(3) - 1) * l,
                        iy + (random.nextInt(3) - 1) * l,
                        l * radiusFactor, Path.Direction.CW);
            }
            ix += intval;
            if (ix > rad) {
                iy += intval;
                ix = sx;
            }
        }
        p.close();
    }

    // The following methods do nothing.

    public static void noOpCreate(Context context, SharedPreferences prefs, int brushKind, float floatValue, byte byteValue, short shortValue, int intValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpCreate(Context context, SharedPreferences prefs, int brushKind, float floatValue, int intValue, short shortValue, byte byteValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpCreate(Context context, SharedPreferences prefs, int brushKind, int intValue, byte byteValue, short shortValue, float floatValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpCirclePath(Path path, float size, float widthRatio, float floatValue, char charValue, short shortValue, boolean flag) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpCirclePath(Path path, float size, float widthRatio, short shortValue, char charValue, float floatValue, boolean flag) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpCirclePath(Path path, float size, float widthRatio, short shortValue, float floatValue, char charValue, boolean flag) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpPetalPath(Path p, float bsz, float bwr, char charValue, String text, float floatValue, byte byteValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpPetalPath(Path p, float bsz, float bwr, String text, byte byteValue, char charValue, float floatValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpPetalPath(Path p, float bsz, float bwr, String text, byte byteValue, float floatValue, char charValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpLinePath(Path linePath, float strW, int intValue, short shortValue, char charValue, String text) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpLinePath(Path linePath, float strW, String text, char charValue, short shortValue, int intValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpLinePath(Path linePath, float strW, String text, short shortValue, char charValue, int intValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpScatterDots(Path p, float wsq, float widthRatio, Random random, char charValue, float floatValue, String text, int intValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpScatterDots(Path p, float wsq, float widthRatio, Random random, int intValue, char charValue, String text, float floatValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpScatterDots(Path p, float wsq, float widthRatio, Random random, String text, int intValue, char charValue, float floatValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpScatterCircles(Path p, float wsq, float widthRatio, Random random, byte byteValue, int intValue, String text, float floatValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpScatterCircles(Path p, float wsq, float widthRatio, Random random, int intValue, String text, float floatValue, byte byteValue) {
        double padding = 42 * 210 + 210;
    }

    public static void noOpScatterCircles(Path p, float wsq, float widthRatio, Random random, String text, byte byteValue, int intValue, float floatValue) {
        double padding = 42 * 210 + 210;
    }
}
