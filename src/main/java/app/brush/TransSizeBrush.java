package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * 半透明ブラシ(サイズ)
 */
public class TransSizeBrush extends TransSize7Brush {

	public TransSizeBrush(Context context) {
		super(context);
		brushName = "TransSize9Brush";
	}

	@Override
	public final void drawStamp(float x, Canvas canvas, Path path, float calcSize,
			Paint paint, RenderMode mode) {
		// Sample mode reads sampleColors and canvas mode reads colors. The count must not exceed
		// the length of the chosen array.
		int colorCount = (int) ((mode == RenderMode.SAMPLE) ? sampleColorQuantity
				: colorQuantity);
		int[] shaderColors = new int[colorCount];
		for (int i = 0; i < colorCount; i++) {
			shaderColors[i] = (mode == RenderMode.SAMPLE) ? sampleColors[i]
					: colors[i];
		}

		// グラデーションの色の着色指定を設定
		Shader shader = new LinearGradient(0, -0.50f * calcSize, 0,
				0.50f * calcSize, shaderColors, null, Shader.TileMode.MIRROR);
		// With null positions the colours spread evenly over calcSize around y = 0 and mirror
		// beyond it. LinearGradient needs at least two colours.
		paint.setShader(shader);
		canvas.drawPath(path, paint);
	}
}
