package app.brush;

import android.content.Context;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiStar3Brush — like MultiStar2Brush, but the star has eight points of alternating length.
 *
 * Shape paths (3 layers):
 *   [0] outer circle  — soft glow  (shadow drives size)
 *   [1] inner circle  — medium blur
 *   [2] eight-pointed star
 */
public final class MultiStar3Brush extends MultiStar2Brush {

    public MultiStar3Brush(Context context) {
        super(context);
        brushName = "MultiStar3Brush";
    }

    /**
     * Builds the outer circle, the inner circle and an eight-pointed star path.
     */
    @Override
    public final void buildShapePaths(Path[] paths, RenderMode mode) {
        float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
        float shadow = (mode == RenderMode.SAMPLE) ? defaultShadow : this.shadow;
        size *= screenDensity;

        // Layer 0: outer circle — shadow drives size
        paths[0].reset();
        // Same outer radius as the parent: size·(shadow + 30)/200.
        paths[0].addCircle(0, 0, size * ((shadow + 30) / 100) / 2, Path.Direction.CW);

        // Layer 1: inner circle — fixed 30 % of size
        paths[1].reset();
        paths[1].addCircle(0, 0, size * 0.3f / 2, Path.Direction.CW);

        // Layer 2: star point path
        paths[2].reset();

        float radius = size * 0.5f;
        // Inner corners sit at 10% of size, twice the parent's, so the arms are wider.
        float rSmall = size * 0.1f;
        int rotate0 = 90;
        int rotate1 = 60;
        float[] point = null;
        int dir;
        List<float[]> pointsList = new ArrayList<float[]>();
        // Eight tips every 45° from 90° to 405°. Corners fall at 120°, 150°, 210°, 240°, 300°,
        // 330°, 390° and 420°, because rotate1 steps by 60 after even tips and 30 after odd ones.
        while (pointsList.size() / 2 < 8) {
            // Even points are long, odd points are short
            dir = ((pointsList.size() / 2) % 2 == 0 ? 1 : 0);

            rotate1 += (dir != 0 ? 60 : 30);

            // Primary triangular point
            point = new float[2];
            // For size 100 px, long tips reach 60, short tips 45, and corners 10.
            point[0] = (float)(Math.cos(Math.toRadians(rotate0)) * radius * (dir != 0 ? 1.2f : 0.9f));
            point[1] = (float)(-Math.sin(Math.toRadians(rotate0)) * radius * (dir != 0 ? 1.2f : 0.9f));
            pointsList.add(point);

            // Secondary triangular point
            point = new float[2];
            point[0] = (float)(Math.cos(Math.toRadians(rotate1)) * rSmall);
            point[1] = (float)(-Math.sin(Math.toRadians(rotate1)) * rSmall);
            pointsList.add(point);

            // Calculate next rotation
            rotate0 += 45;
        }

        // Generate star point path
        for (int i=0; i<=pointsList.size(); i++) {
            // Wrap around to close the star
            int ix = (i<pointsList.size()?i:0);

            // Fetch point
            point = pointsList.get(ix);

            // Draw line to point
            if(i==0) {
                // Move to first point
                paths[2].moveTo(point[0], point[1]);
            } else {
                // Line for other points
                paths[2].lineTo(point[0], point[1]);
            }
        }

    }

}
