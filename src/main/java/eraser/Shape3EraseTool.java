/*
 * Stamp for the shape eraser shaped as a horizontal bar as wide as the size and two density units
 * tall.
 */
package eraser;

import android.content.Context;
import android.graphics.Path;

public final class Shape3EraseTool extends ShapeEraseTool {
    public Shape3EraseTool(Context context) {
        super(context);
        this.toolName = "Shape3Erase";
    }

    @Override
    public final Path createShapePath(float size) {
        this.path.reset();

        // Build a tiny rectangle in the "dash cell"
        {
            float half = 0.5f * size;
            float negHalf = -half;

            float density = EraseTool.density;
            float one = 1.0f;
            float thickness = density * one;

            Path shapePath = this.path;
            shapePath.addRect(
                    negHalf,      // left
                    -thickness,   // top
                    half,         // right
                    thickness,    // bottom
                    Path.Direction.CW
            );
        }

        return this.path;
    }
}
