/*
 * Draws a band of parallel lines along the path. createPaints builds one column of circles
 * spanning the brush width. PathDashPathEffect then stamps that column every 1 px along the path,
 * so each dot smears into a continuous line. The blur slider, labelled as a number, sets how many
 * lines there are, and rotateDashes decides whether the column turns with the path direction.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

import com.zenbedex.art.painting.R;

public final class BorderParallel1Brush extends BrushBase {

    public Paint strokePaint;
    public boolean rotateDashes;

    public BorderParallel1Brush(Context context) {
        super(context);
        brushName = "BorderParallel1Brush";
        rotateDashes = true;

        this.size = 30.0f;
        defaultSize = 30.0f;
        minSize = 10.0f;
        maxSize = 100.0f;
        sizeStep = 1.0f;

        blurEnabled = true;
        this.blur = 4.0f;
        defaultBlur = 4.0f;
        blurStep = 1.0f;
        minBlur = 2.0f;
        maxBlur = 10.0f;
        intervalLabel = context.getString(R.string.label_number);

        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float funcT = this.blur; // divisor = 2 * funcT - 1
        float shadow = this.shadow;
        int blur = blurStyle;
        int color = colors[0];

        Paint p = new Paint(strokePaint);
        float brushSize = size * screenDensity;
        Path dotPath = new Path();
        // minBlur 2 keeps the divisor at 3 or more, so it is never zero.
        float divisor = 2.0f * funcT - 1.0f;

        // For a whole-number blur n, this gives n dots of diameter size/(2n-1) separated by equal
        // gaps, filling the width exactly. Example: size 30 at density 2 is 60 px, and blur 4
        // gives divisor 7. That means r ≈ 4.29 and d ≈ 17.14, with centres at -25.71, -8.57, 8.57
        // and 25.71. The next centre would be 42.86, which fails y < 30.
        float r = (brushSize / divisor) * 0.5f;
        float d = (brushSize / divisor) * 2.0f;
        for (float y = -0.5f * brushSize + r; y < 0.5f * brushSize; y += d) {
            dotPath.addCircle(0.0f, y, r, Path.Direction.CW);
        }

        PathDashPathEffect.Style dashStyle = rotateDashes
            ? PathDashPathEffect.Style.ROTATE
            : PathDashPathEffect.Style.TRANSLATE;
        // An advance of 1 px with phase 0 makes the stamps overlap heavily along the path, turning
        // the dots into solid lines.
        p.setPathEffect(new PathDashPathEffect(dotPath, 1.0f, 0.0f, dashStyle));

        if (shadow > 0) {
            p.setMaskFilter(new BlurMaskFilter(
                BrushMath.scaleRatio(screenDensity, size, shadow, 100f), toBlurStyle(blur)));
        }
        p.setColor(color);
        return new Paint[]{p};
    }
}
