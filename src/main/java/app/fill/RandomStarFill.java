/*
 * Sets up a random-circle pattern whose elements are two concentric circles, each with its own
 * blur. preparePaths builds the outer circle at 0.4 of the element size and the inner one at 0.2.
 * applyBlur4AllShapes blurs the outer circle by 0.2 of the size and the inner one by 0.1, both
 * scaled by factor.
 */
package app.fill;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 星星填充 双圆参数
 */
public final class RandomStarFill extends RandomCircle1Pattern {
    /**
     * Two colours, one per circle path, with a 10 dp default size, 5 dp minimum and 50 randomness.
     */
    public RandomStarFill(Context context) {
        super(context);
        this.patternName = "RandomStar1Fill";
        this.extraFlagJ = true;
        this.multiPath = true;
        this.sizeValue = 10;
        this.sizeReset = 10;
        this.sizeMin = 5;
        this.randomValue = 50;
        this.randomReset = 50;
        this.alphaEnabled = false;
        this.extraFlagB = false;
        this.colorsReset = new int[] {0xFF00A2E8, 0xFFFFFFFF, };
        this.colors = new int[] {0xFF00A2E8, 0xFFFFFFFF, };
        this.sizeBase = 10;
        this.randomExtra = 50;
        this.sampleColors = new int[] {0xFF505050, 0xFFFFFFFF, };
    }

    // 内外两个圆形路径
    @Override
    public final void preparePaths(Path[] paths, float size) {
        // Both circles are centred on the origin; with size 10 the radii are 4 and 2.
        paths[0].reset();
        paths[0].addCircle(0,0, size*0.4f, Path.Direction.CW);
        paths[1].reset();
        paths[1].addCircle(0,0, size*0.2f, Path.Direction.CW);
    }

    // 定义元素模糊半径
    @Override
    public final void applyBlur4AllShapes(Paint[] paints, float size, float alpha, int index, float factor) {
        // With size 10 and factor 1 the outer blur radius is 2 and the inner 1.
        float radius = size*0.2f*factor;
        // A radius of 0 or less gives null, which removes any earlier mask filter; BlurMaskFilter
        // requires a radius above zero.
        BlurMaskFilter blurFilter = radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null;
        paints[0].setMaskFilter(blurFilter);
        radius = size*0.1f*factor;
        blurFilter = radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null;
        paints[1].setMaskFilter(blurFilter);
    }
}
