package app.ads;

import android.content.Context;
import android.graphics.Color;

import app.fill.BasePattern;
import app.fill.BasketCheck1Fill;
import app.fill.BasketCheckPatternFill;
import app.fill.CheckArgyleFill;
import app.fill.CheckBurberryFill;
import app.fill.CheckHoundsFill;
import app.fill.CheckOmbreFill;
import app.fill.CheckShepherdFill;
import app.fill.CheckSimple1Pattern;
import app.fill.CheckSimple2Pattern;
import app.fill.CheckSimple3Fill;
import app.fill.CheckSimple4Fill;
import app.fill.CheckSimple5Fill;
import app.fill.CheckTartan1Fill;
import app.fill.CheckTartan2Fill;
import app.fill.CheckTartan3Fill;
import app.fill.CheckTartan4Fill;
import app.fill.ChevronStripePattern;
import app.fill.CirclePrintPattern;
import app.fill.Cloisonne1PatternFill;
import app.fill.Cloisonne2PatternFill;
import app.fill.CloverPrintPattern;
import app.fill.CrossPrintPattern;
import app.fill.CurvedStripePattern;
import app.fill.DiamondPrintFill;
import app.fill.DottedLineFill;
import app.fill.FlowerPrintFill;
import app.fill.Geometric1Fill;
import app.fill.GradientStripePattern;
import app.fill.HeartPrintPattern;
import app.fill.HempLeafPattern;
import app.fill.HigakiPattern;
import app.fill.LineMesh2Fill;
import app.fill.LineMeshFill;
import app.fill.LineMeshPattern;
import app.fill.LineStraightPattern;
import app.fill.LinearGradient1Fill;
import app.fill.LinearGradient2Fill;
import app.fill.LinearGradient3Fill;
import app.fill.LinearGradient4Fill;
import app.fill.PatternBrickFill;
import app.fill.PatternDiamondFill;
import app.fill.QinghaiWaveFill1;
import app.fill.QinghaiWaveFill2;
import app.fill.RadialGradient1Fill;
import app.fill.RadialGradient2Fill;
import app.fill.RadialGradient3Fill;
import app.fill.RadialGradient4Fill;
import app.fill.RandomCircle1Pattern;
import app.fill.RandomCircle2Pattern;
import app.fill.RandomFlower2Fill;
import app.fill.RandomFlowerPattern;
import app.fill.RandomFoam1Fill;
import app.fill.RandomRect1Fill;
import app.fill.RandomSnow1Fill;
import app.fill.RandomStarFill;
import app.fill.RandomStoneFill;
import app.fill.RandomStoneFill2;
import app.fill.RhombusWaveFill1;
import app.fill.RingPattern;
import app.fill.RoofTile1Fill;
import app.fill.RoofTile2Fill;
import app.fill.SayagataPattern;
import app.fill.SimpleColorFill;
import app.fill.Square1Fill;
import app.fill.StarPattern;
import app.fill.Stripe1Fill;
import app.fill.Stripe2PatternFill;
import app.fill.Stripe3PatternFill;
import app.fill.SweepGradientFill;
import app.fill.TilePattern;
import app.fill.TilePatternFill;
import app.fill.TrianglePatternFill;
import app.fill.TurtleShellPattern;
import app.fill.WeightConnectPattern;
import app.fill.YagasuriPattern;

/**
 * Fill factory and the colour/gradient helpers the fills share.
 */
public final class BrushHelper {

    /**
     * Maps a catalog index (the order of the fill icon table) to a new fill; any other index gives
     * null.
     */
    public static BasePattern createPattern(Context context, int index) {
        switch (index) {
            case 0: return new SimpleColorFill(context);
            case 1: return new LinearGradient1Fill(context);
            case 2: return new LinearGradient2Fill(context);
            case 3: return new LinearGradient3Fill(context);
            case 4: return new LinearGradient4Fill(context);
            case 5: return new RadialGradient1Fill(context);
            case 6: return new RadialGradient2Fill(context);
            case 7: return new RadialGradient3Fill(context);
            case 8: return new RadialGradient4Fill(context);
            case 9: return new SweepGradientFill(context);
            case 10: return new LineStraightPattern(context);
            case 11: return new DottedLineFill(context);
            case 12: return new LineMeshFill(context);
            case 13: return new LineMesh2Fill(context);
            case 14: return new LineMeshPattern(context);
            case 15: return new Stripe1Fill(context);
            case 16: return new Stripe2PatternFill(context);
            case 17: return new Stripe3PatternFill(context);
            case 18: return new GradientStripePattern(context);
            case 19: return new ChevronStripePattern(context);
            case 20: return new CurvedStripePattern(context);
            case 21: return new Square1Fill(context);
            case 22: return new PatternDiamondFill(context);
            case 23: return new TrianglePatternFill(context);
            case 24: return new CirclePrintPattern(context);
            case 25: return new RingPattern(context);
            case 26: return new DiamondPrintFill(context);
            case 27: return new CrossPrintPattern(context);
            case 28: return new StarPattern(context);
            case 29: return new HeartPrintPattern(context);
            case 30: return new FlowerPrintFill(context);
            case 31: return new CloverPrintPattern(context);
            case 32: return new CheckSimple1Pattern(context);
            case 33: return new CheckSimple2Pattern(context);
            case 34: return new CheckSimple3Fill(context);
            case 35: return new CheckSimple4Fill(context);
            case 36: return new CheckSimple5Fill(context);
            case 37: return new CheckOmbreFill(context);
            case 38: return new CheckShepherdFill(context);
            case 39: return new CheckHoundsFill(context);
            case 40: return new CheckTartan4Fill(context);
            case 41: return new CheckTartan3Fill(context);
            case 42: return new CheckTartan1Fill(context);
            case 43: return new CheckTartan2Fill(context);
            case 44: return new CheckBurberryFill(context);
            case 45: return new CheckArgyleFill(context);
            case 46: return new Cloisonne1PatternFill(context);
            case 47: return new Cloisonne2PatternFill(context);
            case 48: return new YagasuriPattern(context);
            case 49: return new QinghaiWaveFill1(context);
            case 50: return new QinghaiWaveFill2(context);
            case 51: return new RhombusWaveFill1(context);
            case 52: return new HempLeafPattern(context);
            case 53: return new TilePattern(context);
            case 54: return new SayagataPattern(context);
            case 55: return new WeightConnectPattern(context);
            case 56: return new BasketCheck1Fill(context);
            case 57: return new BasketCheckPatternFill(context);
            case 58: return new HigakiPattern(context);
            case 59: return new TurtleShellPattern(context);
            case 60: return new Geometric1Fill(context);
            case 61: return new TilePatternFill(context);
            case 62: return new PatternBrickFill(context);
            case 63: return new RoofTile1Fill(context);
            case 64: return new RoofTile2Fill(context);
            case 65: return new RandomCircle1Pattern(context);
            case 66: return new RandomSnow1Fill(context);
            case 67: return new RandomStarFill(context);
            case 68: return new RandomStoneFill(context);
            case 69: return new RandomStoneFill2(context);
            case 70: return new RandomCircle2Pattern(context);
            case 71: return new RandomRect1Fill(context);
            case 72: return new RandomFoam1Fill(context);
            case 73: return new RandomFlowerPattern(context);
            case 74: return new RandomFlower2Fill(context);
            default: return null;
        }
    }

    /**
     * The channel-wise average (alpha included) of the given ARGB colours.
     */
    public static int blendColors(int[] colors) {
        int a = 0, r = 0, g = 0, b = 0;
        for (int c : colors) {
            a += Color.alpha(c);
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        int n = colors.length;
        return Color.argb(a / n, r / n, g / n, b / n);
    }

    /**
     * {x0, y0, x1, y1} of a line through the centre of the box (left, top, right, bottom) at angle
     * degrees (clockwise on screen, 0 = left to right), long enough that the lines at right angles
     * through its ends just touch the box's corners.
     */
    public static float[] gradientEndpoints(float left, float top, float right, float bottom, float angle) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float half = (Math.abs((right - left) * cos) + Math.abs((bottom - top) * sin)) * 0.5f;
        float cx = (left + right) * 0.5f, cy = (top + bottom) * 0.5f;
        return new float[]{cx - cos * half, cy - sin * half, cx + cos * half, cy + sin * half};
    }
}
