/*
 * Draws a rectangular line grid: each tile gets one vertical and one horizontal line through its
 * centre, and the repeated tile forms a mesh whose cell width and height are set independently.
 * The constructor enables the size, scale and interval controls, disables rotation, and uses
 * sizeBase 14 for previews. Line width, blur and colours are inherited from LineStraightPattern.
 * LineMesh2Fill extends this class and keeps these settings but draws different lines.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;

public class LineMeshFill extends LineStraightPattern {

    public LineMeshFill( final Context context ) {

        super( context );

        {
            this.patternName = "LineMesh1Fill";

            this.sizeEnabled = true;
            this.sizeValue = 30.0f;
            this.sizeReset = this.sizeValue;

            this.rotationEnabled = false;

            this.scaleEnabled = true;

            this.intervalEnabled = true;

            // Preview cell size in density-independent units, used only in SAMPLE mode.
            this.sizeBase = 14.0f;
        }

    }


    @Override
    public Paint createPaint( final float left, final float top, final float right, final float bottom, final RenderMode renderMode ) {

        final float cellSize = ( ( renderMode == RenderMode.SAMPLE ) ? this.sizeBase : this.sizeValue ) * this.density;

        final float width = ( ( renderMode == RenderMode.SAMPLE ) ? this.widthBase : this.widthValue ) * this.density;

        final float alpha = ( ( renderMode == RenderMode.SAMPLE ) ? this.alphaExtra : this.alphaValue ) * this.density;

        final int effectId = ( ( renderMode == RenderMode.SAMPLE ) ? 0 : this.counter );

        final float scaleWidth = ( ( renderMode == RenderMode.SAMPLE ) ? this.scaleExtra : this.scaleValue );

        final float scaleHeight = ( ( renderMode == RenderMode.SAMPLE ) ? this.intervalExtra : this.intervalValue );

        final int color = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors[ 0 ] : this.colors[ 0 ] );

        final float angle = (int) ( ( renderMode == RenderMode.SAMPLE ) ? 0.0f : this.angleValue );


        // Tile side is cellSize times the factor, truncated, so cellSize 60 and scale 1.5 give 90
        // pixels.
        int widthPattern = (int) ( cellSize * scaleWidth );

        // A factor of 0.01 would give 0 pixels, which Bitmap.createBitmap rejects; clamping raises
        // it to the truncated density, for example 2 at density 2.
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

            paint.setMaskFilter( new BlurMaskFilter( width * alpha / 100.0f, blurType( effectId ) ) );

        }

        // Centred lines keep the stroke away from the tile edges, so tiles do not cut it as long
        // as it is narrower than the tile. The grid spacing equals the tile size.
        this.patternCanvas.drawLine( widthPattern * 0.5f, 0.0f, widthPattern * 0.5f, heightPattern, paint );
        this.patternCanvas.drawLine( 0.0f, heightPattern * 0.5f, widthPattern, heightPattern * 0.5f, paint );

        Shader.TileMode tile = Shader.TileMode.REPEAT;

        Shader shader = new BitmapShader( bitmap, tile, tile );

        MatrixUtil.setRotation( top, bottom, 0.5f, this.matrix, angle, ( left + right ) * 0.5f );

        shader.setLocalMatrix( this.matrix );

        paint = new Paint( this.fillPaint );

        paint.setShader( shader );

        return paint;
    }


} // class
