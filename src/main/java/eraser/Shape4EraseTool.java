/*
 * Stamp for the shape eraser shaped as a vertical bar as tall as the size and two density units
 * wide.
 */
package eraser;

import android.content.Context;
import android.graphics.Path;

public final class Shape4EraseTool extends ShapeEraseTool {
    public Shape4EraseTool(Context context) {
        super(context);
        this.toolName = "Shape4Erase";
    }

    @Override
    public final Path createShapePath(float size) {
        this.path.reset();

        // Tall skinny rectangle inside the "dash cell"
        {
            float density = EraseTool.density;
            float one = 1.0f;
            float half = 0.5f * size;

            Path shapePath = this.path;
            shapePath.addRect(
                    -density * one,  // left
                    -half,           // top
                    density * one,   // right
                    half,            // bottom
                    Path.Direction.CW
            );
        }

        return this.path;
    }
}
