/*
 * Builds a fill of horizontal bands whose edges fade out through alpha. createPaint reuses the
 * inherited width, interval and rotation settings as band thickness, top gap and spacing between
 * bands. It paints the bands into a narrow tile, then rotates and repeats that tile through a
 * BitmapShader like the other patterns. When the spacing is positive each band fades on its own;
 * otherwise one gradient runs through all the colors.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class GradientStripePattern extends Stripe2PatternFill {
    public GradientStripePattern(Context context) {
        super(context);
        patternName = "Stripe4v2Fill";
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        // Unlike the chevron patterns, these lengths keep their fractional pixels.
        float h = (renderMode == RenderMode.SAMPLE ? widthBase : widthValue) * density;
        float i = (renderMode == RenderMode.SAMPLE ? intervalExtra : intervalValue) * density;
        float o = (renderMode == RenderMode.SAMPLE ? rotationExtra : rotationValue) * density;
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        int c = (int) (renderMode == RenderMode.SAMPLE ? countExtra : countValue);
        int[] colors = new int[c];
        for (int k = 0; k < c; ++k) {
            colors[k] = (renderMode == RenderMode.SAMPLE ? sampleColors : this.colors)[k];
        }
        // The bands are horizontal, so any tile width repeats identically; a narrow fixed width
        // keeps the bitmap small.
        float tileSide = 10.0f * density;
        // For example, c = 3 with h = i = o = 15 at density 1 gives 15 + 45 + 30 = 90 px.
        float tileHeight = i + c * h + (c - 1) * o;
        Bitmap bitmap = Bitmap.createBitmap((int) tileSide, (int) tileHeight, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        Paint p = new Paint(fillPaint);
        // SRC writes the gradient's pixels, alpha included, in place of what is below instead of
        // blending over it.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        if (o > 0) {
            // separate stripes, each fading out at both edges
            for (int k = 0; k < c; ++k) {
                p.setColor(colors[k]);
                // The top of band k is i + k·(h + o).
                float y = i + k * h + k * o;
                // With null positions the four colors sit at 0, ⅓, ⅔ and 1, so each band fades in
                // over its first third, stays solid in the middle and fades out over its last
                // third.
                p.setShader(new LinearGradient(0, y, 0, y + h, new int[] {
                        Color.argb(0, Color.red(colors[k]), Color.green(colors[k]), Color.blue(colors[k])),
                        colors[k],
                        colors[k],
                        Color.argb(0, Color.red(colors[k]), Color.green(colors[k]), Color.blue(colors[k]))
                }, null, Shader.TileMode.CLAMP));
                patternCanvas.drawRect(0, y, tileSide, y + h, p);
            }
        } else {
            // one continuous gradient through all colors, transparent at both ends
            int[] c2 = new int[c + 2];
            for (int k = 0; k < c; ++k) {
                c2[k + 1] = colors[k];
            }
            // The transparent ends keep the hue of the end colors, so only alpha changes at the
            // fades.
            c2[0] = Color.argb(0, Color.red(colors[0]), Color.green(colors[0]), Color.blue(colors[0]));
            c2[c + 1] = Color.argb(0, Color.red(colors[c - 1]), Color.green(colors[c - 1]), Color.blue(colors[c - 1]));
            // The colors are spread evenly from y = i to the bottom; with c = 1 the band fades in
            // over its first half and out over its second.
            p.setShader(new LinearGradient(0, i, 0, tileHeight, c2, null, Shader.TileMode.CLAMP));
            patternCanvas.drawRect(0, i, tileSide, tileHeight, p);
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
