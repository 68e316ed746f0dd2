/*
 * Same gradient as LinearGradient2Fill with seven colors by default. countExtra is also 7, so
 * sample drawing uses all seven sampleColors.
 */
package app.fill;

import android.content.Context;

public final class LinearGradient3Fill extends LinearGradient2Fill {
    public LinearGradient3Fill(Context context) {
        super(context);
        this.patternName = "LinearGradient3Fill";
        this.countValue = 7.0f;
        this.countReset = 7.0f;
        this.colorsReset = new int[]{-1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299};
        this.colors = new int[]{-1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299};
        this.countExtra = 7.0f;
        this.sampleColors = new int[]{-9408400, -5197648, -11513776, -986896, -7303024, -3092272, -13619152};
    }
}
