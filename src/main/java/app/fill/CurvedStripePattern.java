/*
 * Gives the chevron stripes a rounded shape by overriding only drawChevrons; createPaint's tiling
 * and colors are inherited unchanged.
 */
package app.fill;

import android.content.Context;

public final class CurvedStripePattern extends ChevronStripePattern {
    public CurvedStripePattern(Context context) {
        super(context);
        patternName = "StripeChevron2v2Fill";
    }

    @Override
    public final void drawChevrons(float w, float hi, float r) {
        // inner equals the rise i; the lower edge ends at hi with its peak at r, and the upper
        // edge runs exactly r above it, from inner down to 0.
        float inner = hi - r;
        path.reset();
        path.moveTo(0, hi);
        // Control points at 0.1 and 0.4 of the width flatten the ends and round the peak, and the
        // curve passes mid-height at each quarter width.
        path.quadTo(w * 0.1f, hi, w * 0.25f, r + inner * 0.5f);
        path.quadTo(w * 0.4f, r, w * 0.5f, r);
        path.quadTo(w * 0.6f, r, w * 0.75f, r + inner * 0.5f);
        path.quadTo(w * 0.9f, hi, w, hi);
        path.lineTo(w, inner);
        path.quadTo(w * 0.9f, inner, w * 0.75f, inner * 0.5f);
        path.quadTo(w * 0.6f, 0, w * 0.5f, 0);
        path.quadTo(w * 0.4f, 0, w * 0.25f, inner * 0.5f);
        path.quadTo(w * 0.1f, inner, 0, inner);
        path.lineTo(0, hi);
    }
}
