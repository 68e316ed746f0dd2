/*
 * Diamond stamp for the shape eraser, with corners half the size out along each axis.
 */
package eraser;

import android.content.Context;
import android.graphics.Path;

public final class Shape2EraseTool extends ShapeEraseTool {
    public Shape2EraseTool(Context context) {
        super(context);
        this.toolName = "Shape2Erase";
    }

    @Override
    public final Path createShapePath(float size) {
        this.path.reset();

        {
            float half = 0.5f * size;
            float negHalf = -half;
            float zero = 0.0f;

            // start at top
            this.path.moveTo(zero, negHalf);

            // top -> left
            this.path.lineTo(negHalf, zero);

            // left -> bottom
            float half2 = 0.5f * size;
            this.path.lineTo(zero, half2);

            // bottom -> right
            float half3 = 0.5f * size;
            this.path.lineTo(half3, zero);

            // right -> top
            this.path.lineTo(zero, negHalf);
        }

        return this.path;
    }
}
