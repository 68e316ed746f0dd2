/*
 * Draws a check tile with a filled square and four angled shapes into a new bitmap through the
 * shared patternCanvas and path. That bitmap becomes a REPEAT BitmapShader, and the tile is
 * rotated with the shared matrix around the horizontal centre of the bounds. The constructor
 * enables the size control and sets one user colour and one sample colour, both black. SAMPLE mode
 * uses sizeBase, the sample colour and a zero angle, so previews ignore the user settings.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public final class CheckHoundsFill extends BasePattern {

    public CheckHoundsFill( final Context context ) {

        super( context );

        {
            this.patternName = "CheckHoundsT1Fill";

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

        // cellSize is in pixels: sizeValue 30 at density 2 gives a 60-pixel cell. It must reach at
        // least 1 pixel because the bitmap side is its truncation.
        final float cellSize = ( ( renderMode == RenderMode.SAMPLE ) ? this.sizeBase : this.sizeValue ) * this.density;

        final int color = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors[ 0 ] : this.colors[ 0 ] );

        // The cast drops any fraction, so 12.7 degrees rotates by 12.
        final float angle = (int) ( ( renderMode == RenderMode.SAMPLE ) ? 0.0f : this.angleValue );


        Bitmap bitmap = Bitmap.createBitmap( (int) cellSize, (int) cellSize, Bitmap.Config.ARGB_8888 );

        // Points the shared canvas at this call's bitmap, so every shape below lands in this cell.
        this.patternCanvas.setBitmap( bitmap );

        Paint paint = new Paint( this.fillPaint );

        paint.setColor( color );

        // Fills the top-left quarter; in a 60-pixel cell that is the 30 by 30 square at the
        // origin.
        this.patternCanvas.drawRect( 0.0f, 0.0f, cellSize * 0.5f, cellSize * 0.5f, paint );

        Path path = this.path;

        path.reset();
        // A triangle in the top-right quarter with corners at the top centre, a quarter of the way
        // down the centre line, and three quarters along the top edge.
        path.moveTo( cellSize * 0.5f, 0.0f );
        path.lineTo( cellSize * 0.5f, cellSize * 0.25f );
        path.lineTo( cellSize * 0.75f, 0.0f );
        path.lineTo( cellSize * 0.5f, 0.0f );

        this.patternCanvas.drawPath( path, paint );

        path.reset();
        // A band from the top-right corner to the cell centre, bounded by that diagonal and an
        // edge a quarter cell further along.
        path.moveTo( cellSize, 0.0f );
        path.lineTo( cellSize * 0.5f, cellSize * 0.5f );
        path.lineTo( cellSize * 0.75f, cellSize * 0.5f );
        path.lineTo( cellSize, cellSize * 0.25f );
        path.lineTo( cellSize, 0.0f );

        this.patternCanvas.drawPath( path, paint );

        path.reset();
        // The point-mirror of the previous band about the cell centre, lying in the bottom-left
        // quarter.
        path.moveTo( 0.0f, cellSize * 0.75f );
        path.lineTo( 0.0f, cellSize );
        path.lineTo( cellSize * 0.5f, cellSize * 0.5f );
        path.lineTo( cellSize * 0.25f, cellSize * 0.5f );
        path.lineTo( 0.0f, cellSize * 0.75f );

        this.patternCanvas.drawPath( path, paint );

        path.reset();
        // The point-mirror of the first triangle about the cell centre, sitting on the bottom
        // edge.
        path.moveTo( cellSize * 0.25f, cellSize );
        path.lineTo( cellSize * 0.5f, cellSize * 0.75f );
        path.lineTo( cellSize * 0.5f, cellSize );
        path.lineTo( cellSize * 0.25f, cellSize );

        this.patternCanvas.drawPath( path, paint );

        Shader.TileMode tile = Shader.TileMode.REPEAT;

        // REPEAT on both axes tiles the cell over whatever area the paint fills.
        Shader shader = new BitmapShader( bitmap, tile, tile );

        // Writes the rotation into the shared matrix from the bounds' top and bottom, the 0.5
        // factor, the truncated angle and the horizontal centre; the shader then takes it as its
        // local matrix.
        MatrixUtil.setRotation( top, bottom, 0.5f, this.matrix, angle, ( left + right ) * 0.5f );

        shader.setLocalMatrix( this.matrix );

        // The shader goes on a fresh copy of fillPaint, not on the drawing paint that still holds
        // the drawing colour.
        paint = new Paint( this.fillPaint );

        paint.setShader( shader );

        return paint;
    }


} // class
