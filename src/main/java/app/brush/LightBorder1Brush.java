/*
 * Draws a glowing line as two round-joined strokes, both drawn through the buffer. result[0] is a
 * wide halo in colors[0], blurred by 40% of its width, and its width follows the shine (shadow)
 * slider. result[1] is a core in colors[1] at half the brush size, lightly blurred and written
 * with SRC transfer mode. Both paints take their cap from capStyle through toCapStyle.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zenbedex.art.painting.R;

public final class LightBorder1Brush extends BrushBase {

    public Paint strokePaint;

    public LightBorder1Brush(Context context) {
        super(context);
        brushName = "LightBorder1Brush";

        drawViaBuffer = true;
        pressureEnabled = true;
        this.size = 20.0f;
        defaultSize = 20.0f;
        minSize = 1.0f;
        maxSize = 100.0f;
        sizeStep = 1.0f;
        hasBlurType = false;

        shadowEnabled = true;
        this.shadow = 70.0f;
        defaultShadow = 70.0f;
        minShadow = 1.0f;
        maxShadow = 300.0f;
        blurLabel = context.getString(R.string.label_shine);
        randomAngleUnit = "%";
        hasCapType = true;
        capStyle = 1;
        defaultCapStyle = 1;
        // createPaints reads both entries: index 0 is the halo and index 1 is the core.
        defaultColors = new int[]{-16735512, -1};
        colors = defaultColors.clone();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float shadow = this.shadow;
        int cap = capStyle;
        int[] cc = colors;

        Paint[] result = new Paint[2];
        float sz = size * screenDensity;

        result[0] = new Paint(strokePaint);
        // The halo width is (shadow + 50)% of the size, so the 1 to 300 range gives 51% to 350%.
        // Example: size 20 at density 2 is 40 px, and shadow 70 gives 48 px blurred by 19.2 px.
        float outerW = ((shadow + 50.0f) / 100.0f) * sz;
        result[0].setStrokeWidth(outerW);
        // The cap chosen by capStyle replaces the template's round cap.
        result[0].setStrokeCap(toCapStyle(cap));
        result[0].setColor(cc[0]);
        result[0].setMaskFilter(new BlurMaskFilter(outerW * 0.4f, BlurMaskFilter.Blur.NORMAL));

        result[1] = new Paint(strokePaint);
        // Example: size 20 at density 2 gives a 20 px core blurred by 4 px.
        float innerW = sz * 0.5f;
        result[1].setStrokeWidth(innerW);
        result[1].setStrokeCap(toCapStyle(cap));
        result[1].setColor(cc[1]);
        result[1].setMaskFilter(new BlurMaskFilter(innerW * 0.2f, BlurMaskFilter.Blur.NORMAL));
        // SRC replaces the pixels it covers instead of blending over them, so the core's colour
        // and alpha overwrite the halo underneath.
        result[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return result;
    }
}
