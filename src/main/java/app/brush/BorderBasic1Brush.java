package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * Plain stroke brush with a configurable cap and optional blur.
 */
public class BorderBasic1Brush extends BrushBase {

    // ── Stroke paint (base style) ──────────────────────────────────────
    public Paint outlinePaint;

    // ── Construction ──────────────────────────────────────────────────

    public BorderBasic1Brush(Context context) {
        super(context);
        brushName     = "BorderBasic1Brush";
        // Size ranges from 0.1 to 20 in steps of 0.1, and value and target both start at 1.
        size     = defaultSize = 1f;  minSize = 0.1f;  maxSize = 20f; sizeStep = 0.1f;
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle     = 0;
        hasCapType = true;
        capStyle      = defaultCapStyle = 1;
        defaultColors = new int[] { 0xFF000000 };
        colors        = new int[] { 0xFF000000 };

        // Configure the base stroke paint
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Creates a single paint: a copy of the base stroke paint with cap, width, blur, and the first color applied.
     */
    @Override
    public final Paint[] createPaints() {
        // Settings are read at call time, so the paints must be recreated after any setting
        // changes.
        float baseStrokeWidth = size;
        float blurAmount      = shadow;
        int strokeCap         = capStyle;
        int blurStyleIdx      = blurStyle;

        Paint[] paints = new Paint[1];
        int c = 0;
        // Only colors[0] is used, so a one-entry colour array is enough.
        int color = colors[c];

        // Copy the base paint so it stays unchanged
        Paint paint = new Paint(outlinePaint);

        // cap style
        paint.setStrokeCap(toCapStyle(strokeCap));

        // stroke width — base size scaled by screen density
        paint.setStrokeWidth(screenDensity * baseStrokeWidth);

        // mask filter (blur) — only when blurAmount > 0
        if (blurAmount > 0) {
            // A zero or negative shadow skips this branch and leaves the paint with no mask
            // filter.
            float ratio  = BrushMath.scaleRatio(baseStrokeWidth, screenDensity, blurAmount, 100f);
            paint.setMaskFilter(new BlurMaskFilter(ratio, toBlurStyle(blurStyleIdx)));
        }

        // Apply color
        paint.setColor(color);

        // Store into array
        paints[0] = paint;

        return paints;
    }

}
