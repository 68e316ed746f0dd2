/*
 * Freehand eraser whose single paint clears pixels along a round-capped stroke, sized 1 to 200
 * with a default of 50, scaled by screen density. The constructor prepares a template stroke
 * paint; createPaints copies it and adds the current width, optional blur and the clearing
 * transfer mode.
 */
package eraser;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.brush.BrushMath;

public final class NormalEraseTool extends EraseTool {
    public Paint strokePaint;

    public NormalEraseTool(Context context) {
        super(context);
        this.toolName = "NormalErase";
        this.baseSize = 50.0f;
        this.defaultSize = 50.0f;
        this.minSize = 1.0f;
        this.maxSize = 200.0f;
        this.sizeStep = 1.0f;
        this.enabled = true;
        this.visible = true;
        this.blurStyle = 0;
        Paint p = new Paint(1);
        this.strokePaint = p;
        p.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.MITER);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.baseSize;
        float blur = this.blurRadius;
        int style = this.blurStyle;
        Paint p = new Paint(this.strokePaint);
        float scale = size * density;
        p.setStrokeWidth(scale);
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
}
