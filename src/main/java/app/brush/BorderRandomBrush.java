/*
 * Builds a stamp outline of small circles scattered over a disc. A square grid is walked across
 * the disc's bounding box, and each grid point inside the disc gets one randomly shifted circle.
 * The blur setting controls grid pitch and shift range rather than softness, and stamps are spaced
 * by the square root of the size.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class BorderRandomBrush extends BorderRandom5Brush {

    public BorderRandomBrush(Context context) {
        super(context);
        brushName = "BorderRandom7Brush";
    }

    @Override
    public final void buildStampPath(Path path, RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE ? sampleSize : this.size;
        float blur =
                mode == RenderMode.SAMPLE ? defaultBlur : this.blur;
        path.reset();
        float radius = size * 0.5F * screenDensity;
        float spacing = (float) (Math.sqrt(size) * screenDensity
                * 0.2F);
        // Higher blur gives a tighter grid and smaller shifts. random.nextInt needs a positive
        // bound, so fineness must be at least 2, which holds while blur is below 93.
        int fineness = ((100 - (int) blur) / 4);
        int fixedGridSize = fineness - 1;
        float fixedGridSpacing = fineness * spacing;
        float initialOffset = 0.5F * fixedGridSpacing + (-radius);
        // For example, size 100, density 1 and blur 60 give radius 50, spacing 2 and fineness 10,
        // so grid points sit 20 apart from -40 to 40. The 5-by-5 grid loses its four corners,
        // leaving 21 circles, each shifted up to 8 pixels, with radii from 2 to 6.
        float gridPosX = initialOffset, gridPosY = initialOffset;
        // 在圆形区域内按网格随机偏移放置圆点，越靠近中心圆点越大
        while (gridPosY < radius) {
            double dist = Math.sqrt(
                    gridPosX * gridPosX + gridPosY * gridPosY);
            if (dist <= radius) {
                double density = 1 - dist / radius;
                float dotSize = 3 * (float) density;
                dotSize = Math.max(1F, dotSize);
                int randomX = random.nextInt(fixedGridSize);
                int randomY = random.nextInt(fixedGridSize);
                int offsetAdjust = fixedGridSize / 2;
                float dotX = gridPosX
                        + (randomX - offsetAdjust) * spacing;
                float dotY = gridPosY
                        + (randomY - offsetAdjust) * spacing;
                path.addCircle(
                        dotX, dotY, dotSize * spacing,
                        Path.Direction.CW);
            }
            gridPosX += fixedGridSpacing;
            if (gridPosX > radius) {
                gridPosY += fixedGridSpacing;
                gridPosX = initialOffset;
            }
        }
        path.close();
    }

    @Override
    public final float getStampSpacing(RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE ? sampleSize : this.size;
        return (float) Math.sqrt(size)
                * screenDensity
                * 1.0F;
    }
}
