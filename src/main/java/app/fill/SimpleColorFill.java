/*
 * Configures the base pattern as a plain single-colour fill with angle control turned off, keeping
 * the inherited createPaint.
 */
package app.fill;

import android.content.Context;

public final class SimpleColorFill extends BasePattern {

    public SimpleColorFill(Context context) {
        super(context);

        patternName = "SimpleColorFill";

        angleEnabled = false;

        colorsReset = new int[]{-16735512};
        colors = new int[]{-16735512};
    }

}
