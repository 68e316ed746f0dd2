/*
 * Eraser that clears pixels by stamping a filled shape repeatedly along the stroke instead of
 * drawing a line. createPaints builds the shape through createShapePath, which subclasses
 * override, and wraps it in a path dash effect; the default shape is a square.
 */
package eraser;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.brush.BrushMath;

public class ShapeEraseTool extends EraseTool {
    /**
     * Static template paint, replaced by each constructor, so all shape tools share the one most
     * recently built.
     */
    public static Paint shapePaint;

    public ShapeEraseTool(Context context) {
        super(context);
        this.toolName = "Shape1Erase";
        this.usesPath = true;
        this.path = new Path();
        this.baseSize = 50.0f;
        this.defaultSize = 50.0f;
        this.minSize = 1.0f;
        this.maxSize = 200.0f;
        this.sizeStep = 1.0f;
        this.enabled = true;
        this.blurRadius = 0.0f;
        this.blurScale = 100.0f;
        this.alpha = 1.0f;
        this.visible = true;
        this.blurStyle = 0;
        Paint p = new Paint(1);
        shapePaint = p;
        p.setAntiAlias(true);
        shapePaint.setDither(true);
        shapePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.baseSize;
        float blur = this.blurRadius;
        int style = this.blurStyle;
        Paint p = new Paint(shapePaint);
        Path shapePath = createShapePath(size * density);
        float advance = 1.0f * density;
        PathDashPathEffect.Style dashStyle = PathDashPathEffect.Style.TRANSLATE;
        PathDashPathEffect dash = new PathDashPathEffect(shapePath, advance, 0.0f, dashStyle);
        p.setPathEffect(dash);
        if (blur > 0.0f) {
            float blurW = BrushMath.scaleRatio(size, density, blur, 100.0f);
            BlurMaskFilter.Blur blurType = toBlurStyle(style);
            BlurMaskFilter mask = new BlurMaskFilter(blurW, blurType);
            p.setMaskFilter(mask);
        }
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint[] arr = new Paint[1];
        arr[0] = p;
        return arr;
    }

    /**
     * Reuses this tool's own Path and returns it; size 100 gives a square from (-50,-50) to
     * (50,50) centred on the stroke point.
     */
    public Path createShapePath(float size) {
        this.path.reset();
        float half = 0.5f * size;
        float negHalf = size * (-0.5f);
        this.path.addRect(negHalf, negHalf, half, half, Path.Direction.CW);
        return this.path;
    }
}
