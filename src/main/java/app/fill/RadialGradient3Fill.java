/*
 * Fills the bounds with a radial gradient of 2 to 9 colours centred on them. Its radius is half
 * the shorter side, so the gradient reaches the nearer edges and the clamped last colour fills the
 * rest. The colour stops are spaced evenly, and empty bounds fall back to the first colour.
 */
package app.fill;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public final class RadialGradient3Fill extends BasePattern {

    public RadialGradient3Fill( final Context context ) {

        super( context );

        {
            this.patternName = "RadialGradient3Fill";

            this.extraFlagJ = true;

            this.angleEnabled = false;

            // The count sets how many leading entries of colors are used, up to the nine entries
            // the array holds.
            this.countEnabled = true;
            this.countValue = 2.0f;
            this.countReset = this.countValue;
            this.countMin = 2.0f;
            this.countMax = 9.0f;
            this.countStep = 1.0f;

            this.extraFlagH = true;

            this.colorsReset = new int[] { -16735512, -12629812, -1, -1, -1, -1, -1, -1, -1 };

            this.colors = new int[] { -16735512, -12629812, -1, -1, -1, -1, -1, -1, -1 };

            this.countExtra = 2.0f;

            this.sampleColors = new int[] { -4144960, -11513776 };
        }

    }


    @Override
    public Paint createPaint( final float left, final float top, final float right, final float bottom, final RenderMode renderMode ) {

        // count must not exceed the length of the array read below: 9 for colors and 2 for
        // sampleColors.
        final int count = (int) ( ( renderMode == RenderMode.SAMPLE ) ? this.countExtra : this.countValue );

        final int colors[] = new int[ count ];

        for ( int i = 0; i < count; i ++ ) {

            final int color = ( ( renderMode == RenderMode.SAMPLE ) ? this.sampleColors[ i ] : this.colors[ i ] );

            colors[ i ] = color;

        } //| for ( int i = 0; i < count; i ++ )


        Paint paint = new Paint( this.fillPaint );

        // Bounds of 200 by 100 give radius 50.
        final float radius = Math.min( Math.abs( right - left ), Math.abs( bottom - top ) ) * 0.5f;

        if ( radius > 0.0f ) {

            // Null positions spread the colours evenly from the centre to the radius; CLAMP
            // repeats the last colour beyond it.
            paint.setShader( new RadialGradient( ( left + right ) * 0.5f, ( top + bottom ) * 0.5f,
                                                 radius, colors, ( float[] ) null, Shader.TileMode.CLAMP ) );
        } else {

            // RadialGradient needs a positive radius, so bounds with zero width or zero height get
            // a flat first colour.
            paint.setColor( colors[ 0 ] );
        }

        return paint;
    }


} // class
