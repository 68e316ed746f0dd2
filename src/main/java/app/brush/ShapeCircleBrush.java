package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

import com.zenbedex.art.painting.R;

/**
 * 圆形图形笔刷 — 使用PathDashPathEffect沿路径放置圆形点
 *
 * 基本原理：
 * 1. 将笔画路径转换为虚线路径，每个虚线段为一个圆形点
 * 2. 通过blur参数控制圆点的间隔大小，间隔越小点越密集
 * 3. 通过shadow参数控制圆点的模糊程度
 *
 * @see ShapeRectBrush 矩形变体
 */
public class ShapeCircleBrush extends BrushBase {

    /** 圆点绘制的画笔 */
    public Paint circlePaint;
    /** 圆形路径缓存，复用以避免重复创建 */
    public Path circlePath;
    /** 是否让虚线图形随路径方向旋转 */
    public boolean rotateDashes;
    public ShapeCircleBrush(Context context) {
        super(context);
        brushName = "ShapeCircleBrush";

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);

        circlePath = new Path();
        rotateDashes = false;
        this.size = 10;
        defaultSize = this.size;
        minSize = 3;
        maxSize = 50;
        sizeStep = 1;
        blurEnabled = true;
        this.blur = 1.5F;
        defaultBlur = this.blur;
        blurStep = 0.1F;
        minBlur = 0.1F;
        maxBlur = 10;
        intervalLabel = context.getString(
                R.string.label_interval) +
                context.getString(
                        R.string.label_unit_rate);
        intervalUnit = "";
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;
        sampleSize = 8;
        sampleBlur = 1.5F;
    }

    /**
     * 创建圆形路径，复用circlePath避免重复分配
     *
     * @param size 圆形直径
     * @return 圆形路径
     */
    public Path createCirclePath(float size) {
        // Returns the shared circlePath, which is reset on every call, so a caller must not keep
        // it across calls.
        circlePath.reset();
        circlePath.addCircle(0, 0, size / 2, Path.Direction.CW);
        return circlePath;
    }

    @Override
    public Paint[] createPaints() {
        float size = this.size;
        // blur serves as the spacing ratio here, and shadow as the blur amount.
        float gap = this.blur;
        float blur = shadow;
        int mode = blurStyle;
        int color = colors[0];

        Paint paint = new Paint(circlePaint);
        float spacing = computeDashAdvance(size, gap);

        // Dot diameter in pixels. In this class the local variable is the circlePath field itself.
        Path circlePath = createCirclePath(size * screenDensity);
        paint.setPathEffect(new PathDashPathEffect(circlePath,
                spacing, 0, rotateDashes
                ? PathDashPathEffect.Style.ROTATE
                : PathDashPathEffect.Style.TRANSLATE));

        if (blur > 0) {
            paint.setMaskFilter(new BlurMaskFilter(
                    BrushMath.scaleRatio(size, screenDensity, blur, 100.0F),
                    toBlurStyle(mode)));
        }
        paint.setColor(color);

        Paint[] result = new Paint[1];
        result[0] = paint;
        return result;
    }

    /**
     * 计算虚线段间距（dash长度）
     *
     * @param size 圆形/基础尺寸
     * @param gap 间隔比率因子
     * @return 虚线段间距
     */
    public float computeDashAdvance(float size, float gap) {
        // The advance equals the dot diameter times gap, so gap 1 makes dots touch. E.g. size 10,
        // gap 1.5 and density 2 give 20-pixel dots every 30 pixels. minBlur 0.1 keeps the advance
        // positive, as PathDashPathEffect requires.
        return size * screenDensity * gap;
    }
}
