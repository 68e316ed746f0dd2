/*
 * Draws a diagonal mesh: each tile holds its two corner-to-corner diagonals, and the repeated
 * tiles join into a lattice of diamonds. It reuses every setting of LineMeshFill along with the
 * same sizing, blur and rotation steps, and differs only in the two lines drawn.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;

public final class LineMesh2Fill extends LineMeshFill {

    public LineMesh2Fill( final Context context ) {

        super( context );

        {
            this.patternName = "LineMesh2Fill";
        }

    }


    @Override
    public Paint createPaint( final float left, final float top, final float right, final float bottom, final RenderMode renderMode ) {

        final float cellSize = ( ( renderMode == RenderMode.SAMPLE ) ? this.sizeBase : this.sizeValue ) * this.density;

        final float width = ( ( renderMode == RenderMode.SAMPLE ) ? this.widthBase : this.widthValue ) * this.density;

        final float alpha = ( ( renderMode == RenderMode.SAMPLE ) ? this.alphaExtra : this.alphaValue ) * this.density;

        final int effectId = ( ( renderMode == RenderMode.SAMPLE ) ? 0 : this.counter );

        // Scale and interval are factors on the cell size, not pixel lengths, and give the tile
        // width and height.
        final float scaleWidth = ( ( renderMode == RenderMode.SAMPLE ) ? this.scaleExtra : this.scaleValue );

        final float scaleHeight = ( ( renderMode == RenderMode.SAMPLE ) ? this.intervalExtra : this.intervalValue );

        final int color = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors[ 0 ] : this.colors[ 0 ] );

        final float angle = (int) ( ( renderMode == RenderMode.SAMPLE ) ? 0.0f : this.angleValue );


        // cellSize 60 with scale 1 and interval 0.5 gives a 60 by 30 tile, and so diamonds 60 wide
        // and 30 tall.
        int widthPattern = (int) ( cellSize * scaleWidth );

        // A tiny factor would truncate to 0 pixels, which Bitmap.createBitmap rejects; here it is
        // raised to the truncated density, for example 2 at density 2.
        if ( widthPattern < this.density ) {

            widthPattern = (int) this.density;
        }

        int heightPattern = (int) ( cellSize * scaleHeight );

        if ( heightPattern < this.density ) {

            heightPattern = (int) this.density;
        }


        Bitmap bitmap = Bitmap.createBitmap( widthPattern, heightPattern, Bitmap.Config.ARGB_8888 );

        this.patternCanvas.setBitmap( bitmap );

        Paint paint = new Paint( this.strokePaint );

        paint.setStrokeWidth( width );

        paint.setColor( color );

        if ( alpha > 0.0f ) {

            // The blur radius is alpha percent of the stroke width; the check above keeps it
            // positive for a positive width.
            paint.setMaskFilter( new BlurMaskFilter( width * alpha / 100.0f, blurType( effectId ) ) );

        }

        // The diagonals meet the same corners as those of neighbouring tiles, so the lines run on
        // across tile borders.
        this.patternCanvas.drawLine( 0.0f, 0.0f, widthPattern, heightPattern, paint );
        this.patternCanvas.drawLine( widthPattern, 0.0f, 0.0f, heightPattern, paint );

        Shader.TileMode tile = Shader.TileMode.REPEAT;

        Shader shader = new BitmapShader( bitmap, tile, tile );

        MatrixUtil.setRotation( top, bottom, 0.5f, this.matrix, angle, ( left + right ) * 0.5f );

        shader.setLocalMatrix( this.matrix );

        paint = new Paint( this.fillPaint );

        paint.setShader( shader );

        return paint;
    }


} // class
