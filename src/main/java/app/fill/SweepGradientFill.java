/*
 * Paints a sweep gradient around the centre of the region, rotated by angleValue. Normal mode
 * takes the first countValue entries of colors, between 2 and 9. Sample mode takes the first
 * countExtra (8) entries of the grey sampleColors and zero rotation.
 */
package app.fill;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public final class SweepGradientFill extends BasePattern {

    public SweepGradientFill(Context context) {
        super(context);
        this.patternName = "SweepGradient1Fill";
        this.extraFlagJ = true;
        this.countEnabled = true;
        this.countValue = 9f;
        this.countReset = 9f;
        this.countMin = 2f;
        this.countMax = 9f;
        this.countStep = 1f;
        this.extraFlagH = true;
        // The first and last colours match, so the full nine-colour sweep meets itself without a
        // seam.
        this.colorsReset = new int[] {
            0xFFED1C24, 0xFFFF7F27, 0xFFFFF200, 0xFF22B14C, 0xFF00A2E8,
            0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFFED1C24
        };
        this.colors = new int[] {
            0xFFED1C24, 0xFFFF7F27, 0xFFFFF200, 0xFF22B14C, 0xFF00A2E8,
            0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFFED1C24
        };
        this.countExtra = 8f;
        this.sampleColors = new int[] {
            0xFF707070, 0xFFB0B0B0, 0xFF505050, 0xFFF0F0F0, 0xFF909090,
            0xFFD0D0D0, 0xFF303030, 0xFF707070
        };
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // The count is truncated to an int, and the chosen array must hold at least that many
        // entries: the defaults have nine colours, matching countMax, and eight sample colours,
        // matching countExtra.
        int count = (int) (mode == RenderMode.SAMPLE ? countExtra : countValue); // 颜色数量
        float angle = (int) (mode == RenderMode.SAMPLE ? 0 : angleValue); // 旋转角度
        int[] colorArray = new int[count]; // 当前模式下实际使用的颜色

        for (int i = 0; i < count; i++) { // 按模式取颜色
            colorArray[i] = mode == RenderMode.SAMPLE ? sampleColors[i] : colors[i];
        }

        Paint pattern = new Paint(fillPaint);
        // Passing null positions spaces the colours evenly around the circle; for example, nine
        // colours land 45 degrees apart.
        Shader shader = new SweepGradient((left + right) * 0.5f, (top + bottom) * 0.5f, colorArray, null);
        // Rotating about the same centre used by the gradient turns it in place rather than
        // shifting it.
        matrix.setRotate(angle, (left + right) * 0.5f, (top + bottom) * 0.5f);
        shader.setLocalMatrix(matrix);
        pattern.setShader(shader);
        return pattern;
    }

}
