/*
 * View that outlines rangePath with a two-colour marching-ants dashed line. Two paints share one
 * dash pattern, and the second is offset by one interval so its dashes fill the gaps of the first.
 * Each onDraw draws both paints, advances the phase at most every 200 ms, and calls invalidate to
 * keep the animation running.
 */
package app.painting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.zenbedex.art.painting.R;

import java.util.Date;

public final class RangePathView extends View {
    public Paint[] paints;
    public float phase = 0.0f;
    /**
     * The phase grows by this amount each tick, which is one dp in pixels.
     */
    public float density = getResources().getDisplayMetrics().density;
    public float dashInterval;
    public Date lastFrame;
    public Path rangePath;

    public RangePathView(Context context) {
        super(context);

        this.paints = new Paint[2];
        Paint darkPaint = new Paint(1);
        this.paints[0] = darkPaint;
        this.paints[0].setAntiAlias(true);
        this.paints[0].setDither(true);
        this.paints[0].setStyle(Paint.Style.STROKE);
        this.paints[0].setStrokeWidth(
                getResources().getDimension(R.dimen.range_path_stroke_width));

        float dimension =
                getResources().getDimension(R.dimen.range_path_dash_interval);
        this.dashInterval = dimension;

        float[] fArr = new float[]{dimension, dimension};
        int color = context.getResources().getColor(R.color.colorAccent);
        this.paints[0].setColor(color);
        this.paints[0].setPathEffect(new DashPathEffect(fArr, this.phase));

        // Copies the accent paint's stroke settings, then gives it the other colour and shifts it
        // by dashInterval so the two colours alternate along the path.
        this.paints[1] = new Paint(this.paints[0]);
        this.paints[1].setColor(-1);
        this.paints[1].setPathEffect(new DashPathEffect(fArr, this.phase + this.dashInterval));

        this.lastFrame = new Date();
        this.rangePath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null or empty path draws nothing, but invalidate below still runs.
        if (this.rangePath != null && !this.rangePath.isEmpty()) {
            canvas.drawPath(this.rangePath, this.paints[0]);
            canvas.drawPath(this.rangePath, this.paints[1]);

            Date currentFrame = new Date();
            long delta = currentFrame.getTime() - this.lastFrame.getTime();

            // Shift the dash phase at most every 200 ms to animate the outline
            if (delta > 200) {
                this.lastFrame = currentFrame;

                this.phase += this.density;
                float interval = this.dashInterval;
                // Example: interval 12 and density 3 give phases 3, 6 … 24, 27; 27 exceeds 24, so
                // the phase returns to 0 after one full dash-plus-gap cycle.
                if (this.phase > (interval * 2.0f)) {
                    this.phase = 0.0f;
                }

                float[] fArr = new float[]{interval, interval};
                this.paints[0].setPathEffect(new DashPathEffect(fArr, this.phase));
                this.paints[1].setPathEffect(
                        new DashPathEffect(fArr, this.phase + this.dashInterval));
            }
        }

        // Requests another frame on every draw, so the view keeps redrawing for as long as it is
        // shown.
        invalidate();
    }

    /**
     * Returns the live Path object, so callers can change the outline in place.
     */
    public Path getRangePath() {
        return this.rangePath;
    }
}
