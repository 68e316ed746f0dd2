package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

import com.zenbedex.art.painting.R;

/**
 * 圆点效果笔刷 — 使用PathDashPathEffect（ROTATE样式）沿路径放置圆点
 *
 * 圆点间距为 blur * size，离散偏差由interval控制。
 */
public class DiscCircleBrush extends PathBrush {

    public DiscCircleBrush(Context context) {
        super(context);
        brushName = "DiscCircleBrush";
        this.size = 5;
        defaultSize = this.size;
        minSize = 1;
        maxSize = 50;
        sizeStep = 1;
        blurEnabled = true;
        this.blur = 5;
        defaultBlur = this.blur;
        blurStep = 0.1F;
        minBlur = 0.1F;
        maxBlur = 20;
        intervalLabel = context.getString(
                R.string.label_interval)
                + context.getString(
                        R.string.label_unit_rate);
        intervalEnabled = true;
        this.interval = 5;
        defaultInterval = this.interval;
        minInterval = 0;
        maxInterval = 20;
        intervalStep = 0.1F;
        deviationLabel =
                context.getString(
                        R.string.label_discrete_deviation)
                        + context.getString(
                        R.string.label_unit_rate);
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;
        sampleSize = 3;
        sampleBlur = 5;
        sampleInterval = 5;
    }

    /**
     * Returns {interval × size, deviation}. E.g. size 5, blur 5 and interval 5 give {25, 0.25 +
     * 2.5 = 2.75}. minInterval 0 lets the first value reach 0.
     */
    @Override
    public final float[] getSizes() {
        float blur = this.blur;
        float size = this.size;
        float interval = this.interval;
        float deviation = size * 0.05F
                + blur * size * 0.1F;
        return new float[]{
                interval * size, deviation};
    }

    /**
     * 创建圆点路径
     *
     * @param size 圆点直径
     * @return 圆点路径
     */
    public Path createDotPath(float size) {
        Path dotPath = new Path();
        dotPath.addCircle(0, 0, size * 0.5F,
                Path.Direction.CW);
        dotPath.close();
        return dotPath;
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float gap = this.blur;
        float blur = shadow;
        int mode = blurStyle;
        int color = colors[0];
        Paint paint = new Paint(strokePaint);
        // The advance is blur times the dot diameter. E.g. size 5, gap 5 and density 2 give
        // 10-pixel dots every 50 pixels. minBlur 0.1 keeps the advance positive, as
        // PathDashPathEffect requires.
        float spacing = gap * size * screenDensity;

        Path dotPath = createDotPath(
                size * screenDensity);
        float phase = 0;
        paint.setPathEffect(new PathDashPathEffect(
                dotPath, spacing, phase,
                PathDashPathEffect
                        .Style.ROTATE));
        paint.setColor(color);
        // The blur mask is attached only when shadow is positive.
        if (blur > 0) {
            paint.setMaskFilter(new BlurMaskFilter(
                    BrushMath.scaleRatio(size, screenDensity, blur, 100.0F),
                    toBlurStyle(mode)));
        }
        Paint[] result = new Paint[1];
        result[0] = paint;
        return result;
    }
}
