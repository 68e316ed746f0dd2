package shape;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.brush.ToolCatalogTest;

/**
 * Every shape index builds a non-empty path and draws it through the calls LayerEditorView makes.
 * Robolectric's default graphics records each draw in the bitmap's description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolCatalogTest.FlatPathMeasure.class)
public class ShapeCatalogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIndexBuildsAndDrawsItsShape() {
        for (int i = 0; i < 40; i++) {
            BaseShape shape = ShapeFactory.create(context, i);
            // startShapeDrag builds the path; applyRange scales it to the dragged box and draws it.
            shape.buildPath();
            Path shapePath = shape.path;
            assertFalse(shape.name + " built an empty path", shapePath.isEmpty());
            Path touchPath = new Path();
            touchPath.set(shapePath);
            if (!shape.lineOnly) {
                Matrix box = new Matrix();
                box.setScale(150 / shape.shapeWidth, 120 / shape.shapeHeight);
                box.postTranslate(20, 30);
                touchPath.transform(box);
            }
            Bitmap layer = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            String before = Shadows.shadowOf(layer).getDescription();
            new Canvas(layer).drawPath(touchPath, new Paint(shape.getPaint()));
            assertNotEquals(shape.name + " drew nothing", before, Shadows.shadowOf(layer).getDescription());
        }
        assertNull(ShapeFactory.create(context, 40));
    }

    @Test
    public void builtPathFillsItsBoxFromTheOrigin() {
        // Shapes built around the origin (flowers, clovers, the ginkgo leaf) must be moved into
        // their box, or the editor's handles and the preview's fit miss the drawn outline.
        for (int i = 0; i < 40; i++) {
            BaseShape shape = ShapeFactory.create(context, i);
            shape.buildPath();
            RectF bounds = new RectF();
            shape.path.computeBounds(bounds, true);
            String box = shape.name + " " + bounds + " in " + shape.shapeWidth + "x" + shape.shapeHeight;
            assertTrue(box, bounds.left >= -0.5f && bounds.top >= -0.5f);
            assertTrue(box, bounds.right <= shape.shapeWidth + 0.5f && bounds.bottom <= shape.shapeHeight + 0.5f);
            assertTrue(box, shape.shapeWidth > 0 && shape.shapeHeight > 0);
        }
    }
}
