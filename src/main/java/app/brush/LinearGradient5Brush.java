/*
 * Builds a vertical linear gradient across the brush width from the user's colors. It adds a faded
 * copy of the first and last color at each end, and mirrors the gradient beyond that width.
 */
package app.brush;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class LinearGradient5Brush extends MultiColorGradientBrush {

    public LinearGradient5Brush(Context context) {
        super(context);
        brushName = "LinearGradient5Brush";
        scatterEnabled = true; // 是否启用分离
    }

    @Override
    public final Shader createShader(RenderMode renderMode) {
        // Sample mode uses sampleSize3; the gradient runs from -size/2 to size/2 on the y axis,
        // e.g. 90 px for size 30 at density 3.
        int size    = (int) ((renderMode == RenderMode.SAMPLE ? sampleSize3  : this.size     ) * screenDensity);
        // The number of user colours, truncated from deviation. colors or sampleColors must
        // hold at least this many.
        int count   = (int) ((renderMode == RenderMode.SAMPLE ? sampleDeviation : deviation) );

        // 构建渐变色数组：头尾使用首末颜色，但 Alpha 降低为原来的 10%
        int[] arr = new int[count + 2];
        for (int i = 0; i < count; i++) {
            arr[i + 1] = renderMode == RenderMode.SAMPLE ? sampleColors[i] : colors[i];
        }
        // e.g. colors {red, blue} with count 2 give [red at alpha 25, red, blue, blue at alpha
        // 25]; the null positions spread the four stops evenly.
        arr[0] = Color.argb((int) (Color.alpha(arr[1]) * 0.1f), Color.red(arr[1]), Color.green(arr[1]), Color.blue(arr[1]));
        arr[arr.length - 1] = Color.argb((int) (Color.alpha(arr[arr.length - 2]) * 0.1f), Color.red(arr[arr.length - 2]), Color.green(arr[arr.length - 2]), Color.blue(arr[arr.length - 2]));
        Shader shader = new LinearGradient(
                0, -size * 0.5f, 0, size * 0.5f,
                arr, null, Shader.TileMode.MIRROR);
        return shader;
    }

}
