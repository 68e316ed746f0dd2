/*
 * Draws a hue ring on the right and a square of shades of the current hue on the left, and turns
 * touches on either control into a color that it reports to the listener. Picking on the ring sets
 * hueColor, rebuilds the pixel array behind the square, moves the ring cursor and reports the
 * color under the square cursor. Picking on the square moves that cursor and reports its pixel.
 * setColor works the other way: it finds the hue of a given color, rebuilds the square and
 * searches its pixels for the color. squarePixels stays null, so no square is drawn and nothing is
 * reported, until the ring is touched or setColor is called.
 */
package com.zenbedex.art.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue ring with a shade square for picking a color.
 */
public final class ColorPickerView extends View {

    /**
     * Seven sweep stops 60 degrees apart that start and end on red, so the ring closes without a
     * seam. The touch interpolation and the hue angles in setColor both depend on this order and
     * spacing.
     */
    public final int[] hueColors = {
            0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };

    /**
     * Taken from the Context in the constructor, so that Context must implement
     * OnColorChangedListener or construction throws ClassCastException.
     */
    public OnColorChangedListener   listener;
    public float density;
    public Paint strokePaint;
    public Paint bitmapPaint;
    public Paint whitePaint;
    public Paint innerPaint;
    public Paint ringPaint;
    public Bitmap   squareBitmap;
    public int[]    squarePixels;
    /**
     * Corner points of the shade square in view coordinates, each stored as {x, y}: index 0 is
     * top-left, 1 top-right, 2 bottom-left and 3 bottom-right.
     */
    public int[][]  squareBounds;
    public float    size;
    public float    cursorOuterRadius;
    public float    cursorInnerRadius;
    public int      ringRadius;
    public int      centerX;
    public int      centerY;
    public int      hueColor = 0xFFFF0000;
    public int      color = 0xFFFF0000;
    public int      squareWidth;
    public int      squareHeight;
    /**
     * Hue cursor position relative to the ring center, not to the view.
     */
    public int      hueCursorX;
    public int      hueCursorY;
    /**
     * Square cursor position relative to the square's top-left corner, so it also serves as a
     * column and row index into squarePixels.
     */
    public int      squareCursorX;
    public int      squareCursorY;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; these decide which control the
     * following move events drive.
     */
    public boolean  touchingRing;
    public boolean  touchingSquare;

    public ColorPickerView(Context context, float size, float cursorSize) {
        super(context);
        this.listener = (OnColorChangedListener)context;
        density = getResources().getDisplayMetrics().density;

        this.size = size;

        float squareSize = context.getResources().getDimension(R.dimen.must_icon_margin);

        cursorOuterRadius = 0.5F * cursorSize;
        cursorInnerRadius = 0.8F * cursorOuterRadius;

        // Worked layout for size 400, a margin dimension of 10 and cursorSize 20: the outer radius
        // is 10, the inner 8, centerX 300, ringRadius (200 - 20) / 2 - 10 = 80 and centerY 90 + 10
        // = 100. The square is centered at x 100 with half-side 80, so it spans 20 to 180 on both
        // axes.
        centerX = (int)(size * 0.75F);
        ringRadius = (int)((size * 0.5F - squareSize * 2F) * 0.5F - cursorOuterRadius);
        centerY = (int)((size * 0.5F - squareSize * 2F) * 0.5F + squareSize);

        int sqLeft = (int)(size * 0.25F) - ringRadius;
        int sqTop = centerY - ringRadius;
        int sqRight = (int)(size * 0.25F) + ringRadius;
        int sqBottom = centerY + ringRadius;

        this.squareBounds = (new int[][]{
                {sqLeft, sqTop}, {sqRight, sqTop}, {sqLeft, sqBottom}, {sqRight, sqBottom}
        });

        // The +1 counts both edge pixels, so the example square is 161 by 161 and cursor offsets
        // from 0 to 160 stay inside the array.
        squareWidth = squareBounds[1][0] - squareBounds[0][0] + 1;
        squareHeight = squareBounds[2][1] - squareBounds[0][1] + 1;

        // Angle 0 puts the cursor at (ringRadius, 0), to the right of center, where the sweep
        // gradient shows red; this matches the starting hueColor.
        this.updateHueCursor(0.0F);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the 2 used for bitmapPaint is Paint.FILTER_BITMAP_FLAG.
        strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density * 1F);
        strokePaint.setColor(getResources().getColor(R.color.darkGray));

        whitePaint = new Paint(1);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(getResources().getColor(R.color.white));

        innerPaint = new Paint(1);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(getResources().getColor(R.color.white));

        // Centered at the origin because onDraw translates the canvas to the ring center before it
        // draws the ring.
        SweepGradient gradient = new SweepGradient(0, 0, hueColors, null);

        ringPaint = new Paint(1);
        ringPaint.setShader(gradient);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Makes the ring band as wide as the cursor's inner disc.
        ringPaint.setStrokeWidth(cursorInnerRadius * 2F);

        bitmapPaint = new Paint(2);
    }

    /**
     * Converts an angle in radians to a point on the ring relative to its center. Screen y grows
     * downwards, so positive angles run clockwise, the same way atan2 reports them in
     * onTouchEvent.
     */
    public final void updateHueCursor(float hueRadian) {
        this.hueCursorX = (int)(Math.cos(hueRadian) * (double)ringRadius);
        this.hueCursorY = (int)(Math.sin(hueRadian) * (double)ringRadius);
    }

    /**
     * Fills squarePixels row by row from hueColor and then rebuilds the bitmap from them. The
     * top-left pixel is the pure hue, the top-right is white and the whole bottom row is black.
     * Both sides must be larger than 1, because the row and column rates divide by size minus 1.
     */
    public final void rebuildSquareBitmap() {
        squarePixels = new int[squareWidth * squareHeight];

        int paletteRed = Color.red(hueColor);
        int paletteGreen = Color.green(hueColor);
        int paletteBlue = Color.blue(hueColor);

        int x;
        for(int y = 0; y < this.squareHeight; ++y) {
            // rows darken towards black; within a row the shade blends towards gray
            float paletteRate;
            // The top row gets rate 1 and the bottom row gets rate 0.
            paletteRate = 1.0F - (float)y / (float)(this.squareHeight - 1);
            int red = (int)((float)paletteRed * paletteRate);
            int green = (int)((float)paletteGreen * paletteRate);
            int blue = (int)((float)paletteBlue * paletteRate);
            // Example for a red hue at rate 0.5: red is 127 and gray is 127, so the row runs from
            // (127, 0, 0) on the left to (127, 127, 127) on the right.
            int gray = (int)(paletteRate * 255.0F);
            int normalColorRed = gray - red;
            int normalColorGreen = gray - green;
            int normalColorBlue = gray - blue;

            for(x = 0; x < this.squareWidth; ++x) {
                float rate = (float)x / (float)(this.squareWidth - 1);

                int color = Color.rgb((int)((float)normalColorRed * rate) + red,
                        (int)((float)normalColorGreen * rate) + green,
                        (int)((float)normalColorBlue * rate) + blue);
                squarePixels[squareWidth * y + x] = color;
            }
        }

        // Frees the previous bitmap's pixel memory before the field is replaced.
        if(squareBitmap != null)
            squareBitmap.recycle();

        try {
            squareBitmap = Bitmap.createBitmap(squarePixels, 0, this.squareWidth,
                    this.squareWidth, this.squareHeight, Bitmap.Config.ARGB_8888);
        } catch(Exception e) {
            // the square is simply not drawn if the bitmap cannot be created
        }

    }

    /**
     * Reads the pixel under the square cursor, stores it in color and reports it. It does nothing
     * while squarePixels is null, before the first rebuild.
     */
    public final void dispatchColor() {
        if(squarePixels != null) {
            color = squarePixels[squareWidth * squareCursorY + squareCursorX];
            listener.onColorChanged(color);
        }
    }

    /**
     * Level of the middle channel on the hue ring, from the max, middle and min channels.
     */
    public final int hueLevel(int max, int mid, int min) {
        // The expression reduces to 255 * (mid - min) / (max - min), which places the middle
        // channel between min and max on a 0 to 255 scale. For example, 200, 150, 100 gives 127.5,
        // rounded up to 128. setColor only calls it with max > mid > min, so max and max - min are
        // never zero.
        double minRate = (double)min / (double)max;
        double scale = 255.0F / max;
        return (int)Math.ceil(scale * ((double)mid - (double)(max - mid) / (1.0 - minRate) * minRate));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The ring and its cursor are drawn with the origin at the ring center. The canvas is then
        // restored, and the square and its cursor are drawn with the origin at the square's
        // top-left corner.
        canvas.save();
        canvas.translate((float)centerX, (float)centerY);
        canvas.drawCircle(0.0F, 0.0F, (float)ringRadius, this.ringPaint);
        // Each cursor is a white disc, an inner disc filled with the current color, then outlines
        // of both circles. innerPaint is shared, so its color is set just before each use.
        canvas.drawCircle((float)hueCursorX, (float)hueCursorY, cursorOuterRadius, whitePaint);
        innerPaint.setColor(hueColor);
        canvas.drawCircle((float)hueCursorX, (float)hueCursorY, cursorInnerRadius, innerPaint);
        canvas.drawCircle((float)hueCursorX, (float)hueCursorY, cursorOuterRadius, strokePaint);
        canvas.drawCircle((float)hueCursorX, (float)hueCursorY, cursorInnerRadius, strokePaint);
        canvas.restore();
        canvas.save();
        canvas.translate((float)this.squareBounds[0][0], (float)this.squareBounds[0][1]);
        // Skipped until rebuildSquareBitmap has produced a bitmap; the square cursor is drawn
        // either way.
        if (this.squareBitmap != null) {
            canvas.drawBitmap(this.squareBitmap, 0.0F, 0.0F, this.bitmapPaint);
        }

        canvas.drawCircle((float)this.squareCursorX, (float)this.squareCursorY, this.cursorOuterRadius, this.whitePaint);
        this.innerPaint.setColor(this.color);
        canvas.drawCircle((float)this.squareCursorX, (float)this.squareCursorY, this.cursorInnerRadius, this.innerPaint);
        canvas.drawCircle((float)this.squareCursorX, (float)this.squareCursorY, this.cursorOuterRadius, this.strokePaint);
        canvas.drawCircle((float)this.squareCursorX, (float)this.squareCursorY, this.cursorInnerRadius, this.strokePaint);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // DOWN and MOVE break out of the switch to reach the update code below. UP, CANCEL and any
        // other action return early and leave the color unchanged.
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                //check the ring or square
                double dist = Math.hypot(x - centerX, y - centerY);
                // A ring hit counts within one cursor radius on either side of the ring line. A
                // square hit allows the same margin past each edge, and the clamp below pulls the
                // cursor back inside.
                touchingRing = (dist >= ringRadius - cursorOuterRadius) && (dist <= ringRadius + cursorOuterRadius);
                touchingSquare = x >= squareBounds[0][0] - cursorOuterRadius && x <= squareBounds[1][0]
                        + cursorOuterRadius && y >= squareBounds[0][1] - cursorOuterRadius && y <= squareBounds[2][1]
                        + cursorOuterRadius;
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                break;
            }

            case MotionEvent.ACTION_UP: {

                touchingRing = touchingSquare = false;
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
            {
                touchingRing = touchingSquare = false;
                return true;
            }

            default:
                return true;
        }

        //change color by moving ring cursor
        if (touchingRing) {
            float angle = (float)Math.atan2(y - centerY, x - centerX);
            // full turn in radians
            float rot = angle / 6.283185F ;
            // atan2 returns -pi to pi, so negative results are wrapped to give a fraction of a
            // turn from 0 to 1, measured clockwise from the right.
            if (rot < 0)
                rot += 1.f ;

            int newHue;
            // If rot reached 1, i would land on the last index and i + 1 would run past the end,
            // so both ends take their stop directly.
            if (rot <= 0)
            {
                newHue = hueColors[0];
            }
            else if (rot >= 1)
            {
                newHue = hueColors[hueColors.length-1] ;
            }
            else
            {
                // Example for rot 0.25: colorPos is 1.5 and i is 1, so the result lies halfway
                // between magenta and blue, which gives (128, 0, 255).
                float colorPos = rot * (hueColors.length - 1) ;
                int i = (int)colorPos ;
                colorPos -= i ;
                int c0 = hueColors[i] ;
                int c1 = hueColors[i+1] ;
                int a = lerp(Color.alpha(c0), Color.alpha(c1), colorPos);
                int r = lerp(Color.red  (c0), Color.red  (c1), colorPos);
                int g = lerp(Color.green(c0), Color.green(c1), colorPos);
                int b = lerp(Color.blue (c0), Color.blue (c1), colorPos);
                newHue = Color.argb(a, r, g, b) ;
            }

            hueColor = newHue;
            // The pixels are rebuilt before dispatchColor, so it reads the new hue's shade at the
            // unchanged square cursor.
            rebuildSquareBitmap();
            updateHueCursor(angle);
            dispatchColor();
            invalidate();
        }

        //change color by moving square cursor
        if (touchingSquare) {
            int cursorX = (int)x;
            int cursorY = (int)y;

            // Clamps to the inclusive bounds and then subtracts the top-left corner, which keeps
            // the cursor within 0 to width - 1 and 0 to height - 1. In the example layout, x 190
            // becomes 180 and then 160.
            if (cursorX < squareBounds[0][0])
                cursorX = squareBounds[0][0];

            else if (cursorX > squareBounds[1][0])
                cursorX = squareBounds[1][0];

            if (cursorY < squareBounds[0][1])
                cursorY = squareBounds[0][1];

            else if (cursorY > squareBounds[2][1])
                cursorY = squareBounds[2][1];

            this.squareCursorX = cursorX - squareBounds[0][0];
            this.squareCursorY = cursorY - squareBounds[0][1];

            dispatchColor();
            invalidate();
        }
        return true ;
    }

    /**
     * Works out the hue of the color, then places the square cursor
     * on the closest pixel of the shade square.
     */
    public void setColor(int newColor) {
        // Drops alpha so the comparison and the pixel search below work on opaque RGB only.
        newColor = Color.rgb(Color.red(newColor), Color.green(newColor), Color.blue(newColor)) ;

        // An unchanged color leaves the hue, the square and the cursor as they are.
        if (this.color == newColor)
            return;

        this.color = newColor;
        int r = Color.red(newColor);
        int g = Color.green(newColor);
        int b = Color.blue(newColor);
        float hue;
        int newHueColor;
        int level;

        //work out max color
        if (r > b && b == g) {
            hue = 0;
            newHueColor = Color.rgb(255, 0, 0) ;
        } else if (r > b && b > g) {
            // Example for (200, 100, 150): level is 128, hue is 128 * 60 / 255, about 30.1, and
            // the hue color is (255, 0, 128).
            level = hueLevel(r, b, g);
            hue = level * 60.0F / 255.0F + 0.0F;
            newHueColor = Color.rgb(255, 0, level);

        } else if (r == b && b > g) {
            hue = 60;
            newHueColor = Color.rgb(255, 0, 255);

        } else if (b > r && r > g) {
            level = hueLevel(b, r, g);
            // In this sector, a falling middle channel moves the angle forward, so the level is
            // counted down from 255.
            hue = (255.0F - level) * 60.0F / 255.0F + 60.0F;
            newHueColor = Color.rgb(level, 0, 255);

        } else if (b > r && r == g) {
            hue = 120;
            newHueColor = Color.rgb(0, 0, 255);

        } else if (b > g && g > r) {
            level = hueLevel(b, g, r);
            hue = level * 60.0F / 255.0F + 120.0F;
            newHueColor = Color.rgb(0, level, 255);

        } else if (b == g && g > r) {
            hue = 180;
            newHueColor = Color.rgb(0, 255, 255);

        } else if (g > b && b > r) {
            level = hueLevel(g, b, r);
            hue = (255.0F - level) * 60.0F / 255.0F + 180.0F;
            newHueColor = Color.rgb(0, 255, level);

        } else if (g > b && b == r) {
            hue = 240;
            newHueColor = Color.rgb(0, 255, 0);

        } else if (g > r && r > b) {
            level = hueLevel(g, r, b);
            hue = 240.0F + level * 60.0F / 255.0F;
            newHueColor = Color.rgb(level, 255, 0);

        } else if (g == r && r > b) {
            hue = 300;
            newHueColor = Color.rgb(255, 255, 0);

        } else if (r > g && g > b) {
            level = hueLevel(r, g, b);
            hue = 300.0F + (255.0F - level) * 60.0F / 255.0F;
            newHueColor = Color.rgb(255, level, 0);

        } else {
            hue = 0;
            newHueColor = Color.rgb(255, 0, 0);
        }

        // Rebuilding before the search makes squarePixels hold the new hue's shades.
        this.hueColor = newHueColor;
        rebuildSquareBitmap();
        updateHueCursor((float)Math.toRadians(hue));

        // If no pixel comes within the tolerance, the cursor stays at the top-left, on the pure
        // hue.
        this.squareCursorX = 0;
        this.squareCursorY = 0;

        // tolerance distance, if find equal color, distance is zero
        int distance = 20;
        // The outer loop walks rows and the inner loop walks columns. The first exact match ends
        // the search; otherwise the pixel with the smallest summed channel difference below 20
        // wins, and on ties the earliest one is kept.
        breaker:
        for (int x = 0; x < this.squareHeight; x++) {
            for (int y = 0; y < this.squareWidth; y++) {
                int pix = this.squarePixels[this.squareWidth * x + y];
                int difR = Math.abs(r - Color.red(pix));
                int difG = Math.abs(g - Color.green(pix));
                int difB = Math.abs(b - Color.blue(pix));
                int dif = difR + difG + difB;
                if (dif == 0) {
                    distance = 0;
                    this.squareCursorY = x;
                    this.squareCursorX = y;
                    break breaker;
                }
                if (dif < distance) {
                    distance = dif;
                    this.squareCursorY = x;
                    this.squareCursorX = y;
                }
            }
        }

        // The listener is not called here. color already holds the requested value, and the square
        // cursor shows it even when the nearest pixel differs.
        invalidate();
    }

    /**
     * Rounds the blend to the nearest int; for example, lerp(255, 0, 0.5) gives 128.
     */
    public final int lerp(int a, int b, float t)
    {
        return Math.round(t * (b - a)) + a;
    }

    public int getColor() {
        return color;
    }

    /**
     * The constructor requires the view's Context to implement this, and it receives each picked
     * color as an ARGB int.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
