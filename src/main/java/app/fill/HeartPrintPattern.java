package app.fill;

import android.content.Context;

public final class HeartPrintPattern extends CirclePrintPattern {

    public HeartPrintPattern(Context context) {
        super(context);
        this.patternName = "PrintHeart1Fill";
    }

    /**
     * Heart centred on the origin within ±r: the point at (0, r), the dip at (0, −0.5r).
     */
    @Override
    public final void drawTile(float r) {
        path.reset();
        path.moveTo(0, r);
        path.quadTo(-0.9F * r, 0.6F * r, -r, -0.3F * r);
        path.quadTo(-r, -r, -0.5F * r, -r);
        path.quadTo(-0.2F * r, -r, 0, -0.5F * r);
        path.quadTo(0.2F * r, -r, 0.5F * r, -r);
        path.quadTo(r, -r, r, -0.3F * r);
        path.quadTo(0.9F * r, 0.6F * r, 0, r);
        path.close();
    }
}
