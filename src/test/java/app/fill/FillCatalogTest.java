package app.fill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.ads.BrushHelper;
import app.brush.ToolCatalogTest;

/**
 * Every fill index gives the fill of the icon table and fills a region through the call
 * LayerEditorView makes. Robolectric's default graphics paint no pixels: a plain fill's paint
 * must show a colour or shader, and a masked fill's draws are recorded in the mask's description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolCatalogTest.FlatPathMeasure.class)
public class FillCatalogTest {
    /** The fill icon table, index 0-74, without the "fill" suffix. */
    private static final String[] ICONS = ("simplecolor lineargradient1 lineargradient2 lineargradient3 lineargradient4"
            + " radialgradient1 radialgradient2 radialgradient3 radialgradient4 sweepgradient1 linestraight1 linedotted1"
            + " linemesh1 linemesh2 linemesh3 stripe1 stripe2 stripe3 stripe4 stripechevron1 stripechevron2"
            + " patternsquare1v2 patterndiamond1v2 patterntriangle1v2 printcircle1 printring1 printdiamond1 printcross1"
            + " printstar1 printheart1 printflower1 printclover1 checksimple1 checksimple2 checksimple3 checksimple4"
            + " checksimple5 checkombre1 checkshepherd1 checkhoundst1 checktartan4 checktartan3 checktartan1"
            + " checktartan2 checkburberry1 checkargyle1 jpcloisonne1 jpcloisonne2 jpyagasuri1v2 jpqinghaiwave1"
            + " jpqinghaiwave2 jprhombuswave1 jphempleaf1 jpsayagata1 jpsayagata2 jpweightconnect1 jpbasketcheck1"
            + " jpbasketcheck2 jphigaki1 jpturtleshell1 geometric1 patterntile1v2 patternbrick1v2 patternrooftile1v2"
            + " patternrooftile2v2 randomcircle1 randomsnow1 randomstar1 randomstone1 randomstone2 randomcircle2"
            + " randomrect1 randomfoam1 randomflower1 randomflower2").split(" ");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIndexCreatesItsFillAndFillsARegion() {
        assertEquals(75, ICONS.length);
        for (int i = 0; i < ICONS.length; i++) {
            BasePattern fill = BrushHelper.createPattern(context, i);
            // Some pattern names carry a "v2" that their icon lacks, and the other way round.
            assertEquals("index " + i, ICONS[i].replace("v2", ""),
                    fill.patternName.toLowerCase().replace("v2", "").replaceAll("fill$", ""));
            Bitmap layer = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            Bitmap mask = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            Path region = new Path();
            region.addRect(10, 10, 150, 120, Path.Direction.CW);
            Canvas layerCanvas = new Canvas(layer);
            // As LayerEditorView fills a closed region: offset to its top-left, bounds as its size.
            fill.drawMaskedPath(layerCanvas, new Matrix(), mask, region, 10, 10, 0, 0, 140, 110, BasePattern.RenderMode.CANVAS);
            if (fill.maskEnabled) {
                assertTrue(fill.patternName + " drew nothing", Shadows.shadowOf(mask).getDescription().contains("\n"));
            } else {
                Paint paint = Shadows.shadowOf(layerCanvas).getDrawnPathPaint(0);
                assertTrue(fill.patternName + " drew nothing", paint.getShader() != null || Color.alpha(paint.getColor()) > 0);
            }
        }
        assertNull(BrushHelper.createPattern(context, 75));
    }

    @Test
    public void blendAveragesEachChannelAndGradientSpansTheBox() {
        assertEquals(0x7F406000, BrushHelper.blendColors(new int[]{0xFF000000, 0x0080C100}));
        assertEquals(0xFF102030, BrushHelper.blendColors(new int[]{0xFF102030}));
        // Left to right across the middle, and top to bottom for 90 degrees.
        assertArrayEquals(new float[]{10, 60, 210, 60}, BrushHelper.gradientEndpoints(10, 20, 210, 100, 0), 1e-3f);
        assertArrayEquals(new float[]{110, 20, 110, 100}, BrushHelper.gradientEndpoints(10, 20, 210, 100, 90), 1e-3f);
        // At 45 degrees on a square the ends are the corners.
        assertArrayEquals(new float[]{0, 0, 100, 100}, BrushHelper.gradientEndpoints(0, 0, 100, 100, 45), 1e-3f);
    }
}
