/*
 * Builds a dashed-line fill. One dash is drawn centred in a small tile whose width is the dash
 * length plus the gap, and the tile is repeated and rotated so the dashes form parallel rows. The
 * constructor turns on the dash-length (scale) control, the dash-distance (interval) control and
 * the blur control, and sets fixed sample values; width, rotation and blur values are inherited
 * from LineStraightPattern. SAMPLE mode swaps every user value for these fixed extras, a zero
 * effect id and a zero angle.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.zenbedex.art.painting.R;

public final class DottedLineFill extends LineStraightPattern {

    public DottedLineFill( final Context context ) {

        super( context );

        {
            this.patternName = "LineDotted1Fill";

            // Dash length in density-independent units, adjustable from 1 to 50 in steps of 1.
            this.scaleEnabled = true;
            this.scaleValue = 10.0f;
            this.scaleReset = this.scaleValue;
            this.scaleMin = 1.0f;
            this.scaleMax = 50.0f;
            this.scaleStep = 1.0f;
            this.labelHorizontalSize = context.getString( R.string.label_dash_length );
            this.emptyText2 = "";

            // Gap between dashes; 0 makes the dashes touch and form a solid line.
            this.intervalEnabled = true;
            this.intervalValue = 5.0f;
            this.intervalReset = this.intervalValue;
            this.intervalMin = 0.0f;
            this.intervalMax = 50.0f;
            this.intervalStep = 1.0f;
            this.labelVerticalSize = context.getString( R.string.label_dash_distance );
            this.emptyText3 = "";

            this.alphaEnabled = true;

            this.extraFlagB = true;

            final int colorsCount = 1;
            this.colorsReset = new int[ colorsCount ];
            this.colorsReset[ 0 ] = Color.BLACK;

            this.colors = new int[ colorsCount ];
            this.colors[ 0 ] = this.colorsReset[ 0 ];

            this.widthBase = 2.0f;

            // Sample preview values: a tile height of 10, dashes of 7 and gaps of 7.
            this.rotationExtra = 10.0f;
            this.scaleExtra = 7.0f;
            this.intervalExtra = 7.0f;

            final int sampleColorsCount = 1;
            this.sampleColors = new int[ sampleColorsCount ];
            this.sampleColors[ 0 ] = Color.BLACK;
        }

    }


    @Override
    public Paint createPaint( final float left, final float top, final float right, final float bottom, final RenderMode renderMode ) {

        final float width = ( ( renderMode == RenderMode.SAMPLE ) ? this.widthBase : this.widthValue ) * this.density;

        final float scale = ( ( renderMode == RenderMode.SAMPLE ) ? this.scaleExtra : this.scaleValue ) * this.density;

        final float interval = ( ( renderMode == RenderMode.SAMPLE ) ? this.intervalExtra : this.intervalValue ) * this.density;

        // The tile height, and so the spacing between rows of dashes, comes from the rotation
        // setting.
        final float heightPattern = ( ( renderMode == RenderMode.SAMPLE ) ? this.rotationExtra : this.rotationValue ) * this.density;

        final float alpha = ( ( renderMode == RenderMode.SAMPLE ) ? this.alphaExtra : this.alphaValue ) * this.density;

        final int effectId = ( ( renderMode == RenderMode.SAMPLE ) ? 0 : this.counter );

        final int color = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors[ 0 ] : this.colors[ 0 ] );

        final float angle = (int) ( ( renderMode == RenderMode.SAMPLE ) ? 0.0f : this.angleValue );


        // A sample at density 2 has scale 14 and interval 14, giving a 28 by 20 bitmap. Both sides
        // must truncate to at least 1 pixel.
        final float widthPattern = scale + interval;

        Bitmap bitmap = Bitmap.createBitmap( (int) widthPattern, (int) heightPattern, Bitmap.Config.ARGB_8888 );

        this.patternCanvas.setBitmap( bitmap );

        Paint paint = new Paint( this.strokePaint );

        // Butt caps end the stroke exactly at its endpoints; round or square caps would reach into
        // the gap by half the stroke width.
        paint.setStrokeCap( Paint.Cap.BUTT );

        paint.setStrokeWidth( width );

        paint.setColor( color );

        if ( alpha > 0.0f ) {

            // The blur radius is alpha percent of the stroke width, so width 4 and alpha 50 give
            // 2. The check above keeps the radius positive, as BlurMaskFilter requires.
            paint.setMaskFilter( new BlurMaskFilter( width * alpha / 100.0f, blurType( effectId ) ) );

        }

        // Half the gap sits on each side, so repeated tiles show dashes of length scale separated
        // by exactly interval. In the sample the dash spans 7 to 21 on the centre row.
        this.patternCanvas.drawLine( interval * 0.5f, heightPattern * 0.5f, widthPattern - interval * 0.5f, heightPattern * 0.5f, paint );

        Shader.TileMode tile = Shader.TileMode.REPEAT;

        Shader shader = new BitmapShader( bitmap, tile, tile );

        MatrixUtil.setRotation( top, bottom, 0.5f, this.matrix, angle, ( left + right ) * 0.5f );

        shader.setLocalMatrix( this.matrix );

        paint = new Paint( this.fillPaint );

        paint.setShader( shader );

        return paint;
    }


} // class
