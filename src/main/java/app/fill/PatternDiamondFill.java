/*
 * Draws one filled diamond in the first colour on a transparent tile and returns a paint that
 * repeats the tile, rotated by the angle setting. The diamond's corners touch the middle of each
 * tile edge, so repeated tiles form a diamond lattice. The tile width comes from size × scale and
 * its height from size × interval, each at least (int) density pixels.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public final class PatternDiamondFill extends Square1Fill {
    /**
     * Only the name changes; the sizes, colours and sample values come from Square1Fill.
     */
    public PatternDiamondFill(Context context) {
        super(context);
        this.patternName = "PatternDiamond1v2Fill";
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        float width = mode == RenderMode.SAMPLE ? this.sizeBase : this.sizeValue;
        width *= density;
        final float scale = mode == RenderMode.SAMPLE ? this.scaleExtra : this.scaleValue;
        final float interval = mode == RenderMode.SAMPLE ? this.intervalExtra : this.intervalValue;
        // Only the first colour is used.
        int color = mode == RenderMode.SAMPLE ? this.sampleColors[0] : this.colors[0];
        int angle = (int) (mode == RenderMode.SAMPLE ? 0 : this.angleValue);

        int sw = (int) (width*scale);
        if (sw < density) {
            sw = (int) density;
        }
        int sh = (int) (width*interval);
        if (sh < density) {
            sh = (int) density;
        }
        // 获取绘制画板以及指定大小的
        Bitmap dst = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(dst);

        // 叠加在内部
        Paint tmp = new Paint(fillPaint);

        path.reset();
        // Vertices run top middle, right middle, bottom middle, left middle and back; for a 40 ×
        // 20 tile that is (20,0), (40,10), (20,20), (0,10).
        path.moveTo(sw*0.5f, 0);
        path.lineTo(sw*0.5f+sw*0.5f,  sh*0.5f);
        path.lineTo(sw*0.5f,  sh*0.5f+sh*0.5f);
        path.lineTo(sw*0.5f-sw*0.5f,  sh*0.5f);
        path.lineTo(sw*0.5f,  0);
        tmp.setColor(color);
        patternCanvas.drawPath(path, tmp);

        // REPEAT places the diamonds tip to tip, and the shared matrix rotates the lattice around
        // the bounds' centre.
        Shader shader = new BitmapShader(dst, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        float cx = (left+right)*0.5f;
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, cx);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
