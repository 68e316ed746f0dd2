/*
 * Draws a stroke as a chain of stemmed leaves laid along a path directly onto a bitmap.
 * handleBitmapTouch records touch points and calls drawStroke. drawStroke takes its path either
 * from the smooth freehand curve or from a rebuilt shape, measures it, and places a leaf at each
 * fixed step, turning the leaf toward the direction of travel. buildBasePath supplies the leaf
 * outline plus its length and width, and drawStroke scales spacing, side offset and warping from
 * these. pathOffset and mirrored persist between calls, so incremental draws resume where the last
 * one stopped; the static matrices, paths and Random are shared by all instances and replaced by
 * each constructor.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.zenbedex.art.painting.R;

import java.util.Random;

// 万葉緑17
public class LeafBasic1Brush extends PaintedBrush {

    /**
     * Which side the next leaf goes on. It flips after every drawn leaf and resets to true at
     * touch-down and on each full shape redraw.
     */
    public boolean mirrored; // 左右反転フラグ
    public Path basePath;
    /**
     * Static, so every instance shares these. buildBasePath uses petalMatrix for its translation
     * before drawStroke reuses it for each leaf, so the base path must be built first.
     */
    public static Matrix petalMatrix;
    public static Matrix skewMatrix;
    // パス上の描画位置
    public float pathOffset;
    public static Path transformedPath;
    public static Path strokePath;
    public static Random random;

    public LeafBasic1Brush(Context context) {
        super(context);
        brushName = "LeafBasic1Brush";
        smoothStroke = true;
        pressureEnabled = true;
        petalMatrix = new Matrix();
        skewMatrix = new Matrix();
        transformedPath = new Path();
        strokePath = new Path();
        random = new Random();
        basePath = new Path();
        mirrored = true;
        variantEnabled = true;
        variantLabel = context.getResources().getString(R.string.label_left_and_right_drawing);
        labels = context.getResources().getStringArray(R.array.left_and_right_drawing_array);

        variant = 0;
        defaultVariant = 0;
        size = 30f;
        defaultSize = 30f;
        minSize = 5;
        maxSize = 100;
        sizeStep = 1;

        blurEnabled = true;
        // In drawStroke, blur sets the spacing between leaf positions along the path, as a
        // multiple of the leaf width petal[1].
        blur = 1.0f;
        defaultBlur = 1.0f;
        blurStep = 0.1f;
        minBlur = 0.1f;
        maxBlur = 5.0f;

        intervalUnit = "";
        intervalLabel = context.getString(R.string.label_vertical_interval) + context.getString(R.string.label_unit_rate);
        intervalEnabled = true;
        // In drawStroke, interval sets the offset between paired leaves, perpendicular to the path
        // and scaled by leaf width.
        interval = 0.2f;
        defaultInterval = 0.2f;
        intervalStep = 0.1f;
        minInterval = 0f;
        maxInterval = 5f;

        deviationUnit = "";
        deviationLabel = context.getString(R.string.label_horizontal_interval) + context.getString(R.string.label_unit_rate);
        deviationEnabled = true;
        // deviation is the number of leading colours that leaves pick from; nextInt needs it to be
        // at least 1.
        minDeviation = 1f;
        deviation = 2f;
        defaultDeviation = 2f;

        angleEnabled = true;
        angle = 50f;
        defaultAngle = 50f;
        minAngle = 10f;
        maxAngle = 170f;

        rangeTransformEnabled = true;
        alphaEnabled = true;
        // alpha is the random size spread in percent; 0 keeps every leaf at full scale.
        alpha = 0;
        defaultAlpha = 0;

        minAlpha = 0;
        maxAlpha = 100;

        shapeRateLabel = context.getString(R.string.label_random_scale);
        shapeRateEnabled = true;

        // A shapeRate above 0 adds a blurred shadow under each leaf, and the blur grows with this
        // value.
        this.shapeRate = 10.0f;
        defaultShapeRate = 10.0f;

        randomAngleEnabled = true;
        // A randomAngle above 0 warps each leaf by moving one corner of its bounding rectangle.
        randomAngle = 0f;
        defaultRandomAngle = 0f;

        shadowEnabled = true;
        hasBlurType = true;
        scatterEnabled = true;
        // 色配列（グラデーション：明→暗）
        defaultColors = new int[] {
                -13730510,
                -12345273,
                -10044566,
                -11171025,
                -8604862,
                -6501275,
                -6382300,
                -4142541,
                -2825897
        };
        colors = new int[]{
                -13730510,
                -12345273,
                -10044566,
                -11171025,
                -8604862,
                -6501275,
                -6382300,
                -4142541,
                -2825897
        };
        // サンプルサイズ
        sampleSize = 11f;
        // サンプル時の間隔係数
        sampleBlur = 1f;
        // サンプル時の千鳥横間隔係数
        sampleInterval = 0f;
        // With two sample colours, sampleDeviation 2 lets sample leaves choose from both.
        sampleDeviation = 2f;
        // サンプル時の基本角度
        sampleAngle = 50f;
        // サンプル時の角度のランダム幅
        sampleRangeTransform = 0f;
        // サンプル用の色
        sampleColors = new int[]{
                -13619152,
                -8355712
        };
    }

    @Override
    public final Paint[] createPaints() {
        // A single paint; drawStroke builds its own leaf and shadow paints from fillPaint.
        Paint[] paintArray = new Paint[1];
        paintArray[0] = new Paint(Paint.FILTER_BITMAP_FLAG);

        return paintArray;
    }

    @Override
    public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent event, float screenX, float screenY,
                                           Matrix canvasMatrix, BrushBase.RenderMode renderMode) {
        int action = event.getActionMasked();

        // Touch-down starts a new stroke: the point list, pointIndex, side and path offset all
        // restart, so leaves are laid again from the stroke's start.
        if (action == MotionEvent.ACTION_DOWN) {
            // ストロークポイント初期化
            touchPoints.clear();
            pointIndex = 0;

            // 座標・圧力を記録
            float[] pt = new float[3];
            pt[0] = screenX;
            pt[1] = screenY;
            pt[2] = event.getPressure();
            touchPoints.add(pt);
            mirrored = true;

            pathOffset = 0;

        } else if (action == MotionEvent.ACTION_MOVE) {
            // A move without a recorded touch-down is refused.
            if (touchPoints.size() == 0) {
                return false;
            }

            float[] pt = new float[3];
            pt[0] = screenX;
            pt[1] = screenY;
            pt[2] = event.getPressure();
            touchPoints.add(pt);

            // Outside canvas mode the point is recorded, but nothing is drawn until the finger
            // lifts.
            if (renderMode != BrushBase.RenderMode.CANVAS) {
                return false;
            }
            drawStroke(bitmap, canvasMatrix, false, renderMode);

        } else if (action == MotionEvent.ACTION_UP
                && (renderMode != BrushBase.RenderMode.CANVAS || shapeType == 1)) {
            drawStroke(bitmap, canvasMatrix, true, renderMode);
        }
        // Returns true in every other case, including a lift that draws nothing.
        return true;
    }

    /**
     * ストローク1本を描画。画像座標系で描画。
     *
     * @param bitmap        描画先ビットマップ
     * @param screenToImage スクリーン→画像変換行列
     * @param isFinal       最終描画かどうか
     */
    public final void drawStroke(Bitmap bitmap, Matrix screenToImage, boolean isFinal, BrushBase.RenderMode renderMode) {
        PaintedBrush.bitmapCanvas.setBitmap(bitmap);
        // petal[0] is the full leaf length including the stem, and petal[1] is 0.6 of the blade
        // length. Example: size 30 at density 1 gives petal ≈ {51.43, 25.46}, so blur 1.0 places a
        // leaf every 25.46 px and interval 0.2 offsets paired leaves by ±2.55 px.
        float[] petal = buildBasePath(basePath, renderMode);
        //サイズ
        float stampSize = (renderMode == BrushBase.RenderMode.SAMPLE ? sampleSize : size)
                * BrushBase.screenDensity;
        //間隔
        float intervalYLocal = (renderMode == BrushBase.RenderMode.SAMPLE ? sampleBlur : blur) * petal[1];
        // 千鳥横間隔
        float angleLocal = (renderMode == BrushBase.RenderMode.SAMPLE ? sampleInterval : interval) * petal[1];
        // 角度のランダム幅
        float skewLocal = renderMode == BrushBase.RenderMode.SAMPLE ? sampleRangeTransform : rangeTransform;
        // 大きさのランダム幅
        float angleSpaceLocal = renderMode == BrushBase.RenderMode.SAMPLE ? defaultAlpha : alpha;
        // ぼかし量
        float shadowLocal = renderMode == BrushBase.RenderMode.SAMPLE ? defaultShadow : shadow;
        // ぼかしの種類
        int blurStyleLocal = renderMode == BrushBase.RenderMode.SAMPLE ? 0 : blurStyle;
        // 影のぼかし量
        float shapeRateLocal = renderMode == BrushBase.RenderMode.SAMPLE ? defaultShapeRate : this.shapeRate;
        // 変形量
        float randomAngleLocal = renderMode == BrushBase.RenderMode.SAMPLE ? defaultRandomAngle : randomAngle;
        // 基本角度
        int colorRandomLocal = (int) (renderMode == BrushBase.RenderMode.SAMPLE ? defaultAngle : angle);
        //mode
        int mode = renderMode == BrushBase.RenderMode.SAMPLE ? defaultVariant : variant;
        //color
        int[] inputColors = renderMode == BrushBase.RenderMode.SAMPLE ? sampleColors : colors;

        // SRC makes each leaf replace the pixels beneath it instead of blending with them, and
        // that includes its own shadow.
        Paint localPaint = new Paint(PaintedBrush.fillPaint);
        localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        applyMaskFilter(localPaint, stampSize, shadowLocal, blurStyleLocal, 1f);

        // Color.TRANSPARENT has zero RGB, so the later setAlpha yields a black shadow. The mask
        // filter set here is replaced for every leaf.
        Paint shadowPaint = new Paint(PaintedBrush.fillPaint);
        shadowPaint.setColor(Color.TRANSPARENT);
        if (shapeRateEnabled && shapeRateLocal > 0) {
            shadowPaint.setColor(Color.TRANSPARENT);
            shadowPaint.setMaskFilter(new BlurMaskFilter(
                    stampSize * shadowLocal / 100f +
                            BrushMath.scaleRatio(stampSize, 0.5f, shapeRateLocal, 100.0f), BlurMaskFilter.Blur.NORMAL));
        }

        // Freehand, sample and preview strokes extend the curve and keep adding leaves past
        // pathOffset. Other shapes wipe the bitmap and lay every leaf again from the start of the
        // freshly drawn shape path.
        if (shapeType == 1 || renderMode == RenderMode.SAMPLE || renderMode == RenderMode.PREVIEW) {
            appendSmoothCurve(strokePath, isFinal);
        } else{
            PaintedBrush.bitmapCanvas.drawPaint(PaintedBrush.clearPaint);
            pathOffset = 0;
            mirrored = true;
            resetJitterPoints();
            drawShape(strokePath, shapeType);
        }

        // パス長を測定
        PaintedBrush.segmentMeasure.setPath(strokePath, false);

        float pathLength = PaintedBrush.segmentMeasure.getLength();

        float[] pathPosition = new float[]{0, 0};
        float[] tangents = new float[]{0, 0};
        float[] nextPosition = new float[]{0, 0};

        // Only a fresh stroke starts 5 dp in from the path start; later calls resume from the
        // stored offset.
        if (pathOffset == 0) {
            pathOffset += 5f * screenDensity;
        }

        // 角度のランダム幅
        int shapeRange = (int) (skewLocal * 140 / 100);

        // rangeTransform percent maps to a spread of up to 140 degrees. When the spread exceeds
        // the base angle plus 20, the base becomes half the spread plus 20, which keeps the
        // smallest random angle near 20. Example: rangeTransform 100 gives a spread of 140, base
        // 50 becomes 90, and angles fall in 20..159.
        if (shapeRange > colorRandomLocal + 20) {
            // ランダム幅が基本角度+20を超える場合は基本角度をランダム幅の半分+20にする
            colorRandomLocal = (int) (shapeRange * 0.5f) + 20;
        }

        while (pathOffset < pathLength) {
            // Positions the measure cannot resolve are skipped by one step.
            if (!PaintedBrush.segmentMeasure.getPosTan(pathOffset, pathPosition, tangents)) {
                pathOffset += intervalYLocal;
                continue;
            }

            // 現在位置から次の位置への方向角度を計算（画像座標系で常に前方を向く）
            float nextPathOffset = pathOffset + intervalYLocal;
            // The heading comes from the chord to the point one step ahead, clamped to the path
            // end, rather than from the tangent. Near the end, that chord shortens to whatever
            // length remains.
            if (!(nextPathOffset < PaintedBrush.segmentMeasure.getLength())) {
                nextPathOffset = PaintedBrush.segmentMeasure.getLength();
            }
            PaintedBrush.segmentMeasure.getPosTan(nextPathOffset, nextPosition, tangents);
            float dx = nextPosition[0] - pathPosition[0];
            float dy = nextPosition[1] - pathPosition[1];
            double angleRad = Math.atan2(dy, dx);
            float globalAngleDeg = (float) Math.toDegrees(angleRad);

            PaintedBrush.bitmapCanvas.save();
            // The canvas matrix is replaced by the screen-to-image transform so leaf coordinates
            // stay in screen space; the restore below undoes this before the next position.
            PaintedBrush.bitmapCanvas.setMatrix(screenToImage);
            PaintedBrush.bitmapCanvas.translate(pathPosition[0], pathPosition[1]);

            int drawCount = 0;

            // Mode 1 draws two leaves per position, one unflipped and one flipped, because
            // mirrored toggles between them. Other modes draw one leaf per position.
            do {
                // 回転角度
                float shapeDegress = colorRandomLocal + (shapeRange > 0 ?
                        random.nextInt(shapeRange) - shapeRange * 0.5f : 0);
                //大きさ
                float shapeRate = 1F;
                //大きさ変化ありチェック
                if (angleSpaceLocal > 0) {
                    // Scale is (100 - alpha + r) / 100 with r below alpha, floored at 0.01.
                    // Example: alpha 30 gives 0.70 to 0.99, and alpha 100 gives 0.01 to 0.99.
                    float maxCount = Math.max(1, 100 - angleSpaceLocal + random.nextInt((int) angleSpaceLocal));
                    shapeRate = maxCount / 100f;
                }

                // 葉っちゃんの大軸を変形させる
                if (randomAngleLocal > 0) {
                    float srcScaleX = petal[0];
                    float srcScaleY = petal[1];
                    // The leaf's bounding rectangle: x runs from 0 to petal[0], and y lies within
                    // ±petal[1]/2.
                    float[] src = new float[] {
                        0,
                        srcScaleY * -0.5f,
                        srcScaleX,
                        srcScaleY * -0.5f,
                        0,
                        srcScaleY * 0.5f,
                        srcScaleX,
                        srcScaleY * 0.5f
                    };
                    float[] dst = src.clone();

                    // 辺をランダムに選択
                    int side = random.nextInt(1);
                    int rnd1 = random.nextInt(20);
                    int rnd2 = random.nextInt(20);

                    int xIndex = side == 0 ? 2 : 6;
                    // Side 0 moves the corner at x = petal[0], y = -petal[1]/2 by up to 45% of the
                    // length and width, times randomAngle/100. The factor (rnd - 10) * 0.1 runs
                    // from -1.0 to 0.9.
                    dst[xIndex] = dst[xIndex] + srcScaleX * 0.45f * (randomAngleLocal / 100f) * (rnd1 - 10) * 0.1f;

                    int yIndex = side == 0 ? 3 : 7;
                    dst[yIndex] = dst[yIndex] + srcScaleY * 0.45f * (randomAngleLocal / 100f) * (rnd2 - 10) * 0.1f;
                    // setPolyToPoly with four point pairs builds a perspective warp from the
                    // rectangle to the shifted one. This warp is applied before the placement
                    // matrix.
                    skewMatrix.setPolyToPoly(src, 0, dst, 0, 4);
                }

                float rotateDegress = 0;
                // Mode 3 always flips, modes 0 and 1 flip whenever mirrored is false, and any
                // other mode never flips. A flipped leaf also turns by the negative angle, so it
                // opens toward the other side of the path.
                if ((mode <= 1 && !mirrored) || mode == 3) {
                    rotateDegress = Math.abs(shapeDegress) * -1f;
                    petalMatrix.setScale(1, -1); // Y軸ミラー
                } else {
                    rotateDegress = Math.abs(shapeDegress);
                    petalMatrix.reset();
                }

                petalMatrix.postRotate(rotateDegress, 0, 0);

                if (mode <= 1) {
                    float verticalSpace = mirrored ? 1f : -1f;
                    float verticalDist = (angleLocal * 0.5f) * verticalSpace;
                    // The offset is divided by the leaf scale because postScale below multiplies
                    // it back. That leaves a side offset of exactly interval × petal[1] / 2 at
                    // every leaf size.
                    petalMatrix.postTranslate(0, verticalDist / shapeRate);
                }

                // Rotating to the path heading after the side offset keeps that offset
                // perpendicular to the direction of travel.
                petalMatrix.postRotate(globalAngleDeg, 0, 0);

                petalMatrix.postScale(shapeRate, shapeRate, 0, 0);

                // 描画
                if (randomAngleLocal == 0) {
                    basePath.transform(petalMatrix, transformedPath);
                } else {
                    basePath.transform(skewMatrix, transformedPath);
                    transformedPath.transform(petalMatrix);
                }

                // 色
                int colorIndex1 = inputColors[random.nextInt((int) (renderMode == BrushBase.RenderMode.SAMPLE ? sampleDeviation : deviation))];

                // 影
                if (shapeRateEnabled && shapeRateLocal > 0) {
                    // The shadow is drawn first, at half the leaf colour's alpha. Its blur rises
                    // with both the leaf's scale and shapeRate.
                    shadowPaint.setAlpha(Color.alpha(colorIndex1) / 2);
                    shadowPaint.setMaskFilter(new BlurMaskFilter(
                            stampSize * shadowLocal / 100f +
                                    (stampSize * 0.5f * shapeRate * shapeRateLocal / 100f), BlurMaskFilter.Blur.NORMAL));
                    PaintedBrush.bitmapCanvas.drawPath(transformedPath, shadowPaint);
                }

                applyMaskFilter(localPaint, stampSize, shadowLocal, blurStyleLocal, shapeRate);
                localPaint.setColor(colorIndex1);

                PaintedBrush.bitmapCanvas.drawPath(transformedPath, localPaint);

                // Toggling after each leaf alternates sides between positions in mode 0 and within
                // each pair in mode 1.
                mirrored = !mirrored;
                drawCount++;

            } while (mode == 1 && drawCount < 2);

            PaintedBrush.bitmapCanvas.restore();

            pathOffset += intervalYLocal;
        }
    }

    // 万葉緑17の花びらパスを構築（中心原点、X軸正方向に伸びる）
    public float[] buildBasePath(Path dest, RenderMode renderMode) {
        //サイズ調整
        float stampSize = (renderMode == BrushBase.RenderMode.SAMPLE ?
                sampleSize : size) * BrushBase.screenDensity;
        //帯の長さ
        float floverLength = (float)(stampSize * 0.3f);
        //帯の幅
        float floverW = stampSize * 0.03f;
        // 花びら
        float base = (float)(stampSize * Math.sqrt(2));

        dest.reset();

        // 葉の部分
        dest.moveTo(0, (-floverW * 0.5f));
        dest.quadTo(base * 0.4f, (-base * 0.5f), (base * 1f), 0);
        dest.quadTo(base* 0.4f, (base * 0.5f), 0, (floverW * 0.5f));
        dest.lineTo(0, (-floverW * 0.5f));

        // 茎の部分
        dest.moveTo(0, (-floverW * 0.5f));
        dest.quadTo(-floverLength * 0.5f, (-floverW * 1.5f), -floverLength, (-floverW * 0.5f));
        dest.lineTo(-floverLength, (floverW * 0.5f));
        dest.quadTo(-floverLength * 0.5f, (-floverW * 0.5f), 0, (floverW * 0.5f) );
        dest.lineTo(0, (-floverW * 0.5f));

        // The blade runs from x = 0 to base, with a thin stem from -floverLength to 0. This
        // translation shifts both so the stem starts at the origin and the tip lands at base +
        // floverLength; for size 30 at density 1 that is a stem over 0..9 and a tip near 51.43.
        petalMatrix.setTranslate(floverLength, 0);

        dest.transform(petalMatrix);

        // Returns the total length and 0.6 × blade length, the width basis that drawStroke uses
        // for spacing and warping.
        return new float[]{base + floverLength, base * 0.6f};
    }

    @Override
    public final int[] getColors() {
        // Only the first (int) deviation colours are exposed. The same count picks leaf
        // colours, so it must be between 1 and the length of the colour array.
        int[] result = new int[(int) deviation];
        for (int i = 0; i < (int) deviation; i++) {
            result[i] = colors[i];
        }
        return result;
    }

    @Override
    public final void setColors(int[] newColors) {
        // newColors must hold at least (int) deviation entries.
        for (int i = 0; i < (int) deviation; i++) {
            // Entries at or past that count keep their current values.
            colors[i] = newColors[i];
        }
    }

    public final void applyMaskFilter(Paint paint, float stampSize, float shadowValueLocal,
                                      int blurStyleLocal, float shapeRate) {
        // 葉っちゃんの場合はShapeRateにより影のサイズを変更すること
        if (shadowValueLocal > 0) {
            // At zero or below, the paint keeps whatever mask filter it already has. For
            // drawStroke's paint, that is the filter copied from fillPaint or the one set for an
            // earlier leaf.
            float shadowSize = BrushMath.scaleRatio(stampSize, shapeRate, shadowValueLocal, 100.0f);
            paint.setMaskFilter(new BlurMaskFilter(shadowSize, toBlurStyle(blurStyleLocal)));
        }
    }
}
