/*
 * Returns a paint that repeats a stepped-line motif. The motif is stroked into a square bitmap,
 * rotated 45° and squashed into a smaller tile bitmap. A repeating BitmapShader then turns that
 * tile by the angle setting about the middle of the target area. The method uses the shared path,
 * matrix and patternCanvas, and allocates two new bitmaps on every call.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public final class SayagataPattern extends TilePattern {

    public SayagataPattern(Context context) {
        super(context);
        this.patternName = "JpSayagata2Fill";
        this.widthEnabled = true;
        this.percentSymbol = "%";
    }

    @Override
    public final Paint createPaint(float x, float y, float width, float height, RenderMode mode) {
        // The cell size is truncated to whole pixels after density scaling. SAMPLE uses the base
        // size and width, the sample color and no rotation.
        float rectSize = (int) ((mode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density);
        int borderColor = mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        int rotation = (int) (mode == RenderMode.SAMPLE ? 0F : angleValue);
        int borderWidth = (int) (mode == RenderMode.SAMPLE ? widthBase : widthValue);
        float doubleSize = 2F * rectSize;

        // タイル
        double pm2 = doubleSize;
        double angle = 45;
        // cos 45° is √2/2, so tileSize is doubleSize·√2. For example, rectSize 30 gives doubleSize
        // 60 and tileSize ≈ 84.85, so the tile bitmap is 84×84 and tileTemp is 51×30.
        double sqrt2 = Math.cos(Math.toRadians(angle));
        float tileSize = (float) (pm2 * sqrt2 * 2);
        Bitmap tileTemp = Bitmap.createBitmap((int) (rectSize * 1.7F), (int) rectSize, Bitmap.Config.ARGB_8888);
        Bitmap tile = Bitmap.createBitmap((int) tileSize, (int) tileSize, Bitmap.Config.ARGB_8888);

        patternCanvas.setBitmap(tile);
        Paint tilePaint = new Paint(strokePaint);
        tilePaint.setColor(borderColor);
        // Line width scales with both cell size and width percent; for example, 30 · 0.28 · 30 /
        // 100 = 2.52 px.
        tilePaint.setStrokeWidth(rectSize * 0.28f * borderWidth / 100F);
        // BUTT caps end the lines exactly at their endpoints, including those on the top and
        // bottom edges, instead of extending half a stroke past them.
        tilePaint.setStrokeCap(Paint.Cap.BUTT);
        path.reset();
        // Four polylines on a grid of tenths of tileSize: the first two mirror each other about x
        // = 0.5·tileSize, and the last two mirror each other about y = 0.5·tileSize.
        path.moveTo(tileSize * 0.35F, 0);
        path.lineTo(tileSize * 0.35F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.05F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.05F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.35F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.35F, tileSize);
        path.moveTo(tileSize * 0.65F, 0);
        path.lineTo(tileSize * 0.65F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.95F, tileSize * 0.15F);
        path.lineTo(tileSize * 0.95F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.65F, tileSize * 0.85F);
        path.lineTo(tileSize * 0.65F, tileSize);
        path.moveTo(tileSize * 0.45F, 0);
        path.lineTo(tileSize * 0.45F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.35F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.35F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.45F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.45F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.65F, tileSize * 0.25F);
        path.lineTo(tileSize * 0.65F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.55F, tileSize * 0.35F);
        path.lineTo(tileSize * 0.55F, 0);
        path.moveTo(tileSize * 0.45F, tileSize);
        path.lineTo(tileSize * 0.45F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.35F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.35F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.25F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.15F, tileSize * 0.55F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.55F);
        path.lineTo(tileSize * 0.85F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.75F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.65F, tileSize * 0.75F);
        path.lineTo(tileSize * 0.65F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.55F, tileSize * 0.65F);
        path.lineTo(tileSize * 0.55F, tileSize);
        patternCanvas.drawPath(path, tilePaint);

        patternCanvas.setBitmap(tileTemp);
        // The tile is rotated about its centre, then shifted so the central doubleSize square sits
        // at the origin: (84.85 − 60) / 2 ≈ 12.43. Scaling by 0.85 and 0.5 then maps that 60×60
        // square onto 51×30, tileTemp's 1.7·rectSize × rectSize size.
        matrix.setRotate(45F, tileSize * 0.5F, tileSize * 0.5F);
        matrix.postTranslate(-((tileSize - doubleSize) * 0.5F), -((tileSize - doubleSize) * 0.5F));
        matrix.postScale(0.85F, .5F);
        Paint tp = new Paint(Paint.FILTER_BITMAP_FLAG);
        patternCanvas.drawBitmap(tile, matrix, tp);


        // REPEAT in both axes tiles tileTemp over the area. MatrixUtil overwrites the shared
        // matrix left over from tile drawing with a rotation by the angle about ((x + width) / 2,
        // (y + height) / 2).
        BitmapShader shader = new BitmapShader(tileTemp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(y, height, 0.5F, matrix, rotation, (x + width) * 0.5F);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }


}
