/*
 * Draws an ombre check tile: the cell is filled with the first colour, then the second colour is
 * laid on in translucent edge bands that stack up toward the borders, and the result is tiled and
 * rotated as a BitmapShader. Size and colour defaults come from CheckSimple1Pattern; createPaint
 * reads two entries from colors or sampleColors.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

public final class CheckOmbreFill extends CheckSimple1Pattern {

    public CheckOmbreFill( final Context context ) {

        super( context );

        {
            this.patternName = "CheckOmbre1Fill";
        }

    }


    @Override
    public Paint createPaint( final float left, final float top, final float right, final float bottom, final RenderMode renderMode ) {

        // Truncated to whole pixels before the fractions below are taken, so the band widths
        // follow the real bitmap size.
        final float cellSize = (int) ( ( ( renderMode == RenderMode.SAMPLE ) ? this.sizeBase : this.sizeValue ) * this.density );

        final int[] colors = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors : this.colors );

        final float angle = (int) ( ( renderMode == RenderMode.SAMPLE ) ? 0.0f : this.angleValue );


        Bitmap bitmap = Bitmap.createBitmap( (int) cellSize, (int) cellSize, Bitmap.Config.ARGB_8888 );

        this.patternCanvas.setBitmap( bitmap );

        this.patternCanvas.drawColor( colors[ 0 ] );

        Paint paint = new Paint( this.fillPaint );
        // Anti-aliasing is off so band edges stay sharp, and stacked bands differ in whole alpha
        // layers.
        paint.setAntiAlias( false );
        // Each band gets a fifth of the second colour's alpha, rounded up: alpha 255 gives 51.
        paint.setColor( Color.argb( (int) Math.ceil( Color.alpha( colors[ 1 ] ) / 5.0f ),
                        Color.red( colors[ 1 ] ),
                        Color.green( colors[ 1 ] ),
                        Color.blue( colors[ 1 ] ) ) );

        final float one = cellSize * 0.05f;

        // With cellSize 60, one is 3 and next takes the values 13.5, 10.5, 7.5, 4.5 and 1.5. That
        // makes five passes, so the outermost 1.5 pixels get five layers and the inner strips get
        // fewer.
        float next = cellSize * 0.225f;

        while ( next > 0.0f ) {

            this.patternCanvas.drawRect( 0.0f, 0.0f, next, cellSize, paint );
            // The right and bottom bands pass the edge coordinate first and measure next inward
            // from the far side.
            this.patternCanvas.drawRect( cellSize, 0.0f, cellSize - next, cellSize, paint );
            this.patternCanvas.drawRect( 0.0f, 0.0f, cellSize, next, paint );
            this.patternCanvas.drawRect( 0.0f, cellSize, cellSize, cellSize - next, paint );
            next -= one;

        } //| while ( next > 0.0f )

        Shader.TileMode tile = Shader.TileMode.REPEAT;

        Shader shader = new BitmapShader( bitmap, tile, tile );

        MatrixUtil.setRotation( top, bottom, 0.5f, this.matrix, angle, ( left + right ) * 0.5f );

        shader.setLocalMatrix( this.matrix );

        paint = new Paint( this.fillPaint );

        paint.setShader( shader );

        return paint;
    }


} // class
