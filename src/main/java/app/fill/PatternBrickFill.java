/*
 * Paints a brick wall: rounded or square bricks in colors[0] on a colors[1] mortar, in staggered
 * rows, returned as a repeating shader paint. Brick width is size × scale, height is size ×
 * interval, and the gap is size × the rotation value. The alpha value sets the corner rounding.
 * One tile holds a full brick row and a row shifted by half a brick, so repeating it gives the
 * staggered bond.
 */
package app.fill;

import com.zenbedex.art.painting.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Brick fill whose rotation and alpha settings are reused as gap and corner-rounding controls.
 */
public final class PatternBrickFill extends TilePatternFill {
    /**
     * Defaults give 30 × 15 dp bricks (scale 1, interval 0.5) with 30% rounding. The sample uses
     * the *Extra values: a 16 dp base, a 0.1 gap and 30% rounding.
     */
    public PatternBrickFill(Context context) {
        super(context);
        this.patternName = "PatternBrick1v2Fill";
        this.sizeEnabled = true;
        this.sizeValue = 30;
        this.sizeReset = 30;
        this.sizeMin = 10;
        this.scaleValue = 1;
        this.scaleReset = 1;
        this.intervalValue = 0.5f;
        this.intervalReset = 0.5f;
        this.alphaEnabled = true;
        this.alphaValue = 30;
        this.alphaReset = 30;
        // The blur control's label is replaced with the corner-rounding label resource.
        this.labelBlur = context.getString(R.string.label_corner_round_rate);
        this.extraFlagH = true;
        this.colorsReset = new int[] {0xFFED1C24  , 0xFFB0B0B0};
        this.colors = new int[] {0xFFED1C24 , 0xFFB0B0B0 };
        this.sizeBase = 16;
        this.scaleExtra = 1;
        this.intervalExtra = 0.5f;
        this.rotationExtra = 0.1f; // 扭曲偏移
        this.alphaExtra = 30; // 圆角比例
        this.sampleColors = new int[] {0xFFE0E0E0, 0xFFA0A0A0};
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        float width = mode == RenderMode.SAMPLE ? this.sizeBase : this.sizeValue;
        width *= density;
        final float scale = mode == RenderMode.SAMPLE ? this.scaleExtra : this.scaleValue;
        final float interval = mode == RenderMode.SAMPLE ? this.intervalExtra : this.intervalValue;
        final float slant = mode == RenderMode.SAMPLE ? this.rotationExtra : this.rotationValue;
        // In this method the local R shadows the resource class, so R.string lookups here would
        // not compile.
        final int R = (int) (mode == RenderMode.SAMPLE ? this.alphaExtra : this.alphaValue);
        int[] colors = mode == RenderMode.SAMPLE ? this.sampleColors : this.colors;
        int angle = (int) (mode == RenderMode.SAMPLE ? 0 : this.angleValue);

        // 砖块宽高最小为 density
        int sw = (int) (width*scale);
        // Each side is at least (int) density pixels; the cast truncates, so density 2.75 gives a
        // 2 px minimum.
        if (sw < density) {
            sw = (int) density;
        }
        int sh = (int) (width*interval);
        if (sh < density) {
            sh = (int) density;
        }
        // Example: width 30 dp at density 2 is 60 px, so sw = 60, sh = 30 and offset = 6.
        int offset = (int)(width*slant);    // 砖块间隔
        // 总宽高
        int dw = sw+offset;
        // The tile holds two rows and two gaps vertically; in the example dw = 66 and dh = 72.
        int dh = sh*2+offset*2;
        // 获取绘制画板以及指定大小的
        Bitmap dst = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(dst);

        // 叠加在内部
        Paint tmp = new Paint(fillPaint);
        tmp.setColor(colors[1]);
        // drawPaint fills the whole bitmap with mortar; SRC is set only afterwards, so bricks
        // replace the mortar instead of blending with it.
        patternCanvas.drawPaint(tmp);
        tmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        tmp.setColor(colors[0]);

        path.reset();
        // A rounding of 0 gives plain rectangles.
        if (R == 0) {
            // 直角
            path.addRect(0, 0, sw, sh, Path.Direction.CW);
        } else {
            // The corner radius comes from the shorter brick side and R on a 0..100 scale.
            float r = app.brush.BrushMath.scaleRatio(Math.min(sw, sh), 0.5f, R, 100);
            // Each corner is a quadratic curve with its control point on the corner. A straight
            // edge is added only when r is under half that side; otherwise the two curves meet
            // directly.
            path.moveTo(0, r);
            path.quadTo(0, 0, r, 0);
            if (r < sw*0.5f) {
                path.lineTo(sw - r, 0);
            }
            path.quadTo(sw, 0, sw, r);
            if (r < sh*0.5f) {
                path.lineTo(sw, sh - r);
            }
            path.quadTo(sw, sh, sw - r, sh);
            if (r < sw*0.5f) {
                path.lineTo(r, sh);
            }
            path.quadTo(0, sh, 0, sh - r);
            if (r < sh*0.5f) {
                path.lineTo(0, r);
            }
        }
        // save/restore undoes the translations below, so the shared canvas is left untransformed.
        patternCanvas.save();
        // The first row starts one gap down; in the example its brick spans x 0..60 and y 6..36.
        patternCanvas.translate(0, offset);
        patternCanvas.drawPath(path, tmp);

        // The second row shifts left by half a brick plus half a gap and down one row: in the
        // example x −33 and y 42, so it spans y 42..72.
        patternCanvas.translate(-(sw*0.5f+offset*0.5f), sh+offset);
        patternCanvas.drawPath(path, tmp);
        // The next brick sits one brick plus a gap to the right (x 33..93). Its part past 66 is
        // clipped, and REPEAT completes it from the −33 brick of the next tile.
        patternCanvas.translate(sw+offset, 0);
        patternCanvas.drawPath(path, tmp);

        patternCanvas.restore();
        // Repeating dw × dh continues the gaps across the edges: 60..66 horizontally and 0..6 at
        // the top of the next tile.
        Shader shader = new BitmapShader(dst, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        float cx = (left+right)*0.5f;
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, cx);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
