/*
 * Custom view that paints a horizontal row of equal squares, one per colour in the array, each
 * elementSize pixels wide and tall. getViewWidth and getViewHeight report the size this row needs,
 * so callers can size the view.
 */
package app.painting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ColorStripView extends View {
    public Integer[] colors;
    public int elementSize;

    public ColorStripView(Context context, Integer[] colors, int elementSize) {
        super(context);
        this.colors = colors;
        this.elementSize = elementSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < this.colors.length; i++) {
            paint.setColor(this.colors[i].intValue());
            int size = this.elementSize;
            // Square i covers x from i*size to (i+1)*size; with size 20, the third square (i=2)
            // spans 40 to 60.
            int startX = i * size;
            float endX = (float) ((i + 1) * size);
            float size2 = (float) this.elementSize;
            canvas.drawRect((float) startX, 0.0f, endX, size2, paint);
        }
    }

    public int getViewHeight() {
        return this.elementSize;
    }

    public int getViewWidth() {
        return this.elementSize * this.colors.length;
    }
}
