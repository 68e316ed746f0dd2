/*
 * Draws a shepherd's check tile: a square cell of diagonal stripes in which the top-right and
 * bottom-left quarters are painted over and the top-right quarter is then filled solid. The cell
 * is tiled with REPEAT and rotated through the shared matrix. Drawing goes through the shared
 * patternCanvas with copies of fillPaint and strokePaint plus clearPaint. There is one user colour
 * and one sample colour, both black by default.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

public final class CheckShepherdFill extends BasePattern {

    public CheckShepherdFill( final Context context ) {

        super( context );

        {
            this.patternName = "CheckShepherd1Fill";

            this.sizeEnabled = true;
            this.sizeValue = 30.0f;
            this.sizeReset = this.sizeValue;

            final int colorsCount = 1;
            this.colorsReset = new int[ colorsCount ];
            this.colorsReset[ 0 ] = Color.BLACK;

            this.colors = new int[ colorsCount ];
            this.colors[ 0 ] = this.colorsReset[ 0 ];

            final int sampleColorsCount = 1;
            this.sampleColors = new int[ sampleColorsCount ];
            this.sampleColors[ 0 ] = Color.BLACK;
        }

    }


    @Override
    public Paint createPaint( final float left, final float top, final float right, final float bottom, final RenderMode renderMode ) {

        final float cellSize = ( ( renderMode == RenderMode.SAMPLE ) ? this.sizeBase : this.sizeValue ) * this.density;

        final int color = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors[ 0 ] : this.colors[ 0 ] );

        final float angle = (int) ( ( renderMode == RenderMode.SAMPLE ) ? 0.0f : this.angleValue );


        Bitmap bitmap = Bitmap.createBitmap( (int) cellSize, (int) cellSize, Bitmap.Config.ARGB_8888 );

        this.patternCanvas.setBitmap( bitmap );

        Paint paint = new Paint( this.fillPaint );
        paint.setColor( color );

        Paint paint2 = new Paint( this.strokePaint );
        paint2.setColor( color );
        // Stroke width is 7 percent of the cell, so a 60-pixel cell gets 4.2 pixels.
        paint2.setStrokeWidth( cellSize * 0.07f );

        // Each line runs at 45 degrees from the top edge to the left edge, starting 0.1 cell in
        // and stepping 0.2 cell. At 60 pixels the offsets are 6, 18 and so on up to 114. Lines
        // past 60 lie only partly inside the bitmap, so the ten lines together cover the whole
        // square.
        for ( int i = 0; i < 10; i ++ ) {

            this.patternCanvas.drawLine( cellSize * 0.1f + i * 0.2f * cellSize, 0.0f, 0.0f, cellSize * 0.1f + i * 0.2f * cellSize, paint2 );
        } //| for i < 10

        // Both off-diagonal quarters are painted with clearPaint; only the top-right one is then
        // filled solid with the chosen colour.
        this.patternCanvas.drawRect( 0, cellSize * 0.5f, cellSize * 0.5f, cellSize, this.clearPaint );
        this.patternCanvas.drawRect( cellSize * 0.5f, 0, cellSize, cellSize * 0.5f, this.clearPaint );

        this.patternCanvas.drawRect( cellSize * 0.5f, 0, cellSize, cellSize * 0.5f, paint );

        Shader.TileMode tile = Shader.TileMode.REPEAT;

        Shader shader = new BitmapShader( bitmap, tile, tile );

        // The rotation pivots on the horizontal centre of the bounds; samples pass zero degrees.
        MatrixUtil.setRotation( top, bottom, 0.5f, this.matrix, angle, ( left + right ) * 0.5f );

        shader.setLocalMatrix( this.matrix );

        paint = new Paint( this.fillPaint );

        paint.setShader( shader );

        return paint;
    }


} // class
