/*
 * Draws the same two-stroke glow as LightBorder1Brush, built on PathBrush with scatter enabled.
 * result[0] is the halo in colors[0], sized by the shine (shadow) slider. result[1] is a core in
 * colors[1] at half the brush size. Unlike LightBorder1Brush, both paints use SRC transfer mode,
 * so each replaces the pixels it covers instead of blending.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zenbedex.art.painting.R;

public final class LightBorder2Brush extends PathBrush {

    public Paint strokePaint2;

    public LightBorder2Brush(Context context) {
        super(context);
        brushName = "LightBorder2Brush";

        drawViaBuffer = true;
        pressureEnabled = true;
        this.size = 10.0f;
        defaultSize = 10.0f;
        minSize = 1.0f;
        maxSize = 100.0f;
        sizeStep = 1.0f;
        // These interval and blur defaults go to PathBrush; createPaints here reads neither.
        interval = 10.0f;
        defaultInterval = 10.0f;
        blur = 10.0f;
        defaultBlur = 10.0f;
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
        scatterEnabled = true;
        defaultColors = new int[]{-16735512, -1};
        colors = defaultColors.clone();

        // This template is only copied. Each paint then overrides its width, cap, colour, mask and
        // transfer mode.
        strokePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint2.setAntiAlias(true);
        strokePaint2.setDither(true);
        strokePaint2.setStyle(Paint.Style.STROKE);
        strokePaint2.setStrokeJoin(Paint.Join.ROUND);
        strokePaint2.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float shadow = this.shadow;
        int cap = capStyle;
        int[] cc = colors;

        Paint[] result = new Paint[2];
        float sz = size * screenDensity;

        result[0] = new Paint(strokePaint2);
        // Halo width is (shadow + 50)% of size. The default shadow 70 with size 10 at density 2
        // gives 24 px, blurred by 9.6 px. minShadow 1 and minSize 1 keep the width and blur radius
        // positive.
        float outerW = ((shadow + 50.0f) / 100.0f) * sz;
        result[0].setStrokeWidth(outerW);
        result[0].setStrokeCap(toCapStyle(cap));
        result[0].setColor(cc[0]);
        result[0].setMaskFilter(new BlurMaskFilter(outerW * 0.4f, BlurMaskFilter.Blur.NORMAL));
        // SRC on the halo as well means its soft edge overwrites what lies beneath it in the
        // buffer instead of fading over it.
        result[0].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        result[1] = new Paint(strokePaint2);
        // Example: size 10 at density 2 gives a 10 px core with a 2 px blur, which is narrower
        // than the 24 px halo.
        float innerW = sz * 0.5f;
        result[1].setStrokeWidth(innerW);
        result[1].setStrokeCap(toCapStyle(cap));
        result[1].setColor(cc[1]);
        result[1].setMaskFilter(new BlurMaskFilter(innerW * 0.2f, BlurMaskFilter.Blur.NORMAL));
        result[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return result;
    }
}
