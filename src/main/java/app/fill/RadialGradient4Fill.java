/*
 * Fills the bounds with a radial gradient of 2 to 9 colours centred on them, with the radius set
 * to half the diagonal so the last colour stop lands on the corners. Its settings are nine user
 * colours, two sample colours and a count running from 2 to 9. Empty bounds fall back to the first
 * colour.
 */
package app.fill;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public final class RadialGradient4Fill extends BasePattern {

    public RadialGradient4Fill( final Context context ) {

        super( context );

        {
            this.patternName = "RadialGradient4Fill";

            this.extraFlagJ = true;

            this.angleEnabled = false;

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

        // radius reaches the corners of the bounds
        final float OA = Math.abs( bottom - top ) * 0.5f;
        // Half the width divided by the cosine of the angle to the corner equals the hypotenuse.
        // Bounds of 200 by 100 give about 111.8, the square root of 100 squared plus 50 squared.
        final float radius = (float) ( ( Math.abs( right - left ) * 0.5f ) / Math.cos( Math.atan2( OA, Math.abs( right - left ) * 0.5f ) ) );

        // Zero width puts a zero numerator over a near-zero cosine, so the radius is 0 and the
        // flat colour is used; zero width and zero height give 0 over 1.
        if ( radius > 0.0f ) {

            // Null positions spread the colours evenly, and the whole of the bounds lies within
            // the radius.
            paint.setShader( new RadialGradient( ( left + right ) * 0.5f, ( top + bottom ) * 0.5f,
                                                 radius, colors, ( float[] ) null, Shader.TileMode.CLAMP ) );
        } else {

            paint.setColor( colors[ 0 ] );
        }

        return paint;
    }


} // class
