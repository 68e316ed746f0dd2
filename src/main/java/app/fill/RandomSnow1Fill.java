/*
 * Sets RandomCircle1Pattern defaults for a snow fill: small size, one color, and separate size,
 * alpha and random settings for the sample. No drawing is overridden, so RandomCircle1Pattern does
 * all the rendering.
 */
package app.fill;

import android.content.Context;

public final class RandomSnow1Fill extends RandomCircle1Pattern {
    public RandomSnow1Fill(Context context) {
        super(context);
        this.patternName = "RandomSnow1Fill";
        this.sizeValue = 10.0f;
        this.sizeReset = 10.0f;
        this.randomValue = 50.0f;
        this.randomReset = 50.0f;
        this.alphaValue = 10.0f;
        this.alphaReset = 10.0f;
        this.colorsReset = new int[]{-1};
        this.colors = new int[]{-1};
        // The base and extra fields are the values used when the pattern draws its sample.
        this.sizeBase = 7.0f;
        this.alphaExtra = 10.0f;
        this.randomExtra = 30.0f;
        this.sampleColors = new int[]{-5197648};
    }
}
