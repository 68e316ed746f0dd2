/*
 * Lays semi-transparent stamps along a touch stroke at a fixed spacing, each stamp either a vector
 * path or a prerendered bitmap. handleBitmapTouch records the touch points. On ACTION_DOWN it
 * resets distanceAlong and builds the stamp through createStamp or buildPath. On move and up it
 * rebuilds strokePath, with buildCurveWithLengths or with drawShape for shape mode on the canvas,
 * and then calls drawAlongPath. drawAlongPath keeps distanceAlong between calls, so each call
 * continues from where the previous one stopped; its pathCount argument picks fade-in, fade-out or
 * constant alpha, and per-stamp random scale and rotation go through the shared scaleMatrix.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import java.util.Random;

/**
 * AlphaBrush — 半透明戳记笔刷
 *
 * 沿路径按固定间距铺印戳记（矢量路径或预渲染图），半透明戳记相互重叠；
 * 平滑模式下起笔渐入，开启 useTaper 时抬笔渐出。
 */
public class AlphaBrush extends PaintedBrush {

    public Path   strokePath        = new Path();   // 触摸点生成的笔画路径
    public Path   stampPath         = new Path();   // 戳记路径（useBitmapStamp 为 false 时使用）
    public Path   transformedPath   = new Path();  // stampPath 的变换结果（缓存，复用对象避免GC）
    public Matrix  scaleMatrix;  // 戳记的缩放+旋转 Matrix，避免每采样点 new

    public AlphaBrush(Context context) {
        super(context);
        this.brushName        = "AlphaBrush";
        // ── 模式开关 ──────────────────────────────────────────────
        this.smoothStroke     = true;
        this.useBitmapStamp   = false;
        this.useSmoothing     = true;
        this.useTaper         = true;
        this.randomRotate     = false;
        this.randomScale      = false;

        this.scaleMatrix      = new Matrix();
        context.getResources();
        this.random           = new Random();
        // With density 100, an opaque color gives each stamp an alpha of 255/255 × 100 = 100,
        // about 39% opaque, so overlapping stamps build up darker.
        this.density          = 100;

        // ── 尺寸（float）─────────────────────────────────────────
        this.size        = 5;
        this.defaultSize       = 5;
        this.minSize          = 1;
        this.maxSize          = 200;
        this.sizeStep         = 1;

        // ── 模糊 ──────────────────────────────────────────────────
        this.shadowEnabled     = false;

        // ── 角度 ──────────────────────────────────────────────────
        this.hasBlurType  = false;
        this.rotationRange    = 360;

        // ── 颜色 ──────────────────────────────────────────────────
        this.defaultColors    = new int[]{Color.BLACK};
        this.colors           = new int[]{Color.BLACK};



        // ── 采样预览 ─────────────────────────────────────────────
        this.brushSize        = 20;

        this.sampleColors     = new int[]{Color.BLACK}; // 采样预览用颜色
    }

    // ── 创建模式 ────────────────────────────────────────────────

    /**
     * 创建预渲染的笔刷戳记图像
     * @return 戳记图像，默认 null
     */
    public Bitmap createStamp(RenderMode renderMode) { return null; }

    /** 构建戳记路径，由子类提供 */
    public void buildPath(Path path, RenderMode renderMode) { throw new NullPointerException(); }

    // ── 状态 ────────────────────────────────────────────────────
    public Bitmap stampBitmap;                                        // 预渲染的笔刷图像
    /**
     * Reset to 0 on ACTION_DOWN and in canvas shape mode, and advanced by the spacing inside
     * drawAlongPath; it is the arc length where the next stamp goes.
     */
    public float  distanceAlong;                              // 当前已铺印到的路径长度
    public float  brushSize;                                // 采样预览时的笔刷大小

    // ── 模式开关 ────────────────────────────────────────────────
    public boolean useBitmapStamp;          // 使用预渲染戳记图（true = createStamp，false = buildPath 路径）
    public boolean useSmoothing;            // 平滑曲线，起笔渐入
    public boolean useTaper;                // 抬笔渐出
    public boolean randomRotate;    // 戳记随机旋转
    public boolean randomScale;             // 戳记随机缩放
    /** 戳记在颜色完全不透明时的 alpha 上限 */
    public int    density;

    // ── 随机范围 ────────────────────────────────────────────────
    public int     rotationRange; // 旋转角度范围（度），默认360=全范围
    /**
     * Must stay below 100, since drawAlongPath calls random.nextInt(100 - minScalePercent) and
     * nextInt needs a positive bound; with 70 the scale runs from 0.70 to 0.99.
     */
    public int     minScalePercent = 70; // 缩放最小百分比（如70=从70%到100%），值越小差异越大

    // 随机数
    public Random  random;

    public int[]   sampleColors;

    /** 沿路径的戳记间距，由子类提供 */
public float getSpacing(float size){ throw new NullPointerException(); }
    @Override
    public final boolean handleBitmapTouch(Bitmap b, MotionEvent e,
                                            float bx, float by, Matrix inv, RenderMode renderMode) {

        RenderMode RENDER_CANVAS = RenderMode.CANVAS;
        RenderMode RENDER_SAMPLE = RenderMode.SAMPLE;
        final int op = e.getActionMasked();

        // The preview uses brushSize and the canvas uses size; the curve gets half of it in
        // pixels.
        float bs = renderMode == RENDER_SAMPLE ? brushSize  : this.size;

        // Starts a new stroke: the first point keeps the pressure as its third value, and the
        // stamp is built once here so every later move of this stroke reuses it.
        if (op == MotionEvent.ACTION_DOWN) {
            touchPoints.clear();
            pointIndex = 0;

            float[] point = {bx, by, e.getPressure()};
            touchPoints.add(point);

            distanceAlong = 0;

            if (useBitmapStamp){
                stampBitmap = createStamp(renderMode);
            }else
                buildPath(stampPath, renderMode);

        } else if (op == MotionEvent.ACTION_MOVE) {
            // A move with no preceding down has no points and is ignored.
            if (touchPoints.size() == 0) return false;

            float[]  previousPoint     = {bx, by, e.getPressure()};
            touchPoints.add(previousPoint);

            // Number of segments so far, one less than the number of recorded points.
            int      count = (touchPoints.size() - 1);
            int      pathCount;
            // Freehand curve for shapeType 1 or any non-canvas mode; the else branch is shape mode
            // on the canvas.
            if (shapeType == 1 || renderMode != RENDER_CANVAS) {
                pathCount = 3;
                // 平滑模式下前 3 个点不绘制
                if (useSmoothing && count < 3) return true;
                // The last argument is half the brush width in pixels, e.g. size 5 at
                // screenDensity 3 gives 7.5.
                buildCurveWithLengths (strokePath, false, useSmoothing, useTaper,  bs * screenDensity * 0.5f);
                // In smoothing mode the first draw happens when count reaches 3, so pathCount 1
                // fades the stamps in over that first stretch; later moves draw at constant alpha.
                drawAlongPath(renderMode, b, strokePath, inv, useSmoothing && count == 3 ? 1 : pathCount);
            } else {
                pathCount = 3;
                drawShape(strokePath, shapeType);
                Path    p  = strokePath;
                bitmapCanvas.setBitmap(b);
                // The bitmap is painted with clearPaint and stamping restarts at distance 0, so
                // each move draws the whole shape again.
                bitmapCanvas.drawPaint(clearPaint);
                distanceAlong = 0;
                segmentMeasure.setPath(p, false);
                drawAlongPath(renderMode, b, p, inv, pathCount);
            }

        } else if (op == MotionEvent.ACTION_UP) {
            // 无移动不产生任何效果
            if (touchPoints == null || touchPoints.size() < 2) return false;
            // In canvas shape mode the whole shape was already redrawn on the last move, so
            // lifting adds nothing more.
            if (shapeType != 1 && renderMode == RENDER_CANVAS) return true;

            int pathCount;
            // With taper on, the final call fades stamps out from the last drawn distance to the
            // end of the curve; buildCurveWithLengths gets true here and false on moves.
            pathCount = useTaper ? 2 : 3;
            buildCurveWithLengths (strokePath, true, useSmoothing, useTaper, bs * screenDensity * 0.5f);
            drawAlongPath(renderMode, b, strokePath, inv, pathCount);

        }
        return true;
    }

    // ── 路径绘制 ──────────────────────────────────────────────

    /** 从 distanceAlong 起沿路径铺印戳记；pathCount 1 = 渐入，2 = 渐出，其他 = 不渐变 */
    public final void drawAlongPath(RenderMode renderMode, Bitmap b, Path path, Matrix m, int pathCount){
        // Preview mode reads brushSize, sampleColors, defaultShadow and blur style 0 instead of
        // the user settings.
        float bs0 = renderMode == RenderMode.SAMPLE ? brushSize : this.size;
        int sC = renderMode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        float shadow0 = renderMode == RenderMode.SAMPLE ? defaultShadow : shadow;
        int bS = renderMode == RenderMode.SAMPLE ? 0                    : blurStyle;

        bitmapCanvas.setBitmap(b);

        // A copy of fillPaint, so the per-stamp alpha and mask filter set below do not touch the
        // shared paint.
        final Paint dPaint = new Paint(fillPaint);
        dPaint.setColor(sC);

        float    size      = screenDensity * bs0;     // dp → 像素
        float    bb        = density;
        // e.g. color alpha 255 and density 100 give a baseAlpha of 100; color alpha 128 gives 50.
        int      baseAlpha = (int) (Color.alpha(sC) / 255.0f * bb);

        float spacing   = getSpacing(bs0);

        segmentMeasure.setPath(path, false);
        float length = segmentMeasure.getLength();

        float pos[] = new float[]{0, 0};
        float tan[] = new float[]{0, 0};

        // The fade ratio is measured from where this call started, so a fade covers only the
        // length added since the previous call.
        float advanceStart = distanceAlong;

        while (distanceAlong < length) {
            float alp;

            // e.g. with advanceStart 40 and length 140, a stamp at 90 gets alp 0.5 for both
            // fade-in and fade-out; at 40 fade-in gives 0 and the stamp is skipped.
            if(pathCount==1)
                alp = (distanceAlong - advanceStart) / (length - advanceStart);
            else if(pathCount==2)
                alp = 1.0f - (distanceAlong - advanceStart) / (length - advanceStart);
            else
                alp = 1.0f;

            // Stamps with zero alpha are skipped, but distanceAlong still advances below.
            if(alp>0 && segmentMeasure.getPosTan(distanceAlong, pos, tan)){

                bitmapCanvas.save();

                // setMatrix replaces the canvas matrix with m, the matrix passed to
                // handleBitmapTouch; save and restore keep this and the translate to a single
                // stamp.
                bitmapCanvas.setMatrix(m);
                dPaint.setAlpha((int)(baseAlpha * alp));

                float s;
                if (randomScale) {
                    int minP = minScalePercent;
                    s = (random.nextInt(100 - minP) + minP) / 100f;
                }else {
                    s = 1.0f;
                }

                // 位图戳记以左上角定位，需要偏移半个戳记
                float ss;
                if (useBitmapStamp) {
                    // A bitmap is drawn from its top-left corner, so it is shifted back by half
                    // the scaled stamp size; e.g. 15 px at scale 0.8 shifts it 6 px.
                    ss = 0.5f * size * s;
                } else {
                    ss = 0;
                }

                bitmapCanvas.translate(pos[0] - ss, pos[1] - ss);

                // setScale resets scaleMatrix for each stamp, so rotations from earlier stamps do
                // not build up.
                scaleMatrix.setScale(s, s);

                if (randomRotate) {
                    int range = rotationRange;
                    // e.g. a range of 360 gives an extra angle from -180 to 179 degrees; the range
                    // must be positive for nextInt.
                    float extraRotation = random.nextInt(range) - (int) (range * 0.5f);
                    // Rotates about (ss, ss), which is the origin for path stamps.
                    scaleMatrix.postRotate(extraRotation, ss, ss);
                }

                if (shadowEnabled && shadow0 > 0) {
                    // The blur radius is s × size × shadow / 100, e.g. scale 1, 15 px and shadow
                    // 20 give 3 px.
                    float blurRadius = BrushMath.scaleRatio(s, size, shadow0, 100.0f);
                    BlurMaskFilter.Blur bs = toBlurStyle(bS);
                    dPaint.setMaskFilter(new BlurMaskFilter(blurRadius, bs));
                }

                if (useBitmapStamp) {
                    bitmapCanvas.drawBitmap(stampBitmap, scaleMatrix, dPaint);
                } else if (!randomScale && !randomRotate) {
                    bitmapCanvas.drawPath(stampPath, dPaint);
                } else {
                    stampPath.transform(scaleMatrix, transformedPath);
                    bitmapCanvas.drawPath(transformedPath, dPaint);
                }

                bitmapCanvas.restore();
            }

            // Spacing comes from getSpacing with the unscaled size, and it must be positive for
            // this loop to end.
            distanceAlong += spacing;
        }
    }

    @Override
    public final Paint[] createPaints() {
        // Returns only strokePaint; the stamps themselves are drawn with the copy of fillPaint
        // made in drawAlongPath.
        return new Paint[]{strokePaint};
    }

}
