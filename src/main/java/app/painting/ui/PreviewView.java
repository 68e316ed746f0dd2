/*
 * Renders a small preview of the current drawing tool over a patterned base. Each setter stores
 * its tool and picks a mode: setStrokeEngine 1, setFill 2, setShape 3, setText 4, setPaintSource
 * 5. onDraw then clears layerBitmap, draws that mode's content into it and lays it over
 * baseBitmap. Stroke and eraser previews follow a fixed sample curve inside guideBounds, held in
 * path or, for painted brushes, in an offscreen bitmap. Every bitmap and box comes from the size
 * given to the constructor, not from layout.
 */
package app.painting.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

import eraser.EraseTool;
import app.fill.BasePattern;
import app.brush.BrushBase;
import app.brush.PaintedBrush;
import shape.BaseShape;
import app.textfx.TextStyle;

public final class PreviewView extends View {
    public String sampleText;
    public float width;
    public float density;
    public float height;
    public Path path;
    /**
     * Painted once in the constructor with the transparency shader, and afterwards only read by
     * onDraw.
     */
    public Bitmap baseBitmap;
    /**
     * Scratch layer that is cleared and redrawn on every onDraw before it is laid over baseBitmap.
     */
    public Bitmap layerBitmap;
    /**
     * ALPHA_8 target for painted brushes without smoothStroke; those with it use previewBitmap
     * instead. drawPreview and onDraw must pick the same one.
     */
    public Bitmap alphaBitmap;
    public Bitmap previewBitmap;
    public Paint bitmapPaint;
    public Paint clearPaint;
    public int eraseColor;
    /**
     * 0 shows only the base; 1 to 5 select a case in onDraw. That case reads the renderer field
     * its setter stored, so the field must be set before the mode.
     */
    public int mode = 0;
    public BrushBase strokeEngine;
    /**
     * Paints from the stroke engine or eraser; onDraw strokes path once with each, in array order.
     */
    public Paint[] paints;
    public BasePattern fillRenderer;
    public BaseShape shapeDrawer;
    public TextStyle textLayout;
    /**
     * Pixel dimension used as the text inset and to size and place the shape box.
     */
    public float iconMargin;
    public boolean landscape;
    /**
     * Corner [0] is top-left and [1] is bottom-right of the box that holds the sample strokes.
     */
    public float[][] guideBounds;
    public float[][] shapeBounds;
    public Paint focusPaint;
    public Paint pressedPaint;
    public Paint strokePaint;
    public Paint fillPaint;

    /**
     * width and height are pixels and size every bitmap and box; later layout changes do not
     * resize them.
     */
    public PreviewView(Context context, float width, float height, boolean landscape) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        this.density = density;
        this.iconMargin = context.getResources().getDimension(R.dimen.must_icon_margin);
        this.path = new Path();
        this.width = width;
        this.height = height;
        this.landscape = landscape;
        fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);
        strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(getResources().getColor(R.color.black));
        focusPaint = new Paint(1);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.focus_stroke_size));
        focusPaint.setColor(getResources().getColor(R.color.focusColor));
        pressedPaint = new Paint(1);
        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(getResources().getColor(R.color.iconPressedColor));
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        sampleText = context.getResources().getString(R.string.label_sample_text);
        // Sizes are truncated to int, and a size under 1 makes createBitmap throw
        // IllegalArgumentException.
        baseBitmap = Bitmap.createBitmap((int) this.width, (int) this.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baseBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setShader(AppUtils.createTransparencyShader(context));
        canvas.drawPaint(paint);
        layerBitmap = Bitmap.createBitmap((int) this.width, (int) this.height, Bitmap.Config.ARGB_8888);
        alphaBitmap = Bitmap.createBitmap((int) this.width, (int) this.height, Bitmap.Config.ALPHA_8);
        previewBitmap = Bitmap.createBitmap((int) this.width, (int) this.height, Bitmap.Config.ARGB_8888);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(false);
        clearPaint.setDither(false);
        clearPaint.setStyle(Paint.Style.FILL);
        // CLEAR zeroes every pixel it covers, so drawPaint with this paint empties a bitmap.
        // Anti-alias and dither are off so nothing blends at edges.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraseColor = getResources().getColor(R.color.erasePreviewBkColor);
        // Landscape keeps 10% margins on x and 25% on y, so a 200x100 view gets a box from (20,
        // 25) to (180, 75). Portrait swaps the two margins.
        if (this.landscape) {
            this.guideBounds = new float[2][];
            this.guideBounds[0] = new float[]{this.width * 0.1f, this.height * 0.25f};
            this.guideBounds[1] = new float[]{this.width * 0.9f, this.height * 0.75f};
        } else {
            this.guideBounds = new float[2][];
            this.guideBounds[0] = new float[]{this.width * 0.25f, this.height * 0.1f};
            this.guideBounds[1] = new float[]{this.width * 0.75f, this.height * 0.9f};
        }
    }

    /** Builds the sample stroke points (x, y, pressure) inside the given box. */
    public final float[][] computeStrokePoints(float x0, float y0, float w, float h) {
        // Rows are x, y, pressure, and each coordinate is x0 or y0 plus a 0 to 1 fraction of w or
        // h, so every point lies in the box. Landscape traces a wave from left to right and
        // portrait an S from top to bottom. In both, pressure rises and then falls.
        if (this.landscape) {
            return new float[][]{
                    new float[]{x0, y0 + h * 0.5f, 0.6f},
                    new float[]{x0 + w * 0.05f, y0 + h * 0.35f, 0.7f},
                    new float[]{x0 + w * 0.1f, y0 + h * 0.2f, 0.8f},
                    new float[]{x0 + w * 0.2f, y0, 0.9f},                // top edge
                    new float[]{x0 + w * 0.3f, y0, 1.0f},
                    new float[]{x0 + w * 0.4f, y0 + h * 0.2f, 0.9f},
                    new float[]{x0 + w * 0.5f, y0 + h * 0.5f, 0.8f},
                    new float[]{x0 + w * 0.6f, y0 + h * 0.8f, 0.7f},
                    new float[]{x0 + w * 0.7f, y0 + h, 0.6f},            // bottom edge
                    new float[]{x0 + w * 0.8f, y0 + h, 0.5f},
                    new float[]{x0 + w * 0.9f, y0 + h * 0.8f, 0.4f},
                    new float[]{x0 + w, y0 + h * 0.5f, 0.3f},            // right edge
            };
        } else {
            return new float[][]{
                    new float[]{x0 + w * 0.2f, y0, 0.5f},                // top
                    new float[]{x0 + w * 0.5f, y0 + h * 0.05f, 0.6f},
                    new float[]{x0 + w * 0.8f, y0 + h * 0.15f, 0.7f},
                    new float[]{x0 + w * 0.9f, y0 + h * 0.2f, 0.8f},
                    new float[]{x0 + w, y0 + h * 0.3f, 0.9f},            // right edge
                    new float[]{x0 + w * 0.9f, y0 + h * 0.4f, 1.0f},
                    new float[]{x0 + w * 0.75f, y0 + h * 0.45f, 1.0f},
                    new float[]{x0 + w * 0.5f, y0 + h * 0.5f, 0.9f},     // middle
                    new float[]{x0 + w * 0.25f, y0 + h * 0.55f, 0.85f},
                    new float[]{x0 + w * 0.1f, y0 + h * 0.6f, 0.8f},
                    new float[]{x0, y0 + h * 0.7f, 0.7f},                // left edge
                    new float[]{x0 + w * 0.1f, y0 + h * 0.8f, 0.6f},
                    new float[]{x0 + w * 0.2f, y0 + h * 0.85f, 0.5f},
                    new float[]{x0 + w * 0.32f, y0 + h * 0.9f, 0.4f},
                    new float[]{x0 + w * 0.7f, y0 + h, 0.3f},            // bottom edge
            };
        }
    }

    /**
     * Replays the sample points through the engine as a synthetic touch gesture: DOWN at the first
     * point, MOVE at the rest, then UP. The engine therefore builds path as it would for a drawn
     * stroke.
     */
    public final void drawSample() {
        BrushBase.RenderMode mode = BrushBase.RenderMode.SAMPLE;
        float[][] pts = computeStrokePoints(guideBounds[0][0], guideBounds[0][1], guideBounds[1][0] - guideBounds[0][0], guideBounds[1][1] - guideBounds[0][1]);
        for (int i = 0; i < pts.length; i++) {
            int action = (i == 0) ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The sixth argument of MotionEvent.obtain is pressure, so each point's third value
            // reaches the engine as touch pressure.
            MotionEvent e = MotionEvent.obtain(0, 0, action, pts[i][0], pts[i][1], pts[i][2], 0.0f, 0, 0.0f, 0.0f, 0, 0);
            strokeEngine.handleTouch(path, e, pts[i][0], pts[i][1], mode);
        }
        MotionEvent end = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0, 0.0f, 0, 0.0f, 0.0f, 0, 0);
        strokeEngine.handleTouch(path, end, 0, 0, mode);
    }

    /**
     * Same gesture replay as drawSample, but into a bitmap through handleBitmapTouch.
     * refreshStroke and setStrokeEngine call it only when isPaintBrush is true, and the
     * PaintedBrush casts below depend on that.
     */
    public final void drawPreview() {
        BrushBase.RenderMode mode = BrushBase.RenderMode.PREVIEW;
        // Clears the target first, or each call would paint over the previous sample.
        new Canvas(strokeEngine.smoothStroke ? previewBitmap : alphaBitmap).drawPaint(clearPaint);
        Matrix identity = new Matrix();
        float[][] pts = computeStrokePoints(guideBounds[0][0], guideBounds[0][1], guideBounds[1][0] - guideBounds[0][0], guideBounds[1][1] - guideBounds[0][1]);
        for (int i = 0; i < pts.length; i++) {
            int action = (i == 0) ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, 0, action, pts[i][0], pts[i][1], pts[i][2], 0.0f, 0, 0.0f, 0.0f, 0, 0);
            ((PaintedBrush) strokeEngine).handleBitmapTouch(strokeEngine.smoothStroke ? previewBitmap : alphaBitmap, e, pts[i][0], pts[i][1], identity, mode);
        }
        MotionEvent end = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0, 0.0f, 0, 0.0f, 0.0f, 0, 0);
        ((PaintedBrush) strokeEngine).handleBitmapTouch(strokeEngine.smoothStroke ? previewBitmap : alphaBitmap, end, 0, 0, identity, mode);
    }

    /**
     * In mode 1 this rebuilds the sample for the current engine and then requests a redraw; other
     * modes only request a redraw.
     */
    public final void refreshStroke() {
        if (mode == 1) {
            if (!strokeEngine.isPaintBrush) drawSample();
            else drawPreview();
        }
        invalidate();
    }

    /**
     * Caches the engine's paints for onDraw. With drawImmediately false, path and the bitmaps keep
     * their old content, and onDraw shows that content with the new engine until refreshStroke
     * runs.
     */
    public final void setStrokeEngine(BrushBase engine, boolean drawImmediately) {
        strokeEngine = engine;
        paints = engine.createPaints();
        mode = 1;
        if (drawImmediately) {
            if (!strokeEngine.isPaintBrush) drawSample();
            else drawPreview();
        }
        invalidate();
    }

    /**
     * Eraser preview. With drawImmediately set, path is rebuilt as a fixed curve in the guide
     * box's own coordinates, with the origin at its top-left. onDraw then translates to the box
     * corner to place it.
     */
    public final void setPaintSource(EraseTool eraser, boolean drawImmediately) {
        paints = eraser.createPaints();
        mode = 5;
        if (drawImmediately) {
            float w = guideBounds[1][0] - guideBounds[0][0];
            float h = guideBounds[1][1] - guideBounds[0][1];
            path.reset();
            if (landscape) {
                // Four quadratic segments over eighths of w run from mid-left up to the top, down
                // to the bottom and back to mid-right. For w = 160 the points fall every 20 pixels
                // along x.
                path.moveTo(0.0f, 0.5f * h);
                path.quadTo(1.0f * w / 8.0f, 0.0f, 2.0f * w / 8.0f, 0.0f);
                path.quadTo(3.0f * w / 8.0f, 0.0f, 4.0f * w / 8.0f, 0.5f * h);
                path.quadTo(5.0f * w / 8.0f, 1.0f * h, 6.0f * w / 8.0f, 1.0f * h);
                path.quadTo(7.0f * w / 8.0f, 1.0f * h, 8.0f * w / 8.0f, 0.5f * h);
            } else {
                // An S that starts at the top, bends round the right edge, passes through the
                // centre, bends round the left edge and ends at the bottom.
                path.moveTo(0.25f * w, 0.0f);
                path.quadTo(w, 0.15f * h, w, 0.30f * h);
                path.quadTo(w, 0.45f * h, 0.5f * w, 0.5f * h);
                path.quadTo(0.0f, 0.55f * h, 0.0f, 0.70f * h);
                path.quadTo(0.0f, 0.85f * h, 0.75f * w, 1.0f * h);
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (baseBitmap != null) {
            canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
        }
        if (mode != 0) {
            Canvas layerCanvas = new Canvas(layerBitmap);
            // layerBitmap is reused across frames, so it must be emptied before each mode draws.
            layerCanvas.drawPaint(clearPaint);
            canvas.save();
            switch (mode) {
                case 1: {
                    // Painted brushes draw the offscreen stroke once per paint from a fresh
                    // createPaints call, and an ALPHA_8 source is drawn in each paint's colour.
                    // Other engines stroke path with the paints cached in setStrokeEngine.
                    if (strokeEngine.isPaintBrush) {
                        Paint[] cachePaints = strokeEngine.createPaints();
                        for (Paint paint : cachePaints) {
                            layerCanvas.drawBitmap(strokeEngine.smoothStroke ? previewBitmap : alphaBitmap, 0, 0, paint);
                        }
                    } else {
                        for (Paint paint : paints) {
                            layerCanvas.drawPath(path, paint);
                        }
                    }
                    break;
                }
                case 2: {
                    fillRenderer.drawMaskedPath(layerCanvas, null, previewBitmap, path, 0, 0, 0, 0, width, height, BasePattern.RenderMode.PREVIEW);
                    break;
                }
                case 3: {
                    // The shape's path is rebuilt on each frame and then transformed in place.
                    shapeDrawer.buildPath();
                    Path shapePath = shapeDrawer.path;
                    Matrix matrix = new Matrix();
                    float boundsW = shapeBounds[1][0] - shapeBounds[0][0];
                    float boundsH = shapeBounds[1][1] - shapeBounds[0][1];
                    float scaleX = boundsW / shapeDrawer.shapeWidth;
                    float scaleY = boundsH / shapeDrawer.shapeHeight;
                    // Portrait takes the smaller ratio so the shape fits the box; landscape
                    // averages them, so an unequal ratio can exceed the box on one axis. A 50x25
                    // shape in a 100x100 box gives ratios 2 and 4, so scale is 2 in portrait and 3
                    // in landscape.
                    float scale;
                    if (landscape) {
                        scale = (scaleX + scaleY) / 2.0f;
                    } else {
                        scale = Math.min(scaleX, scaleY);
                    }
                    // center the scaled shape inside its bounds
                    float dx = boundsW - shapeDrawer.shapeWidth * scale;
                    float dy = boundsH - shapeDrawer.shapeHeight * scale;
                    // Scale first, then shift by half the slack: at scale 2 the shape is 100x50,
                    // dx is 0 and dy is 50, so it moves by (0, 25).
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(dx * 0.5f, dy * 0.5f);
                    shapePath.transform(matrix);
                    Paint paint = shapeDrawer.getPaint();
                    // The matrix centres the shape relative to the box origin; moving the layer
                    // canvas to the box corner places it in the view.
                    layerCanvas.translate(shapeBounds[0][0], shapeBounds[0][1]);
                    layerCanvas.drawPath(shapePath, paint);
                    break;
                }
                case 4: {
                    layerCanvas.translate(iconMargin, iconMargin);
                    TextStyle.RenderMode tMode = TextStyle.RenderMode.PREVIEW;
                    String[] lines = textLayout.splitLines(sampleText);
                    Paint[] textPaints = textLayout.createPaints(lines, tMode);
                    float[] xy = textLayout.measureLines(textPaints[0], lines);
                    float[][] offsets = textLayout.getOffsets(tMode);
                    // Only entries 2 to 5 of the measurement are read: 2 and 3 as the first line's
                    // position, and 4 plus 5 as the step between lines.
                    float textX = xy[2], textY = xy[3], lineH = xy[4] + xy[5];
                    for (int i = 0; i < lines.length; i++) {
                        for (int j = 0; j < textPaints.length; j++) {
                            float lx = textX, ly = textY + lineH * i;
                            if (offsets != null) {
                                lx += offsets[j][0];
                                ly += offsets[j][1];
                            }
                            layerCanvas.drawText(lines[i], lx, ly, textPaints[j]);
                        }
                    }
                    break;
                }
                case 5: {
                    // Fills the layer with eraseColor as a background. It then moves to the guide
                    // box corner, because setPaintSource built path relative to that box.
                    layerCanvas.drawColor(eraseColor);
                    layerCanvas.translate(guideBounds[0][0], guideBounds[0][1]);
                    for (Paint paint : paints) {
                        layerCanvas.drawPath(path, paint);
                    }
                    break;
                }
            }
            // Laid over the view at (0, 0) with no transform; each case's translation applied only
            // to layerCanvas.
            canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }
    }

    /**
     * The fill mask is a rectangle over the whole view. This replaces any stroke or eraser sample
     * in path, so returning to those modes needs path rebuilt.
     */
    public void setFill(BasePattern filler) {
        fillRenderer = filler;
        mode = 2;
        path.reset();
        path.addRect(0.0f, 0.0f, width, height, Path.Direction.CW);
        invalidate();
    }

    /**
     * The box side is the short dimension minus four icon margins, placed two margins in from the
     * short edges and centred on the long one. Landscape 300x100 with margin 10 gives side 60 and
     * corners (120, 20) and (180, 80). A short side of four margins or less gives a side of zero
     * or less.
     */
    public void setShape(BaseShape shape) {
        mode = 3;
        shapeDrawer = shape;
        shapeBounds = new float[2][2];
        if (landscape) {
            float s = (height - 4.0f * iconMargin);
            shapeBounds[0][0] = width * 0.5f - s * 0.5f;
            shapeBounds[0][1] = 2.0f * iconMargin;
            shapeBounds[1][0] = shapeBounds[0][0] + s;
            shapeBounds[1][1] = shapeBounds[0][1] + s;
        } else {
            float s = (width - 4.0f * iconMargin);
            shapeBounds[0][0] = 2.0f * iconMargin;
            shapeBounds[0][1] = height * 0.5f - s * 0.5f;
            shapeBounds[1][0] = shapeBounds[0][0] + s;
            shapeBounds[1][1] = shapeBounds[0][1] + s;
        }
        invalidate();
    }

    /**
     * Text mode draws sampleText, which the constructor sets from a string resource and
     * setTextValue replaces; the new text appears only while mode is 4.
     */
    public void setText(TextStyle text) {
        textLayout = text;
        mode = 4;
        invalidate();
    }

    public void setTextValue(String text) {
        sampleText = text;
        invalidate();
    }

    /**
     * Both getters return the size given to the constructor, which sized the bitmaps, not View's
     * laid-out size.
     */
    public float getViewHeight() {
        return height;
    }

    public float getViewWidth() {
        return width;
    }
}
