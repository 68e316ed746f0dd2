/*
 * Replaces BorderCloud1Brush's stamp with an open triangular tooth. The tooth rises from the
 * origin to a peak at half the width and returns to the baseline at full width. The height comes
 * from interval and the width from blur, each in dp scaled by screenDensity, and SAMPLE mode uses
 * the sample values.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class BorderJagged1Brush extends BorderCloud1Brush {

    public BorderJagged1Brush(Context context) {
        super(context);
        brushName = "BorderJagged1Brush";
    }

    @Override
    public final void buildStampPath(Path[] result, RenderMode mode) {
        float height = mode == RenderMode.SAMPLE ? sampleInterval : interval;
        float hRaw = height * screenDensity;
        float width = mode == RenderMode.SAMPLE ? sampleBlur : blur;
        float wRaw = width * screenDensity;
        result[0].reset();
        result[0].moveTo(0.0f, 0.0f);
        // Example: interval 10 and blur 20 at density 2 give (0,0), (20,-20), (40,0). Negative y
        // puts the peak above the baseline.
        result[0].lineTo(0.5f * wRaw, -1.0f * hRaw);
        result[0].lineTo(1.0f * wRaw, 0.0f);
    }
}
