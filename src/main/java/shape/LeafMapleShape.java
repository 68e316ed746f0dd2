/*
 * Filled maple leaf built as one 25-point polygon that addPolygon closes and passes to finish().
 * The points run from the stem's left foot (48,100) up the left side to the tip (50,0), then
 * mirror down the right side, so the stem spans x 48 to 52. The bounds are x 6–94 and y 0–100, so
 * finish() shifts the leaf left by 6 and records 88 × 100.
 */
package shape;

import android.content.Context;

/**
 * A maple leaf, symmetric about x 50, with its stem at the bottom.
 */
public final class LeafMapleShape extends BaseShape {
    public LeafMapleShape(final Context context) {
        super(context);
        name = "LeafMapleShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{48f, 100f},
                {48f, 78f},
                {25f, 82f},
                {28f, 72f},
                {8f, 56f},
                {13f, 52f},
                {6f, 36f},
                {20f, 38f},
                {22f, 31f},
                {36f, 44f},
                {30f, 14f},
                {40f, 20f},
                {50f, 0f},
                {60f, 20f},
                {70f, 14f},
                {64f, 44f},
                {78f, 31f},
                {80f, 38f},
                {94f, 36f},
                {87f, 52f},
                {92f, 56f},
                {72f, 72f},
                {75f, 82f},
                {52f, 78f},
                {52f, 100f}});
    }
}
