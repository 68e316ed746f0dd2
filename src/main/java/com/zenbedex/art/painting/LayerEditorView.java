package com.zenbedex.art.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import app.brush.BrushBase;
import app.brush.PaintedBrush;
import eraser.EraseTool;
import app.fill.BasePattern;
import shape.BaseShape;
import app.textfx.TextStyle;
import app.painting.ui.RangePathView;
import widget.ColorMode;

import java.util.ArrayList;
import java.util.HashMap;

public final class LayerEditorView extends View {

    /**
     * Copy of viewMatrix taken when a drawn selection is turned into a range; selectionPath lives
     * in zoom-divided view space, so extractSelection uses this copy and its inverse to move
     * between that space and canvas pixels even if the view is panned later.
     */
    public Matrix selectionViewMatrix;
    /**
     * Ruler geometry in ruler-local coordinates centred on the origin, built by
     * updateShapeHandles: two crossing lines for the straight ruler or one oval for the round one.
     * onDraw and touchRuler place it with shapeCenter and shapeRotation.
     */
    public Path[] shapePaths;
    /**
     * Eight handle positions of the range in its own unscaled coordinates, clockwise from
     * top-left: 0 top-left, 1 top-middle, 2 top-right, 3 right-middle, 4 bottom-right, 5
     * bottom-middle, 6 bottom-left, 7 left-middle. For a line shape it holds only the two end
     * points, already in canvas coordinates.
     */
    public float[][] rangePoints;
    /**
     * Maps range-local coordinates to canvas coordinates (scale and translation, plus the inverse
     * canvas rotation for a lifted selection); getRangeRotateMatrix adds rangeRotation on top of
     * it.
     */
    public Matrix rangeMatrix;
    /**
     * Centres of the action buttons around the range in zoom-divided view space, parallel to
     * handleTypes and handleBitmaps; onDraw multiplies them by zoom and touch hit tests divide the
     * finger by zoom.
     */
    public float[][] handlePoints;
    /**
     * Perspective warp from the four unwarped corners to polyPoints; it is applied in range-local
     * space before getRangeRotateMatrix, and null means no warp.
     */
    public Matrix polyMatrix;
    /**
     * [0] is the guide crosshair and [1] its drag handle, both in raw screen pixels; while the
     * guide is shown, tools act at [0] instead of under the finger.
     */
    public float[][] guidePoints;
    /**
     * The range handles mapped into zoom-divided view space by updateHandles, one per entry of
     * rangePoints.
     */
    public float[][] handleDisplayPoints;
    /**
     * Ruler button centres in ruler-local coordinates, parallel to shapeBitmaps and shapeTypes.
     */
    public float[][] shapeHandles;
    /**
     * Pixels of the active layer; bindLayer binds it together with layerCanvas, and every commit
     * draws through that canvas.
     */
    public Bitmap layerBitmap;
    /**
     * Centre of the range in zoom-divided view space; dragging the rotate button measures angles
     * around this point.
     */
    public float[] rotatePivot;
    /**
     * Current x and y scale of the range; a negative value means the range is mirrored on that
     * axis, which updateHandles detects from rangeMatrix.
     */
    public float[] rangeScale;
    /**
     * Warped corners as eight floats, (x, y) for top-left, top-right, bottom-right and bottom-left
     * in range-local coordinates; null until a corner is first dragged in warp mode.
     */
    public float[] polyPoints;
    public Bitmap rangeBitmap;
    /**
     * Left, top, right and bottom of the current selection; in zoom-divided view space for drawn
     * selections and in canvas pixels for the magic wand.
     */
    public float[] selectionBounds;
    /**
     * Layer-sized copy of the pixels chosen by the magic wand, transparent everywhere else.
     */
    public Bitmap wandBitmap;
    public float[] fillPoint;
    /**
     * ALPHA_8 mask of the magic-wand area, used with a CLEAR paint to cut those pixels out of the
     * layer.
     */
    public Bitmap wandMask;
    public float[] shapeCenter;
    /**
     * Canvas-sized overlay on which the fill tool draws its rectangle, circle or oval while
     * dragging; endStroke merges it into the layer and drops it.
     */
    public Bitmap lassoBitmap;
    /**
     * Composite of the visible layers below the active one, valid only while lowerCacheValid is
     * set.
     */
    public Bitmap lowerLayersCache;
    /**
     * Composite of the visible layers above the active one, valid only while upperCacheValid is
     * set.
     */
    public Bitmap upperLayersCache;
    public Bitmap extractedBitmap;
    /**
     * Canvas rotation in degrees at the moment a drawn selection became a range; handle and icon
     * angles subtract it in selection mode because rangeMatrix already carries that rotation.
     */
    public int paperRotation;
    /**
     * Ruler rotation in whole degrees, kept in the range 0 to 359.
     */
    public int shapeRotation;
    /**
     * Which straight ruler line the touch snapped to: 0 is the line along the ruler's y axis, 1
     * the line along its x axis.
     */
    public int rulerLineIndex;
    /**
     * Time of the last tool touch-down; a second finger within one second of it turns the stroke
     * into a pan.
     */
    public long lastTouchTime;
    /**
     * Extra rotation of the range in degrees, kept in 0 to 360; getRangeRotateMatrix truncates it
     * to whole degrees.
     */
    public float rangeRotation;
    /**
     * With lastY, the previous processed touch in zoom-divided view space; move handlers skip
     * motion smaller than dragThreshold measured from it.
     */
    public float lastX;
    /**
     * Saturation passed to createLayerPaint when drawing a lifted bitmap; reset to 100 whenever a
     * range is placed.
     */
    public int rangeSaturation;
    public float lastY;
    /**
     * Transparency passed to createLayerPaint with rangeSaturation; reset to 0 whenever a range is
     * placed.
     */
    public int rangeTransparency;
    public float touchX;
    /**
     * Where the guide handle sits around the crosshair, 0 to 3: an even value puts it to the right
     * and an odd one to the left; values below 2 put it below, 2 and up put it above.
     */
    public int cursorQuadrant;
    public Bitmap[] handleBitmaps;
    public float touchY;
    /**
     * Left, top, right and bottom of the last area found by extractSelectedPixels, in canvas
     * pixels.
     */
    public int[] extractBounds;
    public Bitmap[] shapeBitmaps;
    public float downX;
    public int[] handleTypes;
    public float downY;
    public String textValue;
    public int[] shapeTypes;
    public float prevX;
    public Canvas layerCanvas;
    public float prevY;
    public Canvas lassoCanvas;
    /**
     * With prevY2, the last position of the second pointer during a two-finger range transform.
     */
    public float prevX2;
    public float prevY2;
    /**
     * Grid divisions across the canvas; onDraw draws gridColumns - 1 lines, so values of 0 or 1
     * draw none.
     */
    public int gridColumns;
    public int gridRows;
    /**
     * Id and visibility of each layer at the last cache rebuild; updateLayerCache compares these
     * entries against the live layers with != on the stored objects to decide whether to rebuild.
     */
    public ArrayList<HashMap<String, Object>> cachedLayers;
    public Paint[] strokePaints;
    public BasePattern fillTool;
    public BaseShape shapeTool;
    /**
     * Which of the eight range handles (0 to 7) is being dragged when handleType is 3.
     */
    public int handleIndex;
    public Path shapePath;
    /**
     * Corner index where the scale button sits, set by updateHandles; the scale drag flips axes
     * based on it so that dragging away from the range enlarges it.
     */
    public int rotateMode;
    public TextStyle textTool;
    public Matrix viewMatrix;
    public Matrix inverseViewMatrix;
    /**
     * Active tool: 1 brush, 2 fill, 3 shape, 4 text, 5 eraser, 6 selection; 7 draws and commits
     * rangeBitmap like 6.
     */
    public int toolMode = 1;
    /**
     * Active layer id used for the last cache rebuild; -1 forces the first rebuild to size the
     * caches.
     */
    public int cachedLayerIndex = -1;
    /**
     * Display scale applied after viewMatrix; ScaleListener keeps it between 0.5 and 100.
     */
    public float zoom = 1.0F;
    /**
     * Set once a stroke has moved past the drag threshold; the stroke preview in onDraw, the
     * commit in endStroke and the pan decision on a second finger all depend on it.
     */
    public boolean strokeDrawn = false;
    public boolean showBackground = true;
    public boolean showGuide = false;
    public boolean eyedropperMode = false;
    public boolean panEnabled = false;
    public boolean guideHovered = false;
    public boolean colorPicking = false;
    public boolean showGrid = false;
    /**
     * Set when one finger of a two-finger range transform lifts, so the next move only rebases
     * lastX and lastY and the range does not jump to the remaining finger.
     */
    public boolean skipNextMove = false;
    public boolean showShape = false;
    /**
     * Keeps the locked-layer alert to one showing per drag.
     */
    public boolean lockedDragSent = false;
    public boolean lowerCacheValid = false;
    public boolean upperCacheValid = false;
    /**
     * Set when a cache bitmap cannot be allocated; after that updateLayerCache drops both caches
     * on every call and onDraw draws each layer directly. No method here clears it.
     */
    public boolean cacheFailed = false;
    /**
     * Gesture state: 1 single-finger tool input, 2 canvas pan, zoom and rotate, 3 two-finger move,
     * rotate and scale of the range, 4 a pan finger has lifted and the rest of the gesture is
     * ignored until ACTION_UP.
     */
    public int touchState = 1;
    public PaintConstants.CursorSize cursorSize = PaintConstants.CursorSize.NORMAL;
    public int guideColorIndex = 0;
    public int gridColorIndex = 0;
    public int roundColorIndex = 0;
    /**
     * 1 idle, 2 a selection or shape is being dragged out, 3 a range is placed and shows its
     * handles.
     */
    public int editState = 1;
    /**
     * What the current touch grabbed while editState is 3: 1 nothing, 2 the range body, 3 one of
     * the eight handles, 4 rotate button, 5 scale button, 6 move button, 7 delete button.
     */
    public int handleType = 1;
    /**
     * Ruler part under the touch: 1 none, 2 move button, 3 centre, 4 rotate button, 5 scale
     * button, 6 collapse button, 7 the ruler line itself, which makes strokes snap to it.
     */
    public int hoverType = 1;
    /**
     * 1 rectangle, 2 freehand, 3 circle, 4 oval, 5 whole layer, 6 magic wand.
     */
    public int selectionType = 1;
    /**
     * 1 makes handle drags scale the range; 2 moves corners for a perspective warp through
     * polyPoints.
     */
    public int handleMode = 1;
    /**
     * Last angle in degrees of the line between the first two pointers; differences between calls
     * give the rotation for canvas and range gestures.
     */
    public float pinchAngle = 0.0F;
    /**
     * Ruler kind, STRAIGHT or ROUND; any other value builds no ruler handles.
     */
    public PaintConstants.StrokeCap shapeStyle = null;
    public final CanvasHost callback;
    public final TextView scaleLabel;
    public final TextView angleLabel;
    public final int viewWidth;
    public final int viewHeight;
    public int backgroundIndex;
    public boolean canCanvasRotation;
    public boolean dominantHand;
    public BrushBase brushTool;
    public EraseTool eraseTool;
    public final Path touchPath;
    public Path selectionPath;
    public Path maskPath;
    public final Paint bitmapPaint;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Display density, used to turn dp-based sizes into pixels.
     */
    public final float density;
    /**
     * Minimum finger travel of 1dp in screen pixels; callers divide it by zoom to compare against
     * zoom-divided coordinates.
     */
    public final float dragThreshold;
    /**
     * Largest drift, in zoom-divided units, at which a release on the delete button still counts
     * as a tap.
     */
    public final float tapRadius;
    /**
     * Snap grid step in pixels; 0 turns snapping off and also enables canvas and range rotation
     * gestures and the scale button.
     */
    public int xyInterval;
    public final Paint clearPaint;
    /**
     * [0] accent dashes and [1] white dashes shifted by one interval, drawn together to make a
     * two-colour marching outline; [2] and [3] are solid 1dp versions used for cursors and handle
     * rings.
     */
    public Paint[] dashPaints;
    public int accentColor;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint shapeStrokePaint;
    public final Paint patternPaint;
    public final Paint handlePaint;
    public final Paint tempPaint;
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Canvas-sized scratch bitmap where onDraw builds the active layer plus any in-progress
     * preview, so the preview is blended with the layer's own transparency, saturation and blend
     * mode.
     */
    public Bitmap activeLayerBuffer;
    /**
     * Canvas-sized bitmap into which onDraw composites every layer each frame before drawing it to
     * the screen.
     */
    public Bitmap compositeBitmap;
    /**
     * Canvas-sized colour buffer for strokes of brushes with smoothStroke or drawViaBuffer;
     * brushMaskBitmap is its ALPHA_8 counterpart for the other paint brushes.
     */
    public Bitmap brushBitmap;
    public Bitmap brushMaskBitmap;
    /**
     * Snapshot made by saveRangeState while in selection mode; hasSavedState reports whether it
     * exists.
     */
    public HashMap<DataKey, Object> rangeState;
    public HashMap<DataKey, Object> shapeState;
    public HashMap<DataKey, Object> textState;
    /**
     * Layers from bottom to top, each a map of string keys for bitmap, id, visibility, lock,
     * transparency, saturation, blend mode and transparency protection; lower indices are drawn
     * first.
     */
    public ArrayList<HashMap<String, Object>> layers;
    public int activeLayerId;
    /**
     * One and a half medium button sizes; half of it is the arm length of the guide crosshair.
     */
    public final float rotateHandleRadius;
    public final float guideHandleSize;
    /**
     * ALPHA_8 icon, so it takes the colour of the paint it is drawn with.
     */
    public final Bitmap guideIcon;
    public final Path tempPath;
    public Matrix shapeMatrix;
    public Matrix shapeInverseMatrix;
    public final PathMeasure pathMeasure;
    /**
     * Reused canvases that are re-pointed with setBitmap; the constructor and setDominantHand also
     * use compositeCanvas to render the icon bitmaps.
     */
    public final Canvas compositeCanvas;
    public final Canvas displayCanvas;
    public final float smallButtonSize;
    public final float smallIconSize;
    /**
     * Button icons rendered once as ALPHA_8 masks at smallIconSize, so onDraw tints them with
     * strokePaint.
     */
    public final Bitmap moveBitmap;
    public final Bitmap rotateBitmap;
    public final Bitmap scaleBitmap;
    public final Bitmap deleteBitmap;
    public final Bitmap collapseBitmap;
    public float[] canvasCenter;
    public float[] canvasCenterCopy;
    public int dragStartIndex;
    public int dragEndIndex;
    /**
     * Vertical half-axis of the round ruler; 0 means it equals roundRadius and the ruler is a
     * circle.
     */
    public float roundOffset;
    /**
     * Horizontal half-axis of the round ruler, never below one density unit.
     */
    public float roundRadius;
    /**
     * Half the rotate icon height, used as the arm length of the cross at the round ruler's
     * centre.
     */
    public float rotateHandleOffset;
    /**
     * Path obtained from the RangePathView; onDraw writes the range outline into it in screen
     * pixels, and commits reset it.
     */
    public Path outlinePath;

    /**
     * Builds the paints, icons and gesture detector and either restores or creates the canvas
     * buffers. A non-null state array must hold, in order, the boxed canvas width and height, the
     * active-layer buffer, composite, brush and brush-mask bitmaps, and the saved range, shape and
     * text maps. Without it, initCanvas allocates fresh buffers at mWidth by mHeight. mWidth and
     * mHeight are also stored as the view size that resetView fits the canvas into.
     */
    public LayerEditorView(Context context, CanvasHost canvas, int mWidth, int mHeight, ArrayList<HashMap<String, Object>> mLayers, int mActiveLayer, int backgroundIndex, boolean canCanvasRotation, boolean dominantHand, BrushBase mDefaultBrush, EraseTool mDefaultEraseTool, TextView scaleTextView, TextView angleTextView, RangePathView rangePathView, Object[] state) {
        super(context);
        callback = canvas;
        scaleLabel = scaleTextView;
        angleLabel = angleTextView;
        viewWidth = mWidth;
        viewHeight = mHeight;
        this.backgroundIndex = backgroundIndex;
        this.canCanvasRotation = canCanvasRotation;
        this.dominantHand = dominantHand;
        brushTool = mDefaultBrush;
        eraseTool = mDefaultEraseTool;
        touchPath = new Path();
        selectionPath = new Path();
        maskPath = new Path();
        // Paint flag 2 turns on bitmap filtering, so scaled layer bitmaps are drawn smoothly.
        bitmapPaint = new Paint(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Quick scale (double-tap then drag) is turned off so it cannot start a zoom during
        // drawing; the setter first appeared in API level 19.
        if (Build.VERSION.SDK_INT >= 19) {
            scaleDetector.setQuickScaleEnabled(false);
        }

        density = getResources().getDisplayMetrics().density;
        dragThreshold = density * 1.0F;
        tapRadius = 20.0F * density;
        xyInterval = 0;
        clearPaint = new Paint();
        clearPaint.setAntiAlias(false);
        clearPaint.setDither(false);
        clearPaint.setStyle(Paint.Style.FILL);
        // Drawing any shape with this paint wipes the covered pixels to transparent; it is used to
        // reset buffers and caches.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        dashPaints = new Paint[4];
        dashPaints[0] = new Paint(1);
        dashPaints[0].setAntiAlias(true);
        dashPaints[0].setDither(true);
        dashPaints[0].setStyle(Paint.Style.STROKE);
        float strokeWidth = getResources().getDimension(R.dimen.range_path_stroke_width);
        dashPaints[0].setStrokeWidth(strokeWidth);
        float dashInterval = getResources().getDimension(R.dimen.range_path_dash_interval);
        float[] mDashIntervals = new float[]{dashInterval, dashInterval};
        accentColor = context.getResources().getColor(R.color.colorAccent);
        dashPaints[0].setColor(accentColor);
        dashPaints[0].setPathEffect(new DashPathEffect(mDashIntervals, 0.0F));
        dashPaints[1] = new Paint(dashPaints[0]);
        dashPaints[1].setColor(-1);
        // The white dashes start one interval later than the accent dashes, so the two paints fill
        // each other's gaps along the same path.
        dashPaints[1].setPathEffect(new DashPathEffect(mDashIntervals, dashInterval));
        dashPaints[2] = new Paint(dashPaints[0]);
        dashPaints[2].setStrokeWidth(density);
        dashPaints[2].setPathEffect(null);
        dashPaints[3] = new Paint(dashPaints[1]);
        dashPaints[3].setStrokeWidth(density);
        dashPaints[3].setPathEffect(null);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        shapeStrokePaint = new Paint();
        shapeStrokePaint.setAntiAlias(true);
        shapeStrokePaint.setDither(true);
        shapeStrokePaint.setStyle(Paint.Style.STROKE);
        shapeStrokePaint.setStrokeWidth(1.0F);
        shapeStrokePaint.setStrokeWidth(density);
        shapeStrokePaint.setPathEffect(new DashPathEffect(mDashIntervals, 0.0F));
        patternPaint = new Paint(2);
        // Drawn under the layers when the background colour is hidden, so transparent areas show a
        // pattern.
        patternPaint.setShader(AppUtils.createTransparencyShader(context));
        handlePaint = new Paint(1);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(
                this.getResources().getColor(R.color.iconPressedColor));
        tempPaint = new Paint();
        float mScale;
        // canvasWidth and canvasHeight must be set before resetView, which fits the view to them;
        // the layers must be set before updateLayerCache and bindLayer read them.
        if (state != null) {
            canvasWidth = (Integer) state[0];
            canvasHeight = (Integer) state[1];
            resetView();
            activeLayerBuffer = (Bitmap) state[2];
            compositeBitmap = (Bitmap) state[3];
            brushBitmap = (Bitmap) state[4];
            brushMaskBitmap = (Bitmap) state[5];
            rangeState = (HashMap<DataKey, Object>) state[6];
            shapeState = (HashMap<DataKey, Object>) state[7];
            textState = (HashMap<DataKey, Object>) state[8];
            layers = mLayers;
            activeLayerId = mActiveLayer;
            // Passing true forces the lower and upper caches to be rebuilt for the restored
            // layers.
            updateLayerCache(true);
            bindLayer(activeLayerId);
        } else {
            initCanvas(mWidth, mHeight, mLayers, mActiveLayer);
        }

        rotateHandleRadius = context.getResources().getDimension(R.dimen.medium_button_size) * 1.5F;
        guideHandleSize = context.getResources().getDimension(R.dimen.medium_button_size) * 1.2F;
        Bitmap rawIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_touch_app_black_24);
        Matrix iconMatrix = new Matrix();
        // Scales the source icon to 70% of the guide handle; for example a 60px handle and a 48px
        // wide icon give 0.875.
        mScale = guideHandleSize * 0.7F / rawIcon.getWidth();
        iconMatrix.postTranslate(0F, 0F);
        iconMatrix.postScale(mScale, mScale);
        guideIcon = Bitmap.createBitmap((int) (rawIcon.getWidth() * mScale), (int) (rawIcon.getHeight() * mScale), Bitmap.Config.ALPHA_8);
        Canvas iconCanvas = new Canvas(guideIcon);
        iconCanvas.drawBitmap(rawIcon, iconMatrix, bitmapPaint);
        tempPath = new Path();
        shapeMatrix = new Matrix();
        shapeInverseMatrix = new Matrix();
        pathMeasure = new PathMeasure();
        compositeCanvas = new Canvas();
        displayCanvas = new Canvas();
        smallButtonSize = context.getResources().getDimension(R.dimen.small_button_size);
        smallIconSize = context.getResources().getDimension(R.dimen.small_button_icon_size);
        Bitmap moveIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_open_with_black_24);
        // iconMatrix is reused for all five icons, and setScale resets it before each one except
        // the rotate icon, which keeps this scale and adds a 90 degree turn about the icon centre.
        mScale = smallIconSize / moveIconSrc.getWidth();
        iconMatrix.setScale(mScale, mScale);
        moveBitmap = Bitmap.createBitmap((int) smallIconSize, (int) smallIconSize, Bitmap.Config.ALPHA_8);
        compositeCanvas.setBitmap(moveBitmap);
        compositeCanvas.drawBitmap(moveIconSrc, iconMatrix, bitmapPaint);
        Bitmap rotateIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_refresh_black_24);
        float iconCenter = smallIconSize * 0.5F;
        iconMatrix.postRotate(90.0F, iconCenter, iconCenter);
        rotateBitmap = Bitmap.createBitmap((int) smallIconSize, (int) smallIconSize, Bitmap.Config.ALPHA_8);
        compositeCanvas.setBitmap(rotateBitmap);
        compositeCanvas.drawBitmap(rotateIconSrc, iconMatrix, bitmapPaint);
        Bitmap scaleIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_open_in_full_black_24);
        iconMatrix.setScale(mScale, mScale);
        // The same choice is redrawn into scaleBitmap by setDominantHand when that setting
        // changes.
        if (this.dominantHand) {
            iconMatrix.postRotate(90.0F, iconCenter, iconCenter);
        }
        scaleBitmap = Bitmap.createBitmap((int) smallIconSize, (int) smallIconSize, Bitmap.Config.ALPHA_8);
        compositeCanvas.setBitmap(scaleBitmap);
        compositeCanvas.drawBitmap(scaleIconSrc, iconMatrix, bitmapPaint);
        Bitmap deleteIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_black_24dp);
        iconMatrix.setScale(mScale, mScale);
        deleteBitmap = Bitmap.createBitmap((int) smallIconSize, (int) smallIconSize, Bitmap.Config.ALPHA_8);
        compositeCanvas.setBitmap(deleteBitmap);
        compositeCanvas.drawBitmap(deleteIconSrc, iconMatrix, bitmapPaint);
        Bitmap collapseIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_expand_less_black_24);
        iconMatrix.setScale(mScale, mScale);
        collapseBitmap = Bitmap.createBitmap((int) smallIconSize, (int) smallIconSize, Bitmap.Config.ALPHA_8);
        compositeCanvas.setBitmap(collapseBitmap);
        compositeCanvas.drawBitmap(collapseIconSrc, iconMatrix, bitmapPaint);
        canvasCenter = new float[]{(float) mWidth * 0.5F, (float) mHeight * 0.5F};
        canvasCenterCopy = new float[]{(float) mWidth * 0.5F, (float) mHeight * 0.5F};
        dragStartIndex = 0;
        dragEndIndex = 0;
        roundOffset = 0.0F;
        // The round ruler starts as a circle whose radius is a quarter of the smaller view
        // dimension.
        roundRadius = Math.min((float) mWidth * 0.25F, (float) mHeight * 0.25F);
        rotateHandleOffset = rotateBitmap.getHeight() * 0.5F;
        outlinePath = rangePathView.getRangePath();
    }

    /**
     * Looks up the active layer's bitmap by id; an id missing from layers gives index -1, and
     * layers.get(-1) throws.
     */
    private Bitmap getActiveLayerBitmap() {
        int index = indexOfLayer(activeLayerId);
        return (Bitmap) layers.get(index).get("KEY_LAYER_BITMAP");
    }

    /**
     * Reads the view rotation back out of viewMatrix: for a rotation by a, entry 0 is cos a and
     * entry 1 is -sin a, so atan2 yields -a and the result is negated. For example a 30 degree
     * view gives atan2(-0.5, 0.866) = -30, returned as 30. The value lies between -180 and 180.
     */
    private int getPaperRotate() {
        float[] viewMatrixValue = new float[9];
        viewMatrix.getValues(viewMatrixValue);
        return (int) -Math.round(Math.atan2(viewMatrixValue[1], viewMatrixValue[0]) * 57.29577951308232);
    }

    /**
     * Only selection (6), shape (3) and text (4) modes keep a saved state; every other mode
     * reports none.
     */
    public final boolean hasSavedState() {
        if (toolMode == 6) {
            return rangeState != null;
        } else if (toolMode == 3) {
            return shapeState != null;
        } else if (toolMode == 4) {
            return textState != null;
        } else {
            return false;
        }
    }

    public final boolean isLayerLocked() {
        int layerIndex = indexOfLayer(activeLayerId);
        return (Boolean) layers.get(layerIndex).get("KEY_LAYER_LOCK");
    }

    /**
     * Counts two colours as alike when each of red, green and blue differs by at most 20 and both
     * are transparent or both are not. For example (255,100,100) and (240,110,95), both opaque,
     * match; a fully transparent pixel never matches an opaque seed whatever its RGB.
     */
    public final boolean isSimilarColor(int pixel, int mask) {
        return Math.abs(Color.red(mask) - Color.red(pixel)) <= 20
                && Math.abs(Color.green(mask) - Color.green(pixel)) <= 20
                && Math.abs(Color.blue(mask) - Color.blue(pixel)) <= 20
                && (Color.alpha(mask) > 0 && Color.alpha(pixel) > 0 || (Color.alpha(mask) == 0 && Color.alpha(pixel) == 0));
    }

    /**
     * Continues a brush, eraser or fill-shape drag once the finger has moved at least
     * dragThreshold screen pixels: coordinates are zoom-divided, so the threshold is divided by
     * zoom too. For example density 3 and zoom 2 give a threshold of 1.5 units, which is 3 screen
     * pixels.
     */
    public final void dragDrawShape(float[] touchPoint, MotionEvent event) {
        BrushBase.RenderMode mBrushRender = BrushBase.RenderMode.CANVAS;
        BasePattern.RenderMode mFillRender = BasePattern.RenderMode.CANVAS;
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        float diffX = Math.abs(sx - lastX);
        float diffY = Math.abs(sy - lastY);
        float threshold = dragThreshold / zoom;
        if (diffX >= threshold || diffY >= threshold) {
            if (toolMode == 1) {
                // Paint brushes draw into a bitmap (brushBitmap when smoothStroke, otherwise
                // brushMaskBitmap) using inverseViewMatrix; other brushes add the point to
                // touchPath in view space and onDraw maps it later.
                if (brushTool.isPaintBrush) {
                    ((PaintedBrush) brushTool).handleBitmapTouch(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, event, sx, sy, inverseViewMatrix, mBrushRender);
                } else {
                    brushTool.handleTouch(touchPath, event, sx, sy, mBrushRender);
                }
            } else if (toolMode == 5) {
                eraseTool.updatePath(touchPath, event, sx, sy);
            } else if (toolMode == 2 && fillTool.extraMode != 1) {
                lassoCanvas.drawPaint(clearPaint);
                // Sorting the corners lets the drag go in any direction while the path is still
                // built from the origin with a positive width and height.
                float[] topLeft = new float[]{Math.min(downX, sx), Math.min(downY, sy)};
                float[] bottomRight = new float[]{Math.max(downX, sx), Math.max(downY, sy)};
                touchPath.reset();
                int selection = ColorMode.ordinalOf(fillTool.extraMode);
                switch (selection) {
                    case 1:
                        // The path is built at the origin, and drawMaskedPath receives the
                        // top-left corner and extent separately.
                        touchPath.addRect(0.0F, 0.0F, bottomRight[0] - topLeft[0], bottomRight[1] - topLeft[1], Path.Direction.CW);
                        fillTool.drawMaskedPath(lassoCanvas, inverseViewMatrix, brushBitmap, touchPath, topLeft[0], topLeft[1], 0.0F, 0.0F, bottomRight[0] - topLeft[0], bottomRight[1] - topLeft[1], mFillRender);
                        break;
                    case 2:
                        // The circle is centred on the press point and its radius is the larger
                        // side of the drag box, not the straight distance; dragging from (10,10)
                        // to (40,20) gives radius 30.
                        float radius = Math.max(bottomRight[0] - topLeft[0], bottomRight[1] - topLeft[1]);
                        touchPath.addCircle(0.0F, 0.0F, radius, Path.Direction.CW);
                        fillTool.drawMaskedPath(lassoCanvas, inverseViewMatrix, brushBitmap, touchPath, downX, downY, -radius, -radius, radius, radius, mFillRender);
                        break;
                    case 3:
                        RectF mRect = new RectF(0.0F, 0.0F, bottomRight[0] - topLeft[0], bottomRight[1] - topLeft[1]);
                        touchPath.addOval(mRect, Path.Direction.CW);
                        fillTool.drawMaskedPath(lassoCanvas, inverseViewMatrix, brushBitmap, touchPath, topLeft[0], topLeft[1], 0.0F, 0.0F, bottomRight[0] - topLeft[0], bottomRight[1] - topLeft[1], mFillRender);
                        break;
                }
            }
            // Marks that the tool really drew, which enables the preview in onDraw and the commit
            // in endStroke.
            strokeDrawn = true;
            lastX = sx;
            lastY = sy;
            touchX = sx;
            touchY = sy;
        }
    }

    /**
     * Grows a selection in zoom-divided view space as the finger moves; the first move past the
     * threshold switches editState from 1 to 2, which onDraw uses to show the dashed outline.
     */
    public final void onSelectionMove(float[] touchPoint) {
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        float diffX = Math.abs(sx - lastX);
        float diffY = Math.abs(sy - lastY);
        float threshold = dragThreshold / zoom;
        if (diffX >= threshold || diffY >= threshold) {
            if (editState == 1) {
                editState = 2;
            }
            if (selectionType == 1) {
                selectionPath.reset();
                selectionPath.addRect((int) downX, (int) downY, (int) sx, (int) sy, Path.Direction.CW);
                selectionBounds = new float[]{Math.min(downX, sx), Math.min(downY, sy), Math.max(downX, sx), Math.max(downY, sy)};
            } else if (selectionType == 3) {
                selectionPath.reset();
                // A circle selection is centred on the press point with the larger of the x and y
                // drag distances as radius.
                float mRadius = Math.max(Math.abs(sx - downX), Math.abs(sy - downY));
                selectionPath.addCircle(downX, downY, mRadius, Path.Direction.CW);
                selectionBounds = new float[]{downX - mRadius, downY - mRadius, downX + mRadius, downY + mRadius};
            } else if (selectionType == 4) {
                selectionPath.reset();
                RectF oval = new RectF((int) downX, (int) downY, (int) sx, (int) sy);
                selectionPath.addOval(oval, Path.Direction.CW);
                selectionBounds = new float[]{Math.min(downX, sx), Math.min(downY, sy), Math.max(downX, sx), Math.max(downY, sy)};
            } else if (selectionType == 2) {
                // Freehand selections curve through the previous point to the midpoint of it and
                // the new point, which smooths the outline; for example last (10,10) and new
                // (20,14) add a curve ending at (15,12) with control point (10,10). The bounds
                // grow with each midpoint, and endSelection adds the final point.
                float centerX = Math.round((lastX + sx) / 2.0F);
                float centerY = Math.round((lastY + sy) / 2.0F);
                selectionPath.quadTo(lastX, lastY, centerX, centerY);
                selectionBounds = new float[]{Math.min(centerX, selectionBounds[0]), Math.min(centerY, selectionBounds[1]), Math.max(centerX, selectionBounds[2]), Math.max(centerY, selectionBounds[3])};
            }
            lastX = sx;
            lastY = sy;
        }
    }

    /**
     * Drags out a new shape. A line shape becomes a straight segment between the press point and
     * the finger, mapped to canvas coordinates; any other shape is placed as a range whose scale
     * follows the drag.
     */
    public final void onShapeMove(float[] touchPoint) {
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        float diffX = Math.abs(sx - lastX);
        float diffY = Math.abs(sy - lastY);
        float threshold = dragThreshold / zoom;
        if (diffX >= threshold || diffY >= threshold) {
            if (shapeTool.lineOnly) {
                shapePath.reset();
                float[] down = new float[]{downX, downY};
                float[] down2 = new float[]{0.0F, 0.0F};
                float[] touch = new float[]{sx, sy};
                float[] touch2 = new float[]{0.0F, 0.0F};
                inverseViewMatrix.mapPoints(down2, down);
                inverseViewMatrix.mapPoints(touch2, touch);
                shapePath.moveTo(down2[0], down2[1]);
                shapePath.lineTo(touch2[0], touch2[1]);
                rangePoints = new float[][]{down2, touch2};
                if (editState == 1) {
                    editState = 2;
                }
            } else {
                // On the first move the range box is set to the shape's unscaled size and
                // rangeRotation to the inverse of the canvas rotation, so the shape appears
                // upright on screen.
                if (editState == 1) {
                    rangePoints = new float[][]{{0.0F, 0.0F},
                            {shapeTool.shapeWidth * 0.5F, 0.0F},
                            {shapeTool.shapeWidth, 0.0F},
                            {shapeTool.shapeWidth, shapeTool.shapeHeight * 0.5F},
                            {shapeTool.shapeWidth, shapeTool.shapeHeight},
                            {shapeTool.shapeWidth * 0.5F, shapeTool.shapeHeight},
                            {0.0F, shapeTool.shapeHeight},
                            {0.0F, shapeTool.shapeHeight * 0.5F}};
                    rangeScale = null;
                    rangeMatrix = null;
                    updateViewRotation();
                    editState = 2;
                }
                float[] down = new float[]{downX, downY};
                float[] down2 = new float[]{0.0F, 0.0F};
                float[] touch = new float[]{sx, sy};
                inverseViewMatrix.mapPoints(down2, down);
                inverseViewMatrix.mapPoints(new float[]{0.0F, 0.0F}, touch);
                // Scale is drag distance over the shape's base size, in zoom-divided units: a 50
                // unit drag on a 100 wide shape gives 0.5, and dragging left or up gives a
                // negative, mirrored scale.
                float scaleX = (sx - downX) / shapeTool.shapeWidth;
                float scaleY = (sy - downY) / shapeTool.shapeHeight;
                // With a fixed ratio both axes take the larger magnitude and keep their own sign;
                // for example 0.5 and -0.8 become 0.8 and -0.8.
                if (shapeTool.keepRatio()) {
                    float scale = Math.max(Math.abs(scaleX), Math.abs(scaleY));
                    rangeScale = new float[]{(scaleX >= 0.0F ? 1 : -1) * scale, scale * (scaleY >= 0.0F ? 1 : -1)};
                } else {
                    rangeScale = new float[]{scaleX, scaleY};
                }
                // The range's top-left corner is pinned to the press point in canvas coordinates.
                placeRangeAt(down2[0], down2[1]);
            }
            lastX = sx;
            lastY = sy;
        }
    }

    /**
     * When a range is being edited, rebuilds its content: text is re-rendered into rangeBitmap,
     * and a shape's path is rebuilt from the shape tool when getSource returns non-null.
     */
    public final void finishTransform() {
        if (editState == 3) {
            if (toolMode == 4) {
                renderText();
            } else if (toolMode == 3 && shapeTool.getSource() != null) {
                BaseShape mShape = shapeTool;
                mShape.buildPath();
                shapePath = mShape.path;
            }
        }
        invalidate();
    }

    /**
     * bindLayer must run first so activeLayerId is already the new layer when the caches are
     * rebuilt around it.
     */
    public final void switchLayer(int layerId) {
        bindLayer(layerId);
        updateLayerCache(true);
        invalidate();
    }

    /**
     * Handles a one-finger drag on a range handle. The touch is divided by zoom, snapped to the
     * grid, and both it and the previous touch are mapped to canvas coordinates, so each move
     * yields a canvas-space delta that is applied according to handleType. Moves below
     * dragThreshold are ignored, and with snapping on, moves that do not reach the next grid step
     * are ignored as well, except for rotation.
     */
    public final void onRangeTransformMove(float[] touchPoint) {
        float sx = touchPoint[0] / zoom;
        float sy = touchPoint[1] / zoom;
        float currentX = snapCoord(sx, false);
        float currentY = snapCoord(sy, false);
        float lastTouchX = snapCoord(lastX, false);
        float lastTouchY = snapCoord(lastY, false);
        // After a two-finger transform ends, the first move only records the remaining finger's
        // position so the range does not jump.
        if (skipNextMove) {
            lastX = sx;
            lastY = sy;
            skipNextMove = false;
            return;
        }
        float diffX = Math.abs(sx - lastX);
        float diffY = Math.abs(sy - lastY);
        float threshold = dragThreshold / zoom;
        if (diffX < threshold && diffY < threshold) {
            return;
        }
        // With a grid, a move counts only once the snapped point changes by at least one step;
        // rotation is exempt because it uses unsnapped coordinates.
        if (handleType != 4 && xyInterval > 0) {
            float interval = xyInterval;
            if (Math.abs(currentX - lastTouchX) < interval && Math.abs(currentY - lastTouchY) < interval) {
                return;
            }
        }
        float[] down = new float[]{currentX, currentY};
        float[] down2 = new float[]{0.0F, 0.0F};
        float[] touch = new float[]{lastTouchX, lastTouchY};
        float[] touch2 = new float[]{0.0F, 0.0F};
        inverseViewMatrix.mapPoints(down2, down);
        inverseViewMatrix.mapPoints(touch2, touch);
        // A line's end points are stored directly in canvas coordinates, so moving it or one end
        // adds the canvas delta to the points and rebuilds the segment.
        if (toolMode == 3 && shapeTool.lineOnly) {
            float diffX2 = down2[0] - touch2[0];
            float diffY2 = down2[1] - touch2[1];
            if (handleType == 2 || handleType == 6) {
                rangePoints[0][0] += diffX2;
                rangePoints[0][1] += diffY2;
                rangePoints[1][0] += diffX2;
                rangePoints[1][1] += diffY2;
            }

            if (handleType == 3) {
                rangePoints[handleIndex][0] += diffX2;
                rangePoints[handleIndex][1] += diffY2;
            }

            if (handleType == 2 || handleType == 6 || handleType == 3) {
                shapePath.reset();
                shapePath.moveTo(rangePoints[0][0], rangePoints[0][1]);
                shapePath.lineTo(rangePoints[1][0], rangePoints[1][1]);
            }
        } else {
            // The inverse of the full range transform turns canvas deltas into unscaled
            // range-local deltas for the scale and warp handles.
            Matrix mUpdatedVerticesMatrix = getRangeRotateMatrix();
            Matrix mInverseGVerticesMatrix = new Matrix();
            mUpdatedVerticesMatrix.invert(mInverseGVerticesMatrix);

            if (handleType == 2 || handleType == 6) {
                // Translation is added after the scale in rangeMatrix, and the rotation pivot
                // moves with it, so the whole range moves by the canvas delta.
                rangeMatrix.postTranslate(down2[0] - touch2[0], down2[1] - touch2[1]);
            } else if (handleType == 4) {
                // Rotation around the range centre, from the previous to the current touch angle
                float previousAngle = (float) Math.toDegrees(Math.atan2(lastY - rotatePivot[1], lastX - rotatePivot[0]));
                float delta = (float) Math.toDegrees(Math.atan2(sy - rotatePivot[1], sx - rotatePivot[0])) - previousAngle;
                float rotation = rangeRotation + delta;
                rangeRotation = rotation;
                // Keeps the angle within 0 to 360; for example 350 plus a 15 degree turn becomes
                // 5.
                if (rotation >= 360.0F) {
                    rangeRotation = rotation - 360.0F;
                } else if (rotation < 0.0F) {
                    rangeRotation = rotation + 360.0F;
                }
                angleLabel.setText(PaintConstants.degreeFormat.format((int) rangeRotation));
            } else if (handleType == 5) {
                // Scale button: the delta is taken in unscaled range-local units, then its signs
                // are flipped by the corner the button sits on (0 top-left flips both, 2 top-right
                // flips y, 6 bottom-left flips x, 4 bottom-right neither) so that dragging outward
                // enlarges.
                mInverseGVerticesMatrix.mapPoints(down2, down2.clone());
                mInverseGVerticesMatrix.mapPoints(touch2, touch2.clone());
                float diffX2 = down2[0] - touch2[0];
                float diffY2 = down2[1] - touch2[1];

                if (rotateMode == 0) {
                    diffX2 *= -1.0F;
                    diffY2 *= -1.0F;
                } else if (rotateMode == 2) {
                    diffY2 *= -1.0F;
                } else if (rotateMode == 6) {
                    diffX2 *= -1.0F;
                }

                // Each axis gets s * (1 + d / size), with a zero scale treated as 1 in the
                // products. The two factors are then averaged and applied to both axes, so the
                // button always scales uniformly. For example scale (1,1), a 200x100 range, and
                // deltas 20 and 10 give 1.1 on each axis and a new scale of (1.1, 1.1).
                float b1 = diffX2 * (rangeScale[0] != 0.0F ? rangeScale[0] : 1.0F) / (toolMode == 3 ? shapeTool.shapeWidth : rangeBitmap.getWidth()) + rangeScale[0];
                float b2 = diffY2 * (rangeScale[1] != 0.0F ? rangeScale[1] : 1.0F) / (toolMode == 3 ? shapeTool.shapeHeight : rangeBitmap.getHeight()) + rangeScale[1];
                float b3 = b1 / (rangeScale[0] != 0.0F ? rangeScale[0] : 1.0F);
                float ratio = (b2 / (rangeScale[1] != 0.0F ? rangeScale[1] : 1.0F) + b3) / 2.0F;
                b1 = (rangeScale[0] != 0.0F ? rangeScale[0] : 1.0F) * ratio;
                b2 = ratio * (rangeScale[1] != 0.0F ? rangeScale[1] : 1.0F);
                // The anchor (rangePoints[1] x, rangePoints[3] y) is the range centre, so this
                // scaling happens about the centre.
                float[] f = new float[]{rangePoints[1][0], rangePoints[3][1]};
                scaleApply(b1, b2, mUpdatedVerticesMatrix, f);
            } else if (handleType == 3) {
                mInverseGVerticesMatrix.mapPoints(down2, down2.clone());
                mInverseGVerticesMatrix.mapPoints(touch2, touch2.clone());
                float diffX2 = down2[0] - touch2[0];
                float diffY2 = down2[1] - touch2[1];
                // Handle drag in scale mode: the signs are flipped so that moving a handle away
                // from the range enlarges it, and the middle handles zero the axis they do not
                // control; bottom-right (4) needs no change.
                if (handleMode == 1) {
                    if (handleIndex == 0) {
                        diffX2 *= -1.0F;
                        diffY2 *= -1.0F;
                    } else if (handleIndex == 1) {
                        diffY2 *= -1.0F;
                        diffX2 = 0.0F;
                    } else if (handleIndex == 2) {
                        diffY2 *= -1.0F;
                    } else if (handleIndex == 3) {
                        diffY2 = 0.0F;
                    } else if (handleIndex == 5) {
                        diffX2 = 0.0F;
                    } else if (handleIndex == 6) {
                        diffX2 *= -1.0F;
                    } else if (handleIndex == 7) {
                        diffX2 *= -1.0F;
                        diffY2 = 0.0F;
                    }

                    // Same per-axis formula as the scale button, s * (1 + d / size), but each axis
                    // stays independent unless the shape keeps its ratio.
                    float b1 = diffX2 * (rangeScale[0] != 0.0F ? rangeScale[0] : 1.0F) / (toolMode == 3 ? shapeTool.shapeWidth : rangeBitmap.getWidth()) + rangeScale[0];
                    float b2 = diffY2 * (rangeScale[1] != 0.0F ? rangeScale[1] : 1.0F) / (toolMode == 3 ? shapeTool.shapeHeight : rangeBitmap.getHeight()) + rangeScale[1];
                    if (toolMode == 3 && shapeTool.keepRatio()) {
                        float b3 = b1 / (rangeScale[0] != 0.0F ? rangeScale[0] : 1.0F);
                        float ratio = (b2 / (rangeScale[1] != 0.0F ? rangeScale[1] : 1.0F) + b3) / 2.0F;
                        b1 = (rangeScale[0] != 0.0F ? rangeScale[0] : 1.0F) * ratio;
                        b2 = ratio * (rangeScale[1] != 0.0F ? rangeScale[1] : 1.0F);
                    }
                    // Scale relative to the opposite handle
                    int corner = handleIndex + 4;
                    // The anchor is the opposite handle, (i + 4) mod 8: top-middle 1 is anchored
                    // at bottom-middle 5, and bottom-left 6 at top-right 2.
                    int handleValue = corner >= 8 ? handleIndex - 4 : corner;
                    scaleApply(b1, b2, mUpdatedVerticesMatrix, rangePoints[handleValue]);
                } else if (handleMode == 2) {
                    float[] m1 = {
                            rangePoints[0][0],
                            rangePoints[0][1],
                            rangePoints[2][0],
                            rangePoints[2][1],
                            rangePoints[4][0],
                            rangePoints[4][1],
                            rangePoints[6][0],
                            rangePoints[6][1],
                    };
                    if (polyPoints == null) {
                        polyPoints = m1.clone();
                    }
                    float[] m2 = polyPoints.clone();
                    if (handleIndex == 0 || handleIndex == 1 || handleIndex == 7) {
                        m2[0] += diffX2;
                        m2[1] += diffY2;
                    }

                    if (handleIndex == 1 || handleIndex == 2 || handleIndex == 3) {
                        m2[2] += diffX2;
                        m2[3] += diffY2;
                    }

                    if (handleIndex == 3 || handleIndex == 4 || handleIndex == 5) {
                        m2[4] += diffX2;
                        m2[5] += diffY2;
                    }

                    if (handleIndex == 5 || handleIndex == 6 || handleIndex == 7) {
                        m2[6] += diffX2;
                        m2[7] += diffY2;
                    }
                    polyPoints = m2;
                    polyMatrix = new Matrix();
                    polyMatrix.setPolyToPoly(m1, 0, polyPoints, 0, 4);
                }
            }
        }
        // For the delete button lastX and lastY stay at the press point, so ACTION_UP can tell a
        // tap from a drag.
        if (handleType != 7) {
            lastX = sx;
            lastY = sy;
        }
    }

    /**
     * Copies and/or cuts the selection: mode 1 copies into rangeBitmap, 2 copies then cuts, 3 only
     * cuts. Cutting a locked layer shows the alert and returns false. Any exception, such as an
     * allocation failure, also returns false, possibly after part of the work is done.
     */
    public final boolean extractSelection(int mode) {
        if (isLayerLocked() && (mode == 2 || mode == 3)) {
            ((PaintArt) callback).showLockAlertIfNeeded();
            return false;
        }
        try {
            if (mode == 1 || mode == 2) {
                // Size comes from the truncated bounds plus one: bounds (10.6, 5.2, 50.9, 25.0)
                // give (int)(50.9 - 10) + 1 = 41 by (int)(25.0 - 5) + 1 = 21.
                rangeBitmap = Bitmap.createBitmap((int) (selectionBounds[2] - (int) selectionBounds[0]) + 1, (int) (selectionBounds[3] - (int) selectionBounds[1]) + 1,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rangeBitmap);
                Matrix offsetMatrix = new Matrix();
                offsetMatrix.postTranslate(-selectionBounds[0], -selectionBounds[1]);
                // The wand bitmap covers the whole layer in canvas pixels, so shifting it by the
                // bounds leaves just the selected area.
                if (selectionType == 6) {
                    canvas.drawBitmap(wandBitmap, -selectionBounds[0], -selectionBounds[1], bitmapPaint);
                } else if (selectionType == 5) {
                    canvas.drawBitmap(layerBitmap, 0.0F, 0.0F, bitmapPaint);
                } else {
                    // Drawn selections are in view space, so the layer is drawn through the saved
                    // view matrix and clipped to the path moved to the bitmap origin; the copy is
                    // therefore oriented as the selection looked on screen.
                    tempPath.reset();
                    tempPath.addPath(selectionPath);
                    tempPath.transform(offsetMatrix);
                    canvas.clipPath(tempPath);
                    Matrix layerMatrix = new Matrix(selectionViewMatrix);
                    layerMatrix.postTranslate(-selectionBounds[0], -selectionBounds[1]);
                    canvas.drawBitmap(layerBitmap, layerMatrix, bitmapPaint);
                }
                // Handles are rebuilt from the new bitmap's size, in the same order as the
                // rangePoints field.
                rangePoints = new float[][]{{0.0F, 0.0F}, {rangeBitmap.getWidth() * 0.5F, 0.0F}, {rangeBitmap.getWidth(), 0.0F},
                        {rangeBitmap.getWidth(), rangeBitmap.getHeight() * 0.5F}, {rangeBitmap.getWidth(), rangeBitmap.getHeight()},
                        {rangeBitmap.getWidth() * 0.5F, rangeBitmap.getHeight()}, {0.0F, rangeBitmap.getHeight()}, {0.0F, rangeBitmap.getHeight() * 0.5F}};
            }
            if (mode == 2 || mode == 3) {
                // Cut the selected area out of the layer
                Paint erasePaint = new Paint();
                erasePaint.setAntiAlias(false);
                erasePaint.setDither(false);
                erasePaint.setStyle(Paint.Style.FILL);
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // Whole-layer selections wipe the layer, wand selections clear through wandMask,
                // and drawn selections map the path back to canvas pixels with the inverse of the
                // saved view matrix before clearing it.
                if (selectionType != 1 && selectionType != 2 && selectionType != 3 && selectionType != 4) {
                    if (selectionType == 5) {
                        layerCanvas.drawPaint(erasePaint);
                    } else {
                        layerCanvas.drawBitmap(wandMask, 0.0F, 0.0F, erasePaint);
                    }
                } else {
                    tempPath.reset();
                    tempPath.addPath(selectionPath);
                    Matrix inverseMatrix = new Matrix();
                    selectionViewMatrix.invert(inverseMatrix);
                    tempPath.transform(inverseMatrix);
                    layerCanvas.drawPath(tempPath, erasePaint);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Records the current range for the active mode so hasSavedState can report it; arrays are
     * cloned, matrices rebuilt with new Matrix and paths copied with addPath, so later edits to
     * the live fields do not reach the saved map.
     */
    public final void saveRangeState() {
        if (toolMode == 6) {
            rangeState = new HashMap<>();
            rangeState.put(DataKey.IMAGE, Bitmap.createBitmap(rangeBitmap));
            rangeState.put(DataKey.RANGE_POINTS, copyPoints(rangePoints));
            rangeState.put(DataKey.RANGE_SCALE, rangeScale.clone());
            rangeState.put(DataKey.RANGE_MATRIX, new Matrix(rangeMatrix));
            rangeState.put(DataKey.RANGE_ROTATE, rangeRotation);
            rangeState.put(DataKey.POLY_POINTS, polyPoints != null ? polyPoints.clone() : null);
            rangeState.put(DataKey.POLY_MATRIX, polyMatrix != null ? new Matrix(polyMatrix) : null);
            rangeState.put(DataKey.CANVAS_ROTATE, paperRotation);
            rangeState.put(DataKey.RANGE_SATURATION, rangeSaturation);
            rangeState.put(DataKey.RANGE_TRANSPARENCY, rangeTransparency);
            Path path = new Path();
            path.addPath(maskPath);
            rangeState.put(DataKey.RANGE_PATH, path);
        } else if (toolMode == 3) {
            shapeState = new HashMap<>();
            shapeState.put(DataKey.SHAPE, shapeTool.clone());
            shapeState.put(DataKey.RANGE_POINTS, copyPoints(rangePoints));
            Path path = new Path();
            path.addPath(shapePath);
            shapeState.put(DataKey.SHAPE_PATH, path);
            // Line shapes keep their end points in rangePoints and have no range matrix, scale or
            // warp to save.
            if (!shapeTool.lineOnly) {
                shapeState.put(DataKey.RANGE_SCALE, rangeScale.clone());
                shapeState.put(DataKey.RANGE_MATRIX, new Matrix(rangeMatrix));
                shapeState.put(DataKey.RANGE_ROTATE, rangeRotation);
                shapeState.put(DataKey.POLY_POINTS, polyPoints != null ? polyPoints.clone() : null);
                shapeState.put(DataKey.POLY_MATRIX, polyMatrix != null ? new Matrix(polyMatrix) : null);
            }
        } else if (toolMode == 4) {
            textState = new HashMap<>();
            TextStyle style = (TextStyle) textTool.clone();
            // The colour array is cloned on its own after the style is cloned.
            style.setColors(textTool.getColors().clone());
            textState.put(DataKey.TEXT, style);
            textState.put(DataKey.VALUE, textValue);
            textState.put(DataKey.IMAGE, Bitmap.createBitmap(rangeBitmap));
            textState.put(DataKey.RANGE_POINTS, copyPoints(rangePoints));
            textState.put(DataKey.RANGE_SCALE, rangeScale.clone());
            textState.put(DataKey.RANGE_MATRIX, new Matrix(rangeMatrix));
            textState.put(DataKey.RANGE_ROTATE, rangeRotation);
            textState.put(DataKey.POLY_POINTS, polyPoints != null ? polyPoints.clone() : null);
            textState.put(DataKey.POLY_MATRIX, polyMatrix != null ? new Matrix(polyMatrix) : null);
            textState.put(DataKey.RANGE_SATURATION, rangeSaturation);
            textState.put(DataKey.RANGE_TRANSPARENCY, rangeTransparency);
        }
    }

    /**
     * Used for tools that act on release (text placement and fill taps): it only records the start
     * point.
     */
    public final void setTouchOrigin(float[] touchPoint) {
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        lastX = sx;
        lastY = sy;
    }

    /**
     * Shows the canvas rotation as 0 to 359; for example -30 is shown as 330.
     */
    public final void updateAngleLabel() {
        int paperRotate = getPaperRotate();
        int angle = paperRotate < 0 ? paperRotate + 360 : paperRotate;
        angleLabel.setText(PaintConstants.degreeFormat.format(angle));
    }

    /**
     * Places an imported bitmap as a range centred on the canvas. Unless fullSize is set, it is
     * shrunk to fit 70% of the canvas and never enlarged; for example a 1400x700 image on a
     * 1000x1000 canvas gets scale min(700/1400, 1) = 0.5 and top-left (150, 325). Only fullSize
     * resets maskPath to the whole bitmap.
     */
    public final void placeImage(Bitmap bitmap, boolean fullSize) {
        rangeBitmap = bitmap;
        rangePoints = new float[][]{{0.0F, 0.0F}, {bitmap.getWidth() * 0.5F, 0.0F}, {rangeBitmap.getWidth(), 0.0F},
                {rangeBitmap.getWidth(), rangeBitmap.getHeight() * 0.5F}, {rangeBitmap.getWidth(), rangeBitmap.getHeight()},
                {rangeBitmap.getWidth() * 0.5F, rangeBitmap.getHeight()}, {0.0F, rangeBitmap.getHeight()}, {0.0F, rangeBitmap.getHeight() * 0.5F}};
        if (fullSize) {
            maskPath.reset();
            maskPath.addRect(0.0F, 0.0F, rangeBitmap.getWidth(), rangeBitmap.getHeight(), Path.Direction.CW);
        }
        rangeMatrix = new Matrix();
        float maxWidth = snapCoord(canvasWidth * 0.7F, false);
        float maxHeight = snapCoord(canvasHeight * 0.7F, false);
        float scale = 1.0F;
        if (!fullSize) {
            float scaleX = rangeBitmap.getWidth() > maxWidth ? maxWidth / rangeBitmap.getWidth() : 1.0F;
            if (rangeBitmap.getHeight() > maxHeight) {
                scale = maxHeight / rangeBitmap.getHeight();
            }
            scale = Math.min(scaleX, scale);
            rangeMatrix.postScale(scale, scale);
        }
        rangeScale = new float[]{scale, scale};
        float left = snapCoord(canvasWidth * 0.5F - rangeBitmap.getWidth() * scale * 0.5F, false);
        float top = snapCoord(canvasHeight * 0.5F - rangeBitmap.getHeight() * scale * 0.5F, false);
        rangeMatrix.postTranslate(left, top);
        rangeRotation = 0.0F;
        rangeSaturation = 100;
        rangeTransparency = 0;
        polyPoints = null;
        polyMatrix = null;
        editState = 3;
        ((PaintArt) callback).setPanelMode(2);
        invalidate();
    }

    /**
     * Turns a finished selection into a range, so rangeMatrix must put the not-yet-extracted
     * bitmap back where the selection was. A wand selection is already in canvas pixels and only
     * needs the bounds offset; a whole-layer selection needs nothing. A drawn selection uses the
     * rotation and scale of inverseViewMatrix, with its translation replaced by the canvas
     * position of the selection's top-left; for example an unrotated view translated by (100,50)
     * puts view point (150,80) at canvas (50,30).
     */
    public final void beginRangeTransform() {
        Matrix offsetMatrix = new Matrix();
        offsetMatrix.postTranslate(-selectionBounds[0], -selectionBounds[1]);
        maskPath.reset();
        maskPath.addPath(selectionPath);
        selectionViewMatrix = new Matrix(viewMatrix);
        if (selectionType == 6) {
            rangeMatrix = new Matrix();
            rangeMatrix.postTranslate(selectionBounds[0], selectionBounds[1]);
            maskPath.transform(offsetMatrix);
            paperRotation = 0;
        } else if (selectionType == 5) {
            rangeMatrix = new Matrix();
            paperRotation = 0;
        } else {
            float[] inverseValues = new float[9];
            inverseViewMatrix.getValues(inverseValues);
            float[] origin = {0.0F, 0.0F};
            inverseViewMatrix.mapPoints(origin, new float[]{selectionBounds[0], selectionBounds[1]});
            // maskPath is shifted so it is relative to the bitmap's top-left, matching the
            // coordinates of rangeBitmap.
            maskPath.transform(offsetMatrix);
            rangeMatrix = new Matrix(inverseViewMatrix);
            rangeMatrix.postTranslate(-inverseValues[2], -inverseValues[5]);
            rangeMatrix.postTranslate(origin[0], origin[1]);
            paperRotation = getPaperRotate();
        }
        rangeScale = new float[]{1.0F, 1.0F};
        rangeRotation = 0.0F;
        rangeSaturation = 100;
        rangeTransparency = 0;
        polyPoints = null;
        polyMatrix = null;
        // Uses the same size formula as extractSelection so the handles match the bitmap created
        // later.
        float width = (int) (selectionBounds[2] - (int) selectionBounds[0]) + 1;
        float height = (int) (selectionBounds[3] - (int) selectionBounds[1]) + 1;
        rangePoints = new float[][]{{0.0F, 0.0F}, {width * 0.5F, 0.0F}, {width, 0.0F}, {width, 0.5F * height},
                {width, height}, {width * 0.5F, height}, {0.0F, height}, {0.0F, 0.5F * height}};
    }

    /**
     * Pins the range's top-left corner at (x, y) in canvas coordinates even when it is rotated: it
     * builds scale plus translation, checks where getRangeRotateMatrix sends the local origin, and
     * shifts by the difference. With no rotation the origin already lands on (x, y) and the second
     * shift is zero. It also clears any warp and resets saturation and transparency.
     */
    public final void placeRangeAt(float x, float y) {
        rangeMatrix = new Matrix();
        rangeMatrix.postScale(rangeScale[0], rangeScale[1]);
        rangeMatrix.postTranslate(x, y);
        Matrix rangeRotateMatrix = getRangeRotateMatrix();
        float[] origin = {0.0F, 0.0F};
        rangeRotateMatrix.mapPoints(origin, new float[]{0.0F, 0.0F});
        rangeMatrix.postTranslate(x - origin[0], y - origin[1]);
        polyPoints = null;
        polyMatrix = null;
        rangeSaturation = 100;
        rangeTransparency = 0;
    }

    /**
     * Sets rangeRotation to the inverse of the canvas rotation (atan2 is not negated here, unlike
     * getPaperRotate), rounded to whole degrees and kept in 0 to 360; a 30 degree view gives 330,
     * so new shapes and text appear upright on screen.
     */
    public final void updateViewRotation() {
        float[] values = new float[9];
        viewMatrix.getValues(values);
        float rotation = (int) Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);
        rangeRotation = rotation;
        if (rotation >= 360.0F) {
            rangeRotation = rotation - 360.0F;
        } else if (rotation < 0.0F) {
            rangeRotation = rotation + 360.0F;
        }
    }

    /**
     * Grows bounds (left, top, right, bottom) to include the span from left to right on row y.
     */
    public final void expandBounds(int left, int right, int y, int[] bounds) {
        if (bounds[0] > left) {
            bounds[0] = left;
        }
        if (bounds[2] < right) {
            bounds[2] = right;
        }
        if (bounds[1] > y) {
            bounds[1] = y;
        } else if (bounds[3] < y) {
            bounds[3] = y;
        }
    }

    /**
     * Starts a pan or zoom gesture: the pending stroke, fill shape and preview are dropped and a
     * selection or shape that was still being dragged out returns to idle. The pointer angle is
     * recorded only when canvas rotation is allowed and snapping is off, matching the rotation
     * code in ACTION_MOVE.
     */
    public final void beginTouch(MotionEvent event, boolean reverseTouch) {
        touchPath.reset();
        clearStroke();
        lassoBitmap = null;
        strokeDrawn = false;
        handleType = 1;
        hoverType = 1;
        if (editState == 2) {
            editState = 1;
        }

        invalidate();
        float touchX = snapCoord(event.getX(), true);
        float touchY = snapCoord(event.getY(), true);
        lastX = touchX;
        lastY = touchY;
        if (canCanvasRotation && xyInterval == 0) {
            pinchAngle = getPointerAngle(event);
        }

        if (reverseTouch) {
            PaintArt mStudio = (PaintArt) callback;
            mStudio.setToolbarVisibility(true, mStudio.canvasRotation);
        }
    }

    /**
     * Starts a brush, fill-shape or eraser stroke: the tool's paints are created for this stroke
     * and the start point is kept as downX/downY for fill shapes, while lastTouchTime lets a quick
     * second finger turn the stroke into a pan.
     */
    public final void onTouchDownTool(float[] touchPoint, MotionEvent event) {
        BrushBase.RenderMode mBrushRender = BrushBase.RenderMode.CANVAS;
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        if (toolMode == 1) {
            strokePaints = brushTool.createPaints();
            if (brushTool.isPaintBrush) {
                clearStroke();
                ((PaintedBrush) brushTool).handleBitmapTouch(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, event, sx, sy, inverseViewMatrix, mBrushRender);
            } else {
                brushTool.handleTouch(touchPath, event, sx, sy, mBrushRender);
            }
        } else if (toolMode == 2) {
            lassoBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            lassoCanvas = new Canvas(lassoBitmap);
        } else if (toolMode == 5) {
            strokePaints = eraseTool.createPaints();
            eraseTool.updatePath(touchPath, event, sx, sy);
        }

        strokeDrawn = false;
        lastTouchTime = System.currentTimeMillis();
        downX = sx;
        downY = sy;
        lastX = sx;
        lastY = sy;
    }

    /**
     * Only freehand selections start their path here; the other types rebuild their path from
     * downX and downY on every move.
     */
    public final void startSelection(float[] touchPoint) {
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        selectionPath.reset();
        selectionBounds = null;
        if (selectionType == 2) {
            selectionPath.moveTo(sx, sy);
            selectionBounds = new float[]{sx, sy, sx, sy};
        }

        downX = sx;
        downY = sy;
        lastX = sx;
        lastY = sy;
    }

    /**
     * Line shapes start with an empty path and are built in onShapeMove; other shapes take their
     * base path from the shape tool, and the range matrix positions it later.
     */
    public final void startShapeDrag(float[] touchPoint) {
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        downX = sx;
        downY = sy;
        lastX = sx;
        lastY = sy;
        if (shapeTool.lineOnly) {
            shapePath = new Path();
        } else {
            BaseShape mShape = shapeTool;
            mShape.buildPath();
            shapePath = mShape.path;
        }
    }

    /**
     * Re-renders the text at the current style and value; rangeMatrix is left unchanged, so the
     * text keeps its place and scale while its bitmap may change size.
     */
    public final void renderText() {
        rangeBitmap = textTool.renderBitmap(textValue, new float[]{0.0F, 0.0F});
        rangePoints = new float[][]{{0.0F, 0.0F},
                {rangeBitmap.getWidth() * 0.5F, 0.0F},
                {rangeBitmap.getWidth(), 0.0F},
                {rangeBitmap.getWidth(), rangeBitmap.getHeight() * 0.5F},
                {rangeBitmap.getWidth(), rangeBitmap.getHeight()},
                {rangeBitmap.getWidth() * 0.5F, rangeBitmap.getHeight()},
                {0.0F, rangeBitmap.getHeight()},
                {0.0F, rangeBitmap.getHeight() * 0.5F}};
    }

    /**
     * Keeps the crosshair inside the view and places the drag handle diagonally next to it. With
     * initial set the side is chosen again: toward the dominant-hand side unless a quarter of the
     * view width would pass the edge, and below unless a quarter of the height would pass the
     * bottom. For example on a 1000 wide view with dominantHand set, a crosshair at x 800 gives
     * 800 + 250 >= 1000, so the handle goes to the left.
     */
    public final void updateGuide(boolean initial) {
        if (guidePoints == null) {
            guidePoints = new float[][]{{(float) viewWidth * 0.5F, (float) viewHeight * 0.25F}, {0.0F, 0.0F}};
            cursorQuadrant = 0;
        }

        if (guidePoints[0][0] < 0.0F) {
            guidePoints[0][0] = 0.0F;
        } else if (guidePoints[0][0] > (float) viewWidth) {
            guidePoints[0][0] = viewWidth;
        }

        if (guidePoints[0][1] < 0.0F) {
            guidePoints[0][1] = 0.0F;
        } else if (guidePoints[0][1] > (float) viewHeight) {
            guidePoints[0][1] = viewHeight;
        }

        float offsetX;
        float offsetY;
        if (initial) {
            offsetX = (float) viewWidth * 0.25F;
            offsetY = (float) viewHeight * 0.25F;
            if (dominantHand) {
                if (guidePoints[0][0] + offsetX < (float) viewWidth) {
                    cursorQuadrant = 0;
                } else {
                    cursorQuadrant = 1;
                }
            } else if (guidePoints[0][0] - offsetX > 0.0F) {
                cursorQuadrant = 1;
            } else {
                cursorQuadrant = 0;
            }

            if (guidePoints[0][1] + offsetY > (float) viewHeight) {
                cursorQuadrant += 2;
            }
        }

        // The handle sits one guideHandleSize from the crosshair on each axis, on the side chosen
        // by cursorQuadrant.
        offsetX = guideHandleSize;
        offsetY = guideHandleSize;
        if (cursorQuadrant % 2 == 0) {
            guidePoints[1][0] = guidePoints[0][0] + offsetX;
        } else {
            guidePoints[1][0] = guidePoints[0][0] - offsetX;
        }

        if (cursorQuadrant < 2) {
            guidePoints[1][1] = guidePoints[0][1] + offsetY;
        } else {
            guidePoints[1][1] = guidePoints[0][1] - offsetY;
        }
    }

    /**
     * Recomputes the range handles and the action buttons in zoom-divided view space. Buttons sit
     * sqrt(2) button sizes from their anchor divided by zoom, so their screen distance stays
     * constant; for example a 48px button at zoom 2 sits about 33.9 units, or 67.9 screen pixels,
     * away.
     */
    public final void updateHandles() {
        float mResize = smallButtonSize * (float) Math.sqrt(2.0);
        float offset = 1.0F / zoom * mResize;
        int rotateAngle = getPaperRotate();
        // A line gets only move and delete buttons, placed beyond each end along the line's
        // on-screen direction: the line angle in canvas degrees plus the canvas rotation, turned
        // 180 degrees for the far end.
        if (toolMode == 3 && shapeTool.lineOnly) {
            handleTypes = new int[]{6, 7};
            handleBitmaps = new Bitmap[]{moveBitmap, deleteBitmap};
            handleDisplayPoints = new float[2][2];
            viewMatrix.mapPoints(handleDisplayPoints[0], rangePoints[0]);
            viewMatrix.mapPoints(handleDisplayPoints[1], rangePoints[1]);
            handlePoints = new float[2][2];
            float mDegree = (float) Math.toDegrees(Math.atan2(rangePoints[0][1] - rangePoints[1][1], rangePoints[0][0] - rangePoints[1][0]));
            Matrix mRotateMatrix = new Matrix();
            float lineAngle = rotateAngle + mDegree - 180.0F;
            mRotateMatrix.setRotate(180.0F + lineAngle, handleDisplayPoints[0][0], handleDisplayPoints[0][1]);
            mRotateMatrix.mapPoints(handlePoints[0], new float[]{handleDisplayPoints[0][0] + offset, handleDisplayPoints[0][1]});
            mRotateMatrix.setRotate(lineAngle, handleDisplayPoints[1][0], handleDisplayPoints[1][1]);
            mRotateMatrix.mapPoints(handlePoints[1], new float[]{handleDisplayPoints[1][0] + offset, handleDisplayPoints[1][1]});
        } else {
            handleTypes = new int[]{6, 4, 5, 7};
            handleBitmaps = new Bitmap[]{moveBitmap, rotateBitmap, scaleBitmap, deleteBitmap};
            Matrix cornerMatrix = getRangeRotateMatrix();
            handleDisplayPoints = new float[8][2];
            for (int handleIndex = 0; handleIndex < handleDisplayPoints.length; ++handleIndex) {
                float[] pts = new float[2];
                float[] mapped = new float[2];
                // With a warp, corner handles follow the warped corners in polyPoints and middle
                // handles sit halfway between the neighbouring warped corners.
                if (polyPoints != null) {
                    if (handleIndex % 2 == 0) {
                        pts[0] = polyPoints[handleIndex];
                        pts[1] = polyPoints[handleIndex + 1];
                    } else {
                        // Midpoint between the neighbouring corners
                        int mHandleIndex2 = handleIndex / 2 * 2;
                        int mHandleIndex3 = mHandleIndex2 + 2;
                        if (mHandleIndex2 == 6) {
                            mHandleIndex3 = 0;
                        }

                        pts[0] = (polyPoints[mHandleIndex2] + polyPoints[mHandleIndex3]) / 2.0F;
                        pts[1] = (polyPoints[mHandleIndex2 + 1] + polyPoints[mHandleIndex3 + 1]) / 2.0F;
                    }

                    cornerMatrix.mapPoints(mapped, pts);
                } else {
                    pts[0] = rangePoints[handleIndex][0];
                    pts[1] = rangePoints[handleIndex][1];
                    cornerMatrix.mapPoints(mapped, pts);
                }

                viewMatrix.mapPoints(handleDisplayPoints[handleIndex], mapped);
            }

            // A negative scale entry in rangeMatrix means the range is mirrored, so the corners
            // are swapped (left with right and/or top with bottom) to keep each button at the same
            // screen corner. Unmirrored with dominantHand set, move, rotate, scale and delete use
            // corners 0, 2, 4 and 6.
            float[] mRangeScale = new float[9];
            rangeMatrix.getValues(mRangeScale);
            int[] handleValues;
            if (mRangeScale[0] >= 0.0F && mRangeScale[4] >= 0.0F) {
                if (dominantHand) {
                    handleValues = new int[]{0, 2, 4, 6};
                } else {
                    handleValues = new int[]{2, 0, 6, 4};
                }
            } else if (mRangeScale[0] < 0.0F && mRangeScale[4] >= 0.0F) {
                if (dominantHand) {
                    handleValues = new int[]{2, 0, 6, 4};
                } else {
                    handleValues = new int[]{0, 2, 4, 6};
                }
            } else if (mRangeScale[0] >= 0.0F && mRangeScale[4] < 0.0F) {
                if (dominantHand) {
                    handleValues = new int[]{6, 4, 2, 0};
                } else {
                    handleValues = new int[]{4, 6, 0, 2};
                }
            } else {
                if (dominantHand) {
                    handleValues = new int[]{4, 6, 0, 2};
                } else {
                    handleValues = new int[]{6, 4, 2, 0};
                }
            }

            // The scale button's corner decides which delta signs onRangeTransformMove flips.
            rotateMode = handleValues[2];
            handlePoints = new float[4][2];
            Matrix mRotateMatrix = new Matrix();
            // Directions of the diagonal offsets for each button; in y-down screen coordinates
            // -135 points up and left.
            int[] degree = dominantHand ? new int[]{-135, -45, 45, 135} : new int[]{-45, -135, 135, 45};

            for (int i = 0; i < handleValues.length; ++i) {
                // Place each button diagonally outside its corner, following the range and canvas rotation
                mRotateMatrix.setRotate(degree[i] + (int) rangeRotation + rotateAngle - (toolMode == 6 ? paperRotation : 0), handleDisplayPoints[handleValues[i]][0], handleDisplayPoints[handleValues[i]][1]);
                mRotateMatrix.mapPoints(handlePoints[i], new float[]{handleDisplayPoints[handleValues[i]][0] + offset, handleDisplayPoints[handleValues[i]][1]});
            }

            // The range centre in zoom-divided view space, used as the pivot for rotate-button
            // drags.
            float[] rotatePivot = new float[]{0.0F, 0.0F};
            cornerMatrix.mapPoints(rotatePivot, new float[]{rangePoints[1][0], rangePoints[3][1]});
            this.rotatePivot = new float[]{0.0F, 0.0F};
            viewMatrix.mapPoints(this.rotatePivot, rotatePivot);
        }
    }

    /**
     * Rebuilds the ruler shape and its buttons in ruler-local coordinates. The straight ruler is
     * two crossing lines reaching the larger view dimension to each side of the centre, with move
     * and rotate buttons below the centre. The round ruler is an oval with half-axes roundRadius
     * and either roundOffset or roundRadius; its move, rotate and scale buttons sit at fixed
     * fractions of the oval's length, shifted outward by three quarters of a button, and are
     * mirrored by dominantHand.
     */
    public final void updateShapeHandles() {
        float offset = Math.max(viewWidth, viewHeight) * 1.0F;
        float degree;
        if (shapeStyle == PaintConstants.StrokeCap.STRAIGHT) {
            shapePaths = new Path[]{new Path(), new Path()};
            shapePaths[0].moveTo(0.0F, -offset);
            shapePaths[0].lineTo(0.0F, offset);
            shapePaths[1].moveTo(-offset, 0.0F);
            shapePaths[1].lineTo(offset, 0.0F);
            shapeBitmaps = new Bitmap[]{moveBitmap, rotateBitmap};
            shapeTypes = new int[]{2, 4};
            shapeHandles = new float[2][2];
            shapeHandles[0][0] = (dominantHand ? -1 : 1) * smallButtonSize;
            shapeHandles[0][1] = smallButtonSize;
            shapeHandles[1][0] = (dominantHand ? 1 : -1) * smallButtonSize;
            shapeHandles[1][1] = smallButtonSize;
        } else if (shapeStyle == PaintConstants.StrokeCap.ROUND) {
            degree = roundOffset == 0.0F ? roundRadius : roundOffset;
            RectF mRect = new RectF(-roundRadius, -degree, roundRadius, degree);
            shapePaths = new Path[]{new Path()};
            shapePaths[0].addOval(mRect, Path.Direction.CW);
            pathMeasure.setPath(shapePaths[0], false);
            float[] pos = {0.0F, 0.0F};
            float[] tan = {0.0F, 0.0F};
            float length = pathMeasure.getLength();
            shapeBitmaps = new Bitmap[]{moveBitmap, rotateBitmap, scaleBitmap, collapseBitmap};
            shapeTypes = new int[]{2, 4, 5, 6};
            shapeHandles = new float[4][2];
            if (dominantHand) {
                pathMeasure.getPosTan(0.375F * length, pos, tan);
                shapeHandles[0][0] = pos[0] - smallButtonSize * 0.75F;
                shapeHandles[0][1] = smallButtonSize * 0.75F + pos[1];
                pathMeasure.getPosTan(0.875F * length, pos, tan);
                shapeHandles[1][0] = pos[0] + smallButtonSize * 0.75F;
                shapeHandles[1][1] = pos[1] - smallButtonSize * 0.75F;
                pathMeasure.getPosTan(length * 0.125F, pos, tan);
                shapeHandles[2][0] = pos[0] + smallButtonSize * 0.75F;
                shapeHandles[2][1] = smallButtonSize * 0.75F + pos[1];
            } else {
                pathMeasure.getPosTan(0.125F * length, pos, tan);
                shapeHandles[0][0] = pos[0] + smallButtonSize * 0.75F;
                shapeHandles[0][1] = smallButtonSize * 0.75F + pos[1];
                pathMeasure.getPosTan(0.625F * length, pos, tan);
                shapeHandles[1][0] = pos[0] - smallButtonSize * 0.75F;
                shapeHandles[1][1] = pos[1] - smallButtonSize * 0.75F;
                pathMeasure.getPosTan(length * 0.375F, pos, tan);
                shapeHandles[2][0] = pos[0] - smallButtonSize * 0.75F;
                shapeHandles[2][1] = smallButtonSize * 0.75F + pos[1];
            }

            // The collapse button sits on the ruler's vertical axis, one button size past the
            // oval's vertical half-axis.
            shapeHandles[3][0] = 0.0F;
            shapeHandles[3][1] = degree + smallButtonSize;
        }
    }

    /**
     * Handles a fill tap: the point is mapped to canvas pixels, taps outside the canvas are
     * ignored, and on a layer with protected transparency a tap on a fully transparent pixel does
     * nothing. Otherwise fillPoint is kept and host worker 2 is started; colorPicking stays true
     * and blocks further taps until it is cleared.
     */
    public final void pickColor(float[] touchPoint) {
        if (!colorPicking) {
            float sx = touchPoint[0] / zoom;
            float sy = touchPoint[1] / zoom;
            Matrix mInverseGVerticesMatrix = new Matrix();
            viewMatrix.invert(mInverseGVerticesMatrix);
            float[] mUpdatedVertices = new float[]{sx, sy};
            fillPoint = new float[]{0.0F, 0.0F};
            mInverseGVerticesMatrix.mapPoints(fillPoint, mUpdatedVertices);
            if (fillPoint[0] >= 0.0F && fillPoint[0] < canvasWidth && fillPoint[1] >= 0.0F && fillPoint[1] < canvasHeight) {
                boolean mLock = (Boolean) layers.get(indexOfLayer(activeLayerId)).get("KEY_LAYER_PROTECT_TRANSPARENCY");
                if (mLock) {
                    Bitmap bitmap = getActiveLayerBitmap();
                    if (bitmap.getPixel((int) fillPoint[0], (int) fillPoint[1]) == 0) { // Check for transparent pixel
                        return;
                    }
                }

                colorPicking = true;
                ((PaintArt) callback).startWorker(2, true);
            }
        }
    }

    /**
     * Binds the bitmap and canvas that all commits draw into; the id must exist in layers.
     */
    public final void bindLayer(int layerId) {
        layerBitmap = (Bitmap) layers.get(indexOfLayer(layerId)).get("KEY_LAYER_BITMAP");
        layerCanvas = new Canvas(layerBitmap);
        activeLayerId = layerId;
        invalidate();
    }

    public final void setTool(int toolMode) {
        this.toolMode = toolMode;
        invalidate();
    }

    /**
     * Sets a new range scale while keeping anchorPoint, given in range-local coordinates, fixed on
     * the canvas. It maps the anchor with the old transform, replaces rangeMatrix by a pure scale,
     * maps it again and translates by the difference. setScale drops any rotation rangeMatrix
     * held, so a lifted selection (toolMode 6) has the inverse canvas rotation put back afterwards
     * when canvas rotation is allowed.
     */
    public final void scaleApply(float sx, float sy, Matrix gVerticesMatrix, float[] anchorPoint) {
        float[] before = new float[]{0.0F, 0.0F};
        float[] after = new float[]{0.0F, 0.0F};
        gVerticesMatrix.mapPoints(before, anchorPoint);
        if (toolMode == 6 && canCanvasRotation) {
            rangeMatrix.postRotate((float) this.paperRotation);
        }

        rangeMatrix.setScale(sx, sy);
        if (toolMode == 6 && canCanvasRotation) {
            rangeMatrix.postRotate((float) (-this.paperRotation));
        }

        getRangeRotateMatrix().mapPoints(after, anchorPoint);
        rangeMatrix.postTranslate(before[0] - after[0], before[1] - after[1]);
        rangeScale[0] = sx;
        rangeScale[1] = sy;
    }

    /**
     * Renders a thumbnail that fits in half of the smaller view dimension without enlarging; for
     * example a 1080x1920 view and a 2000x1000 canvas give scale min(540/2000, 540/1000) = 0.27
     * and a 540x270 image. Visible layers are drawn bottom to top with their own paint and blend
     * mode, and the background colour, when shown, is placed under the result on a second bitmap.
     */
    public Bitmap getPreviewBitmap() {
        float scaleX = Math.min((float) viewWidth * 0.5F, (float) viewHeight * 0.5F) / (float) canvasWidth;
        float scaleY = Math.min((float) viewWidth * 0.5F, (float) viewHeight * 0.5F) / (float) canvasHeight;
        if (scaleX > 1.0F) {
            scaleX = 1.0F;
        }

        if (scaleY > 1.0F) {
            scaleY = 1.0F;
        }

        Matrix mScaleMatrix = new Matrix();
        float scale = Math.min(scaleX, scaleY);
        mScaleMatrix.postScale(scale, scale);
        Bitmap bitmap = Bitmap.createBitmap((int) ((float) canvasWidth * scale), (int) ((float) canvasHeight * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        for (int i = 0; i < layers.size(); ++i) {
            HashMap<String, Object> layer = layers.get(i);
            boolean visibility = (Boolean) layer.get("KEY_LAYER_VISIBILITY");
            if (visibility) {
                int transparency = (Integer) layer.get("KEY_LAYER_TRANSPARENCY");
                int saturation = (Integer) layer.get("KEY_LAYER_SATURATION");
                Paint paint = AppUtils.createLayerPaint(transparency, saturation);
                String blendMode = (String) layer.get("KEY_LAYER_BLEND_MODE");
                AppUtils.applyBlendMode(paint, blendMode);
                canvas.drawBitmap((Bitmap) layer.get("KEY_LAYER_BITMAP"), mScaleMatrix, paint);
            }
        }

        if (showBackground) {
            Bitmap background = Bitmap.createBitmap((int) ((float) canvasWidth * scale), (int) ((float) canvasHeight * scale), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(background);
            fillPaint.setColor(PaintConstants.monoColors[backgroundIndex]);
            canvas.drawPaint(fillPaint);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, bitmapPaint);
            return background;
        }

        return bitmap;
    }

    /**
     * Returns the lifted bitmap, or when nothing is lifted yet, a copy of the selection made with
     * extractSelection(1); rangeBitmap is then cleared again so the edit state does not change. It
     * can return null if extraction fails.
     */
    public Bitmap getRangeBitmap() {
        Bitmap bitmap = rangeBitmap;
        if (bitmap == null) {
            extractSelection(1);
            bitmap = rangeBitmap;
            rangeBitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns rangeMatrix followed by rangeRotation (whole degrees) about the range centre mapped
     * through rangeMatrix. The centre comes from the shape size in shape mode, from the selection
     * bounds while a selection has no bitmap yet, and otherwise from rangeBitmap, which must then
     * be non-null.
     */
    public Matrix getRangeRotateMatrix() {
        Matrix rotateMatrix;
        float[] rotatePivot;
        float[] radius;
        if (toolMode == 3) {
            rotatePivot = new float[]{0.0F, 0.0F};
            radius = new float[]{0.0F, 0.0F};
            radius[0] = shapeTool.shapeWidth * 0.5F;
            radius[1] = shapeTool.shapeHeight * 0.5F;
            rangeMatrix.mapPoints(rotatePivot, radius);
            rotateMatrix = new Matrix(rangeMatrix);
            rotateMatrix.postRotate((float) ((int) rangeRotation), rotatePivot[0], rotatePivot[1]);
            return rotateMatrix;
        } else {
            rotatePivot = new float[]{0.0F, 0.0F};
            radius = new float[]{0.0F, 0.0F};
            if (toolMode == 6 && rangeBitmap == null) {
                radius[0] = ((int) (selectionBounds[2] - (float) ((int) selectionBounds[0])) + 1) * 0.5f;
                radius[1] = ((int) (selectionBounds[3] - (float) ((int) selectionBounds[1])) + 1) * 0.5f;
            } else {
                radius[0] = (float) rangeBitmap.getWidth() * 0.5F;
                radius[1] = (float) rangeBitmap.getHeight() * 0.5F;
            }

            rangeMatrix.mapPoints(rotatePivot, radius);
            rotateMatrix = new Matrix(rangeMatrix);
            rotateMatrix.postRotate((float) ((int) rangeRotation), rotatePivot[0], rotatePivot[1]);
            return rotateMatrix;
        }
    }

    /**
     * Flattens all visible layers at full canvas size with their paints and blend modes, on top of
     * the background colour when it is shown.
     */
    public Bitmap getSaveBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas mTempCanvas = new Canvas(bitmap);

        for (int i = 0; i < layers.size(); ++i) {
            HashMap<String, Object> mLayer = layers.get(i);
            boolean mVisibility = (Boolean) mLayer.get("KEY_LAYER_VISIBILITY");
            if (mVisibility) {
                Bitmap mLayerBitmap = (Bitmap) mLayer.get("KEY_LAYER_BITMAP");
                int transparency = (Integer) mLayer.get("KEY_LAYER_TRANSPARENCY");
                int saturation = (Integer) mLayer.get("KEY_LAYER_SATURATION");
                Paint mPaint = AppUtils.createLayerPaint(transparency, saturation);
                String blendMode = (String) mLayer.get("KEY_LAYER_BLEND_MODE");
                AppUtils.applyBlendMode(mPaint, blendMode);
                mTempCanvas.drawBitmap(mLayerBitmap, 0.0F, 0.0F, mPaint);
            }
        }

        if (showBackground) {
            Bitmap background = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            mTempCanvas.setBitmap(background);
            fillPaint.setColor(PaintConstants.monoColors[backgroundIndex]);
            mTempCanvas.drawRect(0.0F, 0.0F, canvasWidth, canvasHeight, fillPaint);
            mTempCanvas.drawBitmap(bitmap, 0.0F, 0.0F, bitmapPaint);
            return background;
        }

        return bitmap;
    }

    /**
     * Keeps composites of the layers below and above the active layer so onDraw can draw each side
     * with one bitmap. A side is cached only when it has at least three visible layers, and the
     * upper side only when no layer above has a blend mode. Without needsReCache, a rebuild
     * happens only when the active layer, the layer count, or any layer's id or visibility object
     * has changed; changes to pixels, transparency, saturation or blend mode need a call with
     * true.
     */
    public final void updateLayerCache(boolean needsReCache) {
        // After one failed allocation both caches are dropped on every call, and onDraw falls back
        // to drawing layers one by one.
        if (cacheFailed) {
            lowerCacheValid = false;
            if (lowerLayersCache != null) {
                lowerLayersCache = null;
            }
            upperCacheValid = false;
            if (upperLayersCache != null) {
                upperLayersCache = null;
            }
            return;
        }

        boolean needsRebuild = true;
        if (!needsReCache && cachedLayerIndex == activeLayerId && cachedLayers != null && cachedLayers.size() == layers.size()) {
            needsRebuild = false;
            for (int j = 0; j < cachedLayers.size(); ++j) {
                if (cachedLayers.get(j).get("KEY_LAYER_ID") != layers.get(j).get("KEY_LAYER_ID")
                        || cachedLayers.get(j).get("KEY_LAYER_VISIBILITY") != layers.get(j).get("KEY_LAYER_VISIBILITY")) {
                    needsRebuild = true;
                    break;
                }
            }
        }

        if (needsRebuild) {
            lowerCacheValid = false;
            upperCacheValid = false;
            cachedLayers = new ArrayList<>();

            for (int index = 0; index < layers.size(); ++index) {
                HashMap<String, Object> mLayer = layers.get(index);
                HashMap<String, Object> mCloneLayerInfo = new HashMap<>();
                mCloneLayerInfo.put("KEY_LAYER_ID", mLayer.get("KEY_LAYER_ID"));
                mCloneLayerInfo.put("KEY_LAYER_VISIBILITY", mLayer.get("KEY_LAYER_VISIBILITY"));
                cachedLayers.add(mCloneLayerInfo);
            }

            int activeIndex = indexOfLayer(activeLayerId);
            int visibleLowerLayers = 0;
            for (int index = 0; index < activeIndex; ++index) {
                if ((Boolean) layers.get(index).get("KEY_LAYER_VISIBILITY")) {
                    ++visibleLowerLayers;
                }
            }

            if (visibleLowerLayers >= 3) {
                if (needsReCache || cachedLayerIndex == -1) {
                    // On a forced or first rebuild, a cache whose size no longer matches the
                    // canvas is dropped so it is reallocated below.
                    if ((lowerLayersCache == null || lowerLayersCache.getWidth() != canvasWidth || lowerLayersCache.getHeight() != canvasHeight) && lowerLayersCache != null) {
                        lowerLayersCache = null;
                    }
                }

                if (lowerLayersCache == null) {
                    try {
                        lowerLayersCache = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    } catch (Exception e) {
                        // Allocation failure disables caching for good; both valid flags are
                        // already false, so onDraw keeps drawing layers directly.
                        cacheFailed = true;
                        return;
                    }
                }

                Canvas mCacheCanvas2 = new Canvas(lowerLayersCache);
                mCacheCanvas2.drawPaint(clearPaint);

                // Draws the visible layers in order until the active layer is reached, each with
                // its own transparency, saturation and blend mode.
                for (int layerLoop = 0; layerLoop < layers.size(); ++layerLoop) {
                    HashMap<String, Object> mLayer = layers.get(layerLoop);
                    Bitmap mLayerBitmap = (Bitmap) mLayer.get("KEY_LAYER_BITMAP");
                    int mLayerId = (Integer) mLayer.get("KEY_LAYER_ID");
                    boolean mDraw = (Boolean) mLayer.get("KEY_LAYER_VISIBILITY");
                    int transparency = (Integer) mLayer.get("KEY_LAYER_TRANSPARENCY");
                    int saturation = (Integer) mLayer.get("KEY_LAYER_SATURATION");
                    String blendModeName = (String) mLayer.get("KEY_LAYER_BLEND_MODE");
                    Paint mPaint = AppUtils.createLayerPaint(transparency, saturation);
                    AppUtils.applyBlendMode(mPaint, blendModeName);
                    if (activeLayerId == mLayerId) {
                        break;
                    }

                    if (mDraw) {
                        mCacheCanvas2.drawBitmap(mLayerBitmap, 0.0F, 0.0F, mPaint);
                    }
                }
                lowerCacheValid = true;
            }

            int firstUpperIndex = activeIndex + 1;
            int visibleUpperLayers = 0;
            for (int index = firstUpperIndex; index < layers.size(); ++index) {
                HashMap<String, Object> mLayerInfo = layers.get(index);
                String mLayerBlendKey = (String) mLayerInfo.get("KEY_LAYER_BLEND_MODE");
                // Upper layers with a blend mode cannot be cached together
                if (mLayerBlendKey != null && !mLayerBlendKey.equals("") && !mLayerBlendKey.equals("null")) {
                    visibleUpperLayers = 0;
                    break;
                }

                if ((Boolean) mLayerInfo.get("KEY_LAYER_VISIBILITY")) {
                    ++visibleUpperLayers;
                }
            }

            if (visibleUpperLayers >= 3) {
                if (needsReCache || cachedLayerIndex == -1) {
                    if ((upperLayersCache == null || upperLayersCache.getWidth() != canvasWidth || upperLayersCache.getHeight() != canvasHeight) && upperLayersCache != null) {
                        upperLayersCache = null;
                    }
                }

                if (upperLayersCache == null) {
                    try {
                        upperLayersCache = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    } catch (Exception e) {
                        cacheFailed = true;
                        return;
                    }
                }

                Canvas mCompositeCanvas = new Canvas(upperLayersCache);
                mCompositeCanvas.drawPaint(clearPaint);

                // Upper layers are drawn without applyBlendMode, which is consistent only because
                // this cache is built just when none of them has a blend mode.
                for (int nextIndex = firstUpperIndex; nextIndex < layers.size(); ++nextIndex) {
                    HashMap<String, Object> mLayerInfo = layers.get(nextIndex);
                    Bitmap mLayerBitmap = (Bitmap) mLayerInfo.get("KEY_LAYER_BITMAP");
                    boolean mVisible = (Boolean) mLayerInfo.get("KEY_LAYER_VISIBILITY");
                    int transparency = (Integer) mLayerInfo.get("KEY_LAYER_TRANSPARENCY");
                    int saturation = (Integer) mLayerInfo.get("KEY_LAYER_SATURATION");
                    Paint mPaint = AppUtils.createLayerPaint(transparency, saturation);
                    if (mVisible) {
                        mCompositeCanvas.drawBitmap(mLayerBitmap, 0.0F, 0.0F, mPaint);
                    }
                }
                upperCacheValid = true;
            }

            // Recording the active layer lets the next unforced call skip the rebuild.
            cachedLayerIndex = activeLayerId;
        }
    }

    /**
     * Works out which ruler part a touch hit and stores it in hoverType. shapeMatrix (ruler-local
     * to screen) and its inverse are rebuilt here and reused by later moves and by snapToRuler.
     * Buttons are tested first, then the centre; only for brush and eraser, the ruler line is
     * tested by sampling it once per unit of length at the vertex point, which is the guide
     * crosshair when the guide is being dragged.
     */
    public final void touchRuler(float[] touchPoint, float[] mVertices) {
        shapeMatrix.setTranslate(shapeCenter[0], shapeCenter[1]);
        shapeMatrix.postRotate((float) shapeRotation, shapeCenter[0], shapeCenter[1]);
        shapeMatrix.invert(shapeInverseMatrix);
        float[] curXY = new float[]{0.0F, 0.0F};
        float[] transCurXY = new float[]{0.0F, 0.0F};
        shapeInverseMatrix.mapPoints(curXY, new float[]{touchPoint[0], touchPoint[1]});
        shapeInverseMatrix.mapPoints(transCurXY, new float[]{mVertices[0], mVertices[1]});

        for (int i = 0; i < shapeTypes.length; ++i) {
            float dx = curXY[0] - shapeHandles[i][0];
            float dy = curXY[1] - shapeHandles[i][1];
            // A hit is anything within half a button size of a button centre, in ruler-local
            // units.
            if (Math.sqrt(dy * dy + dx * dx) < smallButtonSize * 0.5F) {
                hoverType = shapeTypes[i];
                break;
            }
        }
        if (hoverType == 1) {
            if (Math.sqrt(curXY[1] * curXY[1] + curXY[0] * curXY[0]) < smallButtonSize * 0.5F) {
                hoverType = 3;
            }
        }

        if (hoverType == 1 && (toolMode == 1 || toolMode == 5)) {
            for (int i = 0; i < shapePaths.length; ++i) {
                pathMeasure.setPath(shapePaths[i], false);
                float[] pos = new float[]{0.0F, 0.0F};
                float[] tan = new float[]{0.0F, 0.0F};
                for (float mCount = 0.0F; mCount < pathMeasure.getLength(); mCount += 1.0F) {
                    pathMeasure.getPosTan(mCount, pos, tan);
                    float dx = transCurXY[0] - pos[0];
                    float dy = transCurXY[1] - pos[1];
                    if (Math.sqrt(dy * dy + dx * dx) < smallButtonSize * 0.5F) {
                        hoverType = 7;
                        rulerLineIndex = i;
                        break;
                    }
                }
                if (hoverType == 7) {
                    break;
                }
            }
        }

        // Starting a ruler rotation shows the current angle and calls setToolbarVisibility(false,
        // true) on the host.
        if (hoverType == 4) {
            angleLabel.setText(PaintConstants.degreeFormat.format(shapeRotation));
            ((PaintArt) callback).setToolbarVisibility(false, true);
        }

        invalidate();
        // Raw screen coordinates, used as the start for ruler drag deltas in ACTION_MOVE.
        prevX = touchPoint[0];
        prevY = touchPoint[1];
    }

    /**
     * Clears whichever buffer the current brush draws into: brushBitmap when smoothStroke is set,
     * brushMaskBitmap otherwise.
     */
    public final void clearStroke() {
        new Canvas(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap).drawPaint(clearPaint);
    }

    /**
     * Commits the range only when no two-finger transform is running and no handle is held.
     */
    public final boolean applyPendingRange() {
        if (touchState != 3 && handleType == 1) {
            return applyRange(true);
        }
        return false;
    }

    /**
     * Draws the current shape, text or lifted bitmap into the active layer at its final transform:
     * the warp is applied first in range-local space, then scale, translation and rotation. On a
     * layer with protected transparency the paint is copied into tempPaint and passed through
     * applySrcAtopMode. A locked layer shows the alert and returns false; otherwise it returns
     * true, even when there was nothing to draw.
     */
    public final boolean applyRange(boolean applyEditState) {
        boolean mProtectTransparency = (Boolean) layers.get(indexOfLayer(activeLayerId)).get("KEY_LAYER_PROTECT_TRANSPARENCY");
        boolean recordStroke = false;
        if (toolMode == 3) {
            if (isLayerLocked()) {
                ((PaintArt) callback).showLockAlertIfNeeded();
                return false;
            }
            touchPath.set(shapePath);
            // A line path is already in canvas coordinates; other shapes are built in their own
            // unscaled space and need the range transform.
            if (!shapeTool.lineOnly) {
                Matrix mTransform = new Matrix();
                if (polyMatrix != null) {
                    mTransform.setConcat(getRangeRotateMatrix(), polyMatrix);
                } else {
                    mTransform = getRangeRotateMatrix();
                }

                touchPath.transform(mTransform);
            }

            Paint mPaint = new Paint(shapeTool.getPaint());
            if (!mProtectTransparency) {
                layerCanvas.drawPath(touchPath, mPaint);
            } else {
                tempPaint.set(mPaint);
                AppUtils.applySrcAtopMode(tempPaint);
                layerCanvas.drawPath(touchPath, tempPaint);
            }

            recordStroke = true;
        } else if (toolMode == 4) {
            if (isLayerLocked()) {
                ((PaintArt) callback).showLockAlertIfNeeded();
                return false;
            }

            Matrix mTransform = new Matrix();
            if (polyMatrix != null) {
                mTransform.setConcat(getRangeRotateMatrix(), polyMatrix);
            } else {
                mTransform = getRangeRotateMatrix();
            }

            Paint mPaint = new Paint(bitmapPaint);
            if (!mProtectTransparency) {
                layerCanvas.drawBitmap(rangeBitmap, mTransform, mPaint);
            } else {
                tempPaint.set(mPaint);
                AppUtils.applySrcAtopMode(tempPaint);
                layerCanvas.drawBitmap(rangeBitmap, mTransform, tempPaint);
            }

            recordStroke = true;
        } else if ((toolMode == 6 || toolMode == 7) && rangeBitmap != null) {
            if (isLayerLocked()) {
                ((PaintArt) callback).showLockAlertIfNeeded();
                return false;
            }
            Matrix mTransform = new Matrix();
            if (polyMatrix != null) {
                mTransform.setConcat(getRangeRotateMatrix(), polyMatrix);
            } else {
                mTransform = getRangeRotateMatrix();
            }

            // setMatrix replaces the layer canvas transform, so save and restore keep later
            // commits unaffected.
            layerCanvas.save();
            layerCanvas.setMatrix(mTransform);
            Paint mPaint2 = AppUtils.createLayerPaint(rangeTransparency, rangeSaturation);
            if (!mProtectTransparency) {
                layerCanvas.drawBitmap(rangeBitmap, 0.0F, 0.0F, mPaint2);
            } else {
                tempPaint.set(mPaint2);
                AppUtils.applySrcAtopMode(tempPaint);
                layerCanvas.drawBitmap(rangeBitmap, 0.0F, 0.0F, tempPaint);
            }

            layerCanvas.restore();
            recordStroke = true;
        }

        // With applyEditState the range is dropped and the view leaves editing, so handles and
        // outline disappear.
        if (applyEditState) {
            if (rangeBitmap != null) {
                rangeBitmap = null;
            }

            editState = 1;
            outlinePath.reset();
        }

        // The host is notified only when something was drawn into the layer.
        if (recordStroke) {
            ((PaintArt) callback).startPaintHistory(activeLayerId);
        }

        if (applyEditState) {
            invalidate();
        }

        return true;
    }

    /**
     * Deep-copies a rectangular 2D array, sizing every row by the first row; null gives null.
     */
    public final float[][] copyPoints(float[][] points) {
        if (points != null) {
            float[][] pts = new float[points.length][points[0].length];
            for (int i = 0; i < points.length; i++) {
                for (int j = 0; j < points[0].length; j++) {
                    pts[i][j] = points[i][j];
                }
            }
            return pts;
        }
        return null;
    }

    /**
     * Flood-fills from fillPoint in mask mode, so every matching pixel becomes -1 (opaque white)
     * and the rest stay 0, and returns the outcome as a Message: what 0 with extractedBitmap and
     * extractBounds set, or what 1 with the exception text in obj.
     */
    public final Message extractSelectedPixels() {
        Message msg = new Message();

        try {
            Bitmap activeLayerBitmap = getActiveLayerBitmap();
            int[] px = new int[activeLayerBitmap.getWidth() * activeLayerBitmap.getHeight()];
            int[] bounds = new int[4];
            floodFill(activeLayerBitmap, (int) fillPoint[0], (int) fillPoint[1], px, bounds, true);
            extractedBitmap = Bitmap.createBitmap(px, 0, activeLayerBitmap.getWidth(), activeLayerBitmap.getWidth(), activeLayerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            extractBounds = bounds;
            msg.what = 0;
        } catch (Exception e) {
            msg.what = 1;
            msg.obj = e.toString();
        }

        return msg;
    }

    /**
     * Renders the text and places it so the tapped point lines up with the text offset returned
     * through textOffset by renderBitmap. The point is mapped to canvas coordinates, the text is
     * turned against the canvas rotation so it reads upright, and placeRangeAt pins its top-left
     * there before the handles are shown.
     */
    public final void placeText(float[] touchPoint) {
        float sx = snapCoord(touchPoint[0], true);
        float sy = snapCoord(touchPoint[1], true);
        float[] textOffset = {0.0F, 0.0F};
        rangeBitmap = textTool.renderBitmap(textValue, textOffset);
        rangePoints = new float[][]{{0.0F, 0.0F}, {rangeBitmap.getWidth() * 0.5F, 0.0F}, {rangeBitmap.getWidth(), 0.0F},
                {rangeBitmap.getWidth(), rangeBitmap.getHeight() * 0.5F}, {rangeBitmap.getWidth(), rangeBitmap.getHeight()},
                {rangeBitmap.getWidth() * 0.5F, rangeBitmap.getHeight()}, {0.0F, rangeBitmap.getHeight()}, {0.0F, rangeBitmap.getHeight() * 0.5F}};
        float[] inverseValues = new float[9];
        inverseViewMatrix.getValues(inverseValues);
        float[] origin = {0.0F, 0.0F};
        inverseViewMatrix.mapPoints(origin, new float[]{sx - snapCoord(textOffset[0], false), sy - snapCoord(textOffset[1], false)});
        updateViewRotation();
        rangeScale = new float[]{1.0F, 1.0F};
        placeRangeAt(origin[0], origin[1]);
        editState = 3;
        ((PaintArt) callback).setPanelMode(2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Canvas-to-screen transform; the overlays below reuse it to place canvas points on the
        // screen.
        Matrix matrix = new Matrix(viewMatrix);
        matrix.postScale(zoom, zoom);
        canvas.concat(matrix);
        canvas.clipRect(0, 0, canvasWidth, canvasHeight);
        fillPaint.setColor(PaintConstants.monoColors[backgroundIndex]);
        canvas.drawRect(0.0F, 0.0F, canvasWidth, canvasHeight, showBackground ? fillPaint : patternPaint);
        int activeIndex = indexOfLayer(activeLayerId);
        // Cheap when nothing changed; it rebuilds the caches only after layer order, visibility or
        // the active layer has changed.
        updateLayerCache(false);
        compositeCanvas.setBitmap(compositeBitmap);
        compositeCanvas.drawPaint(clearPaint);
        if (lowerCacheValid && lowerLayersCache != null) {
            compositeCanvas.drawBitmap(lowerLayersCache, 0.0F, 0.0F, bitmapPaint);
        } else {
            for (int i = 0; i < activeIndex; i++) {
                HashMap<String, Object> layer = layers.get(i);
                Bitmap layerImage = (Bitmap) layer.get("KEY_LAYER_BITMAP");
                Paint paint = AppUtils.createLayerPaint((Integer) layer.get("KEY_LAYER_TRANSPARENCY"),
                        (Integer) layer.get("KEY_LAYER_SATURATION"));
                AppUtils.applyBlendMode(paint, (String) layer.get("KEY_LAYER_BLEND_MODE"));
                if ((Boolean) layer.get("KEY_LAYER_VISIBILITY")) {
                    compositeCanvas.drawBitmap(layerImage, 0.0F, 0.0F, paint);
                }
            }
        }
        HashMap<String, Object> activeLayer = layers.get(activeIndex);
        Bitmap activeImage = (Bitmap) activeLayer.get("KEY_LAYER_BITMAP");
        Paint activePaint = AppUtils.createLayerPaint((Integer) activeLayer.get("KEY_LAYER_TRANSPARENCY"),
                (Integer) activeLayer.get("KEY_LAYER_SATURATION"));
        AppUtils.applyBlendMode(activePaint, (String) activeLayer.get("KEY_LAYER_BLEND_MODE"));
        boolean protectTransparency = (Boolean) activeLayer.get("KEY_LAYER_PROTECT_TRANSPARENCY");
        // The preview is drawn into the active layer's copy and then blended with the layer's own
        // paint, so a hidden active layer also hides its preview.
        if ((Boolean) activeLayer.get("KEY_LAYER_VISIBILITY")) {
            displayCanvas.setBitmap(activeLayerBuffer);
            displayCanvas.drawPaint(clearPaint);
            displayCanvas.drawBitmap(activeImage, 0.0F, 0.0F, bitmapPaint);
            if (toolMode == 1 && strokeDrawn) {
                Paint[] paints = strokePaints;
                if (paints != null) {
                    if (brushTool.isPaintBrush) {
                        if (brushMaskBitmap != null) {
                            for (Paint paint : paints) {
                                if (!protectTransparency) {
                                    displayCanvas.drawBitmap(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, 0.0F, 0.0F, paint);
                                } else {
                                    tempPaint.set(paint);
                                    AppUtils.applySrcAtopMode(tempPaint);
                                    displayCanvas.drawBitmap(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, 0.0F, 0.0F, tempPaint);
                                }
                            }
                        }
                    } else if (touchPath != null && !touchPath.isEmpty()) {
                        // The stroke paints are rendered into brushBitmap first and that buffer is
                        // drawn onto the layer copy once, then cleared again for the next frame.
                        if (brushTool.drawViaBuffer) {
                            Canvas bufferCanvas = new Canvas(brushBitmap);
                            bufferCanvas.drawPaint(clearPaint);
                            bufferCanvas.setMatrix(inverseViewMatrix);
                            for (Paint paint : strokePaints) {
                                bufferCanvas.drawPath(touchPath, paint);
                            }
                            if (!protectTransparency) {
                                displayCanvas.drawBitmap(brushBitmap, 0.0F, 0.0F, bitmapPaint);
                            } else {
                                tempPaint.set(bitmapPaint);
                                AppUtils.applySrcAtopMode(tempPaint);
                                displayCanvas.drawBitmap(brushBitmap, 0.0F, 0.0F, tempPaint);
                            }
                            bufferCanvas.drawPaint(clearPaint);
                        } else {
                            displayCanvas.save();
                            // touchPath is kept in zoom-divided view space, so inverseViewMatrix
                            // maps it onto the canvas-sized buffer.
                            displayCanvas.setMatrix(inverseViewMatrix);
                            for (Paint paint : strokePaints) {
                                if (!protectTransparency) {
                                    displayCanvas.drawPath(touchPath, paint);
                                } else {
                                    tempPaint.set(paint);
                                    AppUtils.applySrcAtopMode(tempPaint);
                                    displayCanvas.drawPath(touchPath, tempPaint);
                                }
                            }
                            displayCanvas.restore();
                        }
                    }
                }
            }
            if (toolMode == 2 && lassoBitmap != null) {
                if (!protectTransparency) {
                    displayCanvas.drawBitmap(lassoBitmap, 0.0F, 0.0F, bitmapPaint);
                } else {
                    tempPaint.set(bitmapPaint);
                    AppUtils.applySrcAtopMode(tempPaint);
                    displayCanvas.drawBitmap(lassoBitmap, 0.0F, 0.0F, tempPaint);
                }
            }
            if (toolMode == 3) {
                // A placed shape (editState 3) uses the warp; while it is still being dragged out
                // (editState 2) no warp exists yet.
                if (editState == 3) {
                    touchPath.set(shapePath);
                    if (!shapeTool.lineOnly) {
                        Matrix shapeTransform = new Matrix();
                        if (polyMatrix != null) {
                            shapeTransform.setConcat(getRangeRotateMatrix(), polyMatrix);
                        } else {
                            shapeTransform = getRangeRotateMatrix();
                        }
                        touchPath.transform(shapeTransform);
                    }
                    Paint shapePaint = new Paint(shapeTool.getPaint());
                    if (!protectTransparency) {
                        displayCanvas.drawPath(touchPath, shapePaint);
                    } else {
                        tempPaint.set(shapePaint);
                        AppUtils.applySrcAtopMode(tempPaint);
                        displayCanvas.drawPath(touchPath, tempPaint);
                    }
                } else if (editState == 2 && !shapePath.isEmpty()) {
                    touchPath.set(shapePath);
                    if (!shapeTool.lineOnly) {
                        touchPath.transform(getRangeRotateMatrix());
                    }
                    Paint shapePaint = new Paint(shapeTool.getPaint());
                    if (!protectTransparency) {
                        displayCanvas.drawPath(touchPath, shapePaint);
                    } else {
                        tempPaint.set(shapePaint);
                        AppUtils.applySrcAtopMode(tempPaint);
                        displayCanvas.drawPath(touchPath, tempPaint);
                    }
                }
            }
            if (toolMode == 4 && editState == 3) {
                Matrix textTransform = new Matrix();
                if (polyMatrix != null) {
                    textTransform.setConcat(getRangeRotateMatrix(), polyMatrix);
                } else {
                    textTransform = getRangeRotateMatrix();
                }
                if (rangeBitmap != null) {
                    if (!protectTransparency) {
                        displayCanvas.drawBitmap(rangeBitmap, textTransform, bitmapPaint);
                    } else {
                        tempPaint.set(bitmapPaint);
                        AppUtils.applySrcAtopMode(tempPaint);
                        displayCanvas.drawBitmap(rangeBitmap, textTransform, tempPaint);
                    }
                }
            }
            if (toolMode == 5 && strokeDrawn && strokePaints != null) {
                if (touchPath != null && !touchPath.isEmpty()) {
                    displayCanvas.save();
                    displayCanvas.setMatrix(inverseViewMatrix);
                    for (Paint paint : strokePaints) {
                        displayCanvas.drawPath(touchPath, paint);
                    }
                    displayCanvas.restore();
                }
            }
            if ((toolMode == 7 || toolMode == 6) && editState == 3 && rangeBitmap != null) {
                Matrix rangeTransform = new Matrix();
                if (polyMatrix != null) {
                    rangeTransform.setConcat(getRangeRotateMatrix(), polyMatrix);
                } else {
                    rangeTransform = getRangeRotateMatrix();
                }
                displayCanvas.save();
                displayCanvas.setMatrix(rangeTransform);
                Paint rangePaint = AppUtils.createLayerPaint(rangeTransparency, rangeSaturation);
                if (!protectTransparency) {
                    displayCanvas.drawBitmap(rangeBitmap, 0.0F, 0.0F, rangePaint);
                } else {
                    tempPaint.set(rangePaint);
                    AppUtils.applySrcAtopMode(tempPaint);
                    displayCanvas.drawBitmap(rangeBitmap, 0.0F, 0.0F, tempPaint);
                }
                displayCanvas.restore();
            }
            // The active layer's transparency, saturation and blend mode apply to the layer and
            // its preview together.
            compositeCanvas.drawBitmap(activeLayerBuffer, 0.0F, 0.0F, activePaint);
        }
        if (upperCacheValid && upperLayersCache != null) {
            compositeCanvas.drawBitmap(upperLayersCache, 0.0F, 0.0F, bitmapPaint);
        } else {
            for (int i = activeIndex + 1; i < layers.size(); i++) {
                HashMap<String, Object> layer = layers.get(i);
                Bitmap layerImage = (Bitmap) layer.get("KEY_LAYER_BITMAP");
                Paint paint = AppUtils.createLayerPaint((Integer) layer.get("KEY_LAYER_TRANSPARENCY"),
                        (Integer) layer.get("KEY_LAYER_SATURATION"));
                AppUtils.applyBlendMode(paint, (String) layer.get("KEY_LAYER_BLEND_MODE"));
                if ((Boolean) layer.get("KEY_LAYER_VISIBILITY")) {
                    compositeCanvas.drawBitmap(layerImage, 0.0F, 0.0F, paint);
                }
            }
        }
        canvas.drawBitmap(compositeBitmap, 0.0F, 0.0F, bitmapPaint);
        canvas.restore();
        // The grid is drawn after restore, with its end points mapped to screen space, so lines
        // stay one density unit thick at any zoom; for example a 900 wide canvas with 3 columns
        // gets lines at x 300 and 600.
        if (showGrid) {
            strokePaint.setColor(PaintConstants.shadeColors[gridColorIndex]);
            if (gridColumns > 1) {
                for (int i = 1; i < gridColumns; i++) {
                    float lineX = (float) canvasWidth / gridColumns * i;
                    float[] top = {lineX, 0.0F};
                    float[] bottom = {lineX, canvasHeight};
                    float[] screenTop = {0.0F, 0.0F};
                    float[] screenBottom = {0.0F, 0.0F};
                    matrix.mapPoints(screenTop, top);
                    matrix.mapPoints(screenBottom, bottom);
                    canvas.drawLine(screenTop[0], screenTop[1], screenBottom[0], screenBottom[1], strokePaint);
                }
            }
            if (gridRows > 1) {
                for (int i = 1; i < gridRows; i++) {
                    float lineY = (float) canvasHeight / gridRows * i;
                    float[] left = {0.0F, lineY};
                    float[] right = {canvasWidth, lineY};
                    float[] screenLeft = {0.0F, 0.0F};
                    float[] screenRight = {0.0F, 0.0F};
                    matrix.mapPoints(screenLeft, left);
                    matrix.mapPoints(screenRight, right);
                    canvas.drawLine(screenLeft[0], screenLeft[1], screenRight[0], screenRight[1], strokePaint);
                }
            }
        }
        // touchX/touchY are zoom-divided view coordinates, so they go through inverseViewMatrix to
        // canvas pixels and then through the canvas-to-screen matrix.
        if (strokeDrawn && toolMode == 5) {
            // Eraser cursor
            float[] point = {touchX, touchY};
            float[] canvasPoint = {0.0F, 0.0F};
            float[] screenPoint = {0.0F, 0.0F};
            inverseViewMatrix.mapPoints(canvasPoint, point);
            matrix.mapPoints(screenPoint, canvasPoint);
            if (eraseTool.usesPath) {
                Matrix cursorMatrix = new Matrix();
                cursorMatrix.setScale(zoom, zoom);
                cursorMatrix.postTranslate(screenPoint[0], screenPoint[1]);
                eraseTool.path.transform(cursorMatrix, tempPath);
                canvas.drawPath(tempPath, dashPaints[2]);
            } else {
                // The circle grows with eraser size, density and zoom; an inner ring one density
                // unit smaller is drawn in the second colour so the cursor shows on light and dark
                // areas.
                float radius = eraseTool.baseSize * density * zoom / 2.0F;
                canvas.drawCircle(screenPoint[0], screenPoint[1], radius - density, dashPaints[3]);
                canvas.drawCircle(screenPoint[0], screenPoint[1], radius, dashPaints[2]);
            }
        }
        // The ruler lives in raw screen space, so it does not follow canvas pan, zoom or rotation.
        if (showShape && shapePaths != null) {
            canvas.save();
            canvas.translate(shapeCenter[0], shapeCenter[1]);
            canvas.rotate(shapeRotation, 0.0F, 0.0F);
            for (Path path : shapePaths) {
                canvas.drawPath(path, shapeStrokePaint);
            }
            int[] colors = PaintConstants.monoColors;
            // Icons take the background colour unless it equals the ruler colour, in which case
            // the other of the first two mono colours is used.
            strokePaint.setColor(colors[backgroundIndex] != shapeStrokePaint.getColor() ? colors[backgroundIndex] : colors[1 - backgroundIndex]);
            fillPaint.setColor(shapeStrokePaint.getColor());
            for (int i = 0; i < shapeBitmaps.length; i++) {
                canvas.drawCircle(shapeHandles[i][0], shapeHandles[i][1], smallButtonSize * 0.5F, fillPaint);
                float halfIcon = smallIconSize * 0.5F;
                canvas.drawBitmap(shapeBitmaps[i], shapeHandles[i][0] - halfIcon, shapeHandles[i][1] - halfIcon, strokePaint);
                if (hoverType == shapeTypes[i]) {
                    canvas.drawCircle(shapeHandles[i][0], shapeHandles[i][1], smallButtonSize * 0.5F, handlePaint);
                }
            }
            if (shapeStyle == PaintConstants.StrokeCap.ROUND) {
                strokePaint.setColor(PaintConstants.edgeColors[roundColorIndex]);
                canvas.drawLine(-rotateHandleOffset, 0.0F, rotateHandleOffset, 0.0F, strokePaint);
                canvas.drawLine(0.0F, -rotateHandleOffset, 0.0F, rotateHandleOffset, strokePaint);
            }
            canvas.restore();
        }
        if (toolMode == 7 || toolMode == 6 || toolMode == 3 || toolMode == 4) {
            // A selection still being dragged is in zoom-divided view space; inverseViewMatrix
            // followed by the canvas-to-screen matrix moves it to screen pixels.
            if (toolMode == 6 && editState == 2) {
                tempPath.reset();
                tempPath.addPath(selectionPath);
                Matrix selectionMatrix = new Matrix();
                selectionMatrix.setConcat(matrix, inverseViewMatrix);
                tempPath.transform(selectionMatrix);
                canvas.drawPath(tempPath, dashPaints[0]);
                canvas.drawPath(tempPath, dashPaints[1]);
            } else if (editState == 3) {
                updateHandles();
                if (toolMode != 3 && editState == 3) {
                    outlinePath.reset();
                    // A lifted selection is outlined by its mask shape put through the warp, the
                    // range transform, the view and the zoom; other ranges are outlined by their
                    // four corner handles.
                    if (toolMode == 6) {
                        outlinePath.addPath(maskPath);
                        if (polyMatrix != null) {
                            outlinePath.transform(polyMatrix);
                        }
                        outlinePath.transform(getRangeRotateMatrix());
                        Matrix screenMatrix = new Matrix(viewMatrix);
                        screenMatrix.postScale(zoom, zoom);
                        outlinePath.transform(screenMatrix);
                    } else {
                        outlinePath.moveTo(handleDisplayPoints[0][0] * zoom, handleDisplayPoints[0][1] * zoom);
                        outlinePath.lineTo(handleDisplayPoints[2][0] * zoom, handleDisplayPoints[2][1] * zoom);
                        outlinePath.lineTo(handleDisplayPoints[4][0] * zoom, handleDisplayPoints[4][1] * zoom);
                        outlinePath.lineTo(handleDisplayPoints[6][0] * zoom, handleDisplayPoints[6][1] * zoom);
                        outlinePath.lineTo(handleDisplayPoints[0][0] * zoom, handleDisplayPoints[0][1] * zoom);
                    }
                }
            }
            if (editState == 3) {
                float radius = smallButtonSize * 0.2F;
                // Shapes that keep their ratio show only the corner handles, matching the step
                // used by the touch hit test.
                int step = toolMode == 3 && shapeTool.keepRatio() ? 2 : 1;
                for (int i = 0; i < handleDisplayPoints.length; i += step) {
                    canvas.drawCircle(handleDisplayPoints[i][0] * zoom, handleDisplayPoints[i][1] * zoom, radius - density, dashPaints[3]);
                    canvas.drawCircle(handleDisplayPoints[i][0] * zoom, handleDisplayPoints[i][1] * zoom, radius, dashPaints[2]);
                    if (handleType == 3 && handleIndex == i) {
                        canvas.drawCircle(handleDisplayPoints[i][0] * zoom, handleDisplayPoints[i][1] * zoom, radius, handlePaint);
                    }
                }
                if (handlePoints != null) {
                    strokePaint.setColor(accentColor);
                    fillPaint.setColor(getResources().getColor(R.color.white));
                    for (int i = 0; i < handleBitmaps.length; i++) {
                        // The scale button is hidden while snapping is on; touches on it are
                        // ignored in that case as well.
                        if (handleTypes[i] != 5 || xyInterval <= 0) {
                            canvas.drawCircle(handlePoints[i][0] * zoom, handlePoints[i][1] * zoom, smallButtonSize * 0.5F, fillPaint);
                            canvas.drawCircle(handlePoints[i][0] * zoom, handlePoints[i][1] * zoom, smallButtonSize * 0.5F, strokePaint);
                            canvas.save();
                            canvas.translate(handlePoints[i][0] * zoom - handleBitmaps[i].getWidth() * 0.5F,
                                    handlePoints[i][1] * zoom - handleBitmaps[i].getHeight() * 0.5F);
                            if (handleTypes[i] == 5) {
                                canvas.save();
                                canvas.rotate((int) rangeRotation + getPaperRotate() - (toolMode == 6 ? paperRotation : 0),
                                        handleBitmaps[i].getWidth() * 0.5F, handleBitmaps[i].getHeight() * 0.5F);
                                canvas.drawBitmap(handleBitmaps[i], 0.0F, 0.0F, strokePaint);
                                canvas.restore();
                            } else {
                                canvas.drawBitmap(handleBitmaps[i], 0.0F, 0.0F, strokePaint);
                            }
                            canvas.restore();
                        }
                    }
                    for (int i = 0; i < handleTypes.length; i++) {
                        if (handleType != 0 && handleType == handleTypes[i]) {
                            canvas.drawCircle(handlePoints[i][0] * zoom, handlePoints[i][1] * zoom, smallButtonSize * 0.5F, handlePaint);
                            break;
                        }
                    }
                }
            }
        }
        if (showGuide) {
            if (editState == 1 || editState == 2 || eyedropperMode) {
                float centerX = guidePoints[0][0];
                float centerY = guidePoints[0][1];
                float halfLength = rotateHandleRadius * 0.5F;
                strokePaint.setColor(PaintConstants.sweepColors[guideColorIndex]);
                if (cursorSize == PaintConstants.CursorSize.NORMAL) {
                    canvas.drawLine(centerX - halfLength, centerY, centerX + halfLength, centerY, strokePaint);
                    canvas.drawLine(centerX, centerY - halfLength, centerX, centerY + halfLength, strokePaint);
                } else {
                    canvas.drawLine(0.0F, centerY, viewWidth, centerY, strokePaint);
                    canvas.drawLine(centerX, 0.0F, centerX, viewHeight, strokePaint);
                }
                float handleX = guidePoints[1][0];
                float handleY = guidePoints[1][1];
                float handleRadius = guideHandleSize * 0.5F;
                fillPaint.setColor(getResources().getColor(R.color.white));
                canvas.drawCircle(handleX, handleY, handleRadius, fillPaint);
                // A white stroke would vanish on the white handle fill, so it is switched to
                // black.
                if (strokePaint.getColor() == getResources().getColor(R.color.white)) {
                    strokePaint.setColor(getResources().getColor(R.color.black));
                }
                canvas.drawCircle(handleX, handleY, handleRadius, strokePaint);
                canvas.save();
                canvas.translate(handleX - guideIcon.getWidth() * 0.5F, handleY - guideIcon.getHeight() * 0.5F);
                canvas.drawBitmap(guideIcon, 0.0F, 0.0F, strokePaint);
                canvas.restore();
                if (guideHovered) {
                    canvas.drawCircle(handleX, handleY, handleRadius, handlePaint);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float[] point = {event.getX(), event.getY()};
        boolean locked = (Boolean) layers.get(indexOfLayer(activeLayerId)).get("KEY_LAYER_LOCK");
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            PaintArt host = (PaintArt) callback;
            host.touching = true;
            // Calls closeOptionPanel on the host whenever its current tool is not 1.
            if (host.currentTool != 1) {
                host.closeOptionPanel();
            }
            // With panning forced on, every touch pans the canvas instead of using a tool.
            if (panEnabled) {
                touchState = 2;
                beginTouch(event, false);
                return true;
            }
            if (touchState == 1) {
                // Refreshed on each new gesture so tool mapping uses the current view.
                inverseViewMatrix = new Matrix();
                viewMatrix.invert(inverseViewMatrix);
                if (showGuide) {
                    float x = point[0];
                    float y = point[1];
                    guideHovered = false;
                    float half = guideHandleSize * 0.5F;
                    // The guide handle is hit with a square of guideHandleSize around its centre,
                    // in raw screen pixels.
                    if (x >= guidePoints[1][0] - half && x <= guidePoints[1][0] + half && y >= guidePoints[1][1] - half && y <= guidePoints[1][1] + half) {
                        guideHovered = true;
                    }
                    invalidate();
                    prevX = x;
                    prevY = y;
                }
                if (!eyedropperMode) {
                    // Hit tests while a range is placed, in zoom-divided units: action buttons
                    // first, then the eight handles, then the range body. Each test uses a square
                    // half a button wide divided by zoom.
                    if (editState == 3) {
                        if (handlePoints != null && handlePoints.length >= handleTypes.length) {
                            float sx = point[0] / zoom;
                            float sy = point[1] / zoom;
                            handleType = 1;
                            Matrix inverseMatrix = new Matrix();
                            viewMatrix.invert(inverseMatrix);
                            float hitRadius = smallButtonSize * 0.5F / zoom;
                            for (int i = 0; i < handleTypes.length; i++) {
                                if (sx >= handlePoints[i][0] - hitRadius && sx <= handlePoints[i][0] + hitRadius
                                        && sy >= handlePoints[i][1] - hitRadius && sy <= handlePoints[i][1] + hitRadius) {
                                    handleType = handleTypes[i];
                                    // The scale button cannot be grabbed while snapping is on.
                                    if (handleType == 5 && xyInterval > 0) {
                                        handleType = 1;
                                    }
                                    break;
                                }
                            }
                            if (handleType == 1) {
                                for (int i = 0; i < rangePoints.length; i += toolMode == 3 && shapeTool.keepRatio() ? 2 : 1) {
                                    float[] handle = handleDisplayPoints[i];
                                    if (sx >= handle[0] - hitRadius && sx <= handle[0] + hitRadius && sy >= handle[1] - hitRadius && sy <= handle[1] + hitRadius) {
                                        handleType = 3;
                                        handleIndex = i;
                                        break;
                                    }
                                }
                            }
                            if (handleType == 1) {
                                float[] screenPoint = {sx, sy};
                                float[] canvasPoint = {0.0F, 0.0F};
                                inverseMatrix.mapPoints(canvasPoint, screenPoint);
                                if (toolMode == 3 && shapeTool.lineOnly) {
                                    // Touching the line itself moves it
                                    pathMeasure.setPath(shapePath, false);
                                    float[] pos = {0.0F, 0.0F};
                                    float[] tan = {0.0F, 0.0F};
                                    for (float distance = 0.0F; distance < pathMeasure.getLength(); distance += hitRadius) {
                                        if (pathMeasure.getPosTan(distance, pos, tan) && canvasPoint[0] > pos[0] - hitRadius && canvasPoint[0] < pos[0] + hitRadius
                                                && canvasPoint[1] > pos[1] - hitRadius && canvasPoint[1] < pos[1] + hitRadius) {
                                            handleType = 2;
                                            break;
                                        }
                                    }
                                } else {
                                    Matrix rangeRotateMatrix = getRangeRotateMatrix();
                                    Matrix inverseRange = new Matrix();
                                    rangeRotateMatrix.invert(inverseRange);
                                    inverseRange.mapPoints(canvasPoint, canvasPoint.clone());
                                    // The body test is done in range-local coordinates; without a
                                    // warp that is the unscaled box from rangePoints[0] to
                                    // rangePoints[4], and with a warp it is the bounding box of
                                    // the warped corners.
                                    if (polyPoints == null) {
                                        if (canvasPoint[0] > rangePoints[0][0] && canvasPoint[0] < rangePoints[4][0] && canvasPoint[1] > rangePoints[0][1]
                                                && canvasPoint[1] < rangePoints[4][1]) {
                                            handleType = 2;
                                        }
                                    } else {
                                        float minX = polyPoints[0];
                                        float minY = polyPoints[1];
                                        float maxX = polyPoints[4];
                                        float maxY = polyPoints[5];
                                        for (int i = 0; i < 4; i++) {
                                            int xIndex = i * 2;
                                            int yIndex = xIndex + 1;
                                            minX = Math.min(polyPoints[xIndex], minX);
                                            minY = Math.min(polyPoints[yIndex], minY);
                                            maxX = Math.max(polyPoints[xIndex], maxX);
                                            maxY = Math.max(polyPoints[yIndex], maxY);
                                        }
                                        if (canvasPoint[0] > minX && canvasPoint[0] < maxX && canvasPoint[1] > minY && canvasPoint[1] < maxY) {
                                            handleType = 2;
                                        }
                                    }
                                }
                            }
                            if (handleType == 4) {
                                ((PaintArt) callback).setToolbarVisibility(false, true);
                            }
                            // The first grab of a selection that has no bitmap yet copies and cuts
                            // it with extractSelection(2); if that fails, for example on a locked
                            // layer, the grab is cancelled.
                            if (handleType != 1 && handleType != 7) {
                                if (toolMode == 6 && rangeBitmap == null && !extractSelection(2)) {
                                    handleType = 1;
                                }
                                invalidate();
                            }
                            lastX = sx;
                            lastY = sy;
                        } else {
                            invalidate();
                        }
                    }
                    // Ruler buttons and the ruler line are tested when no range is placed or no
                    // range part was grabbed.
                    if (showShape && (editState != 3 || handleType == 1)) {
                        touchRuler(point, showGuide && guideHovered ? guidePoints[0] : point);
                    }
                }
                boolean picking = eyedropperMode;
                if (!picking) {
                    // Past this point only an idle editor continues, and only when the finger is
                    // not on a ruler button; the eyedropper continues in every case.
                    if (editState != 1) {
                        return true;
                    }
                    if (hoverType != 1 && hoverType != 7) {
                        return true;
                    }
                }
                boolean guide = showGuide;
                // With the guide shown, a tool starts only when the drag began on the guide
                // handle, and it acts at the crosshair rather than under the finger.
                if (!guide || guideHovered) {
                    if (guide) {
                        point[0] = guidePoints[0][0];
                        point[1] = guidePoints[0][1];
                    }
                    if (picking) {
                        float sx = snapCoord(point[0], true);
                        float sy = snapCoord(point[1], true);
                        lastX = sx;
                        lastY = sy;
                    } else {
                        // On a locked layer the painting tools only record the start point so a
                        // later drag can show the alert; selection, shape and text go on, because
                        // applyRange checks the lock before anything reaches the layer.
                        if (locked && toolMode != 6 && toolMode != 3 && toolMode != 4) {
                            lockedDragSent = false;
                            lastX = snapCoord(point[0], true);
                            lastY = snapCoord(point[1], true);
                            return true;
                        }
                        if (hoverType == 7) {
                            point = snapToRuler(point);
                        }
                        // Fill mode 1 is tap-only: it records the point here and picks on release.
                        if (toolMode == 1 || (toolMode == 2 && fillTool.extraMode != 1) || toolMode == 5) {
                            onTouchDownTool(point, event);
                        } else if (toolMode == 3) {
                            startShapeDrag(point);
                        } else if (toolMode == 2 || toolMode == 4) {
                            setTouchOrigin(point);
                        } else if (toolMode == 6) {
                            startSelection(point);
                        }
                    }
                }
            }
            return true;
        }
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            int state = touchState;
            // Single-finger moves either drag a ruler part, in raw screen coordinates mapped
            // through shapeInverseMatrix, or feed the active tool or range handle.
            if (state == 1) {
                if (hoverType != 1 && hoverType != 7) {
                    // Dragging the ruler or one of its buttons
                    float x = point[0];
                    float y = point[1];
                    float[] current = {0.0F, 0.0F};
                    float[] previous = {0.0F, 0.0F};
                    shapeInverseMatrix.mapPoints(previous, new float[]{prevX, prevY});
                    shapeInverseMatrix.mapPoints(current, new float[]{x, y});
                    if (hoverType != 2 && hoverType != 3) {
                        // Scaling the round ruler uses the average of the vertical motion and the
                        // horizontal motion (mirrored for the other hand). roundOffset is scaled
                        // by the same ratio so the oval keeps its shape; for example radius 100,
                        // offset 50 and a delta of 10 give radius 110 and offset 55.
                        if (hoverType == 5) {
                            float dx = (current[0] - previous[0]) * (dominantHand ? 1 : -1);
                            float delta = (current[1] - previous[1] + dx) * 0.5F;
                            if (roundOffset != 0.0F) {
                                roundOffset = (roundRadius + delta) / roundRadius * roundOffset;
                            }
                            roundRadius += delta;
                            if (roundRadius < density) {
                                roundRadius = density;
                            }
                            updateShapeHandles();
                        } else if (hoverType == 6) {
                            // Dragging the collapse button changes the vertical half-axis; once it
                            // would pass roundRadius it snaps back to 0, which means a circle.
                            float dy = current[1] - previous[1];
                            if (roundOffset == 0.0F) {
                                roundOffset = roundRadius;
                            }
                            roundOffset += dy;
                            if (roundOffset > roundRadius) {
                                roundOffset = 0.0F;
                            }
                            if (roundOffset != 0.0F && roundOffset < density) {
                                roundOffset = density;
                            }
                            updateShapeHandles();
                        } else if (hoverType == 4) {
                            // Rotation is the change in whole degrees of the touch angle around
                            // the ruler centre.
                            float previousAngle = (int) Math.toDegrees(Math.atan2(previous[1], previous[0]));
                            int rotation = (int) ((int) Math.toDegrees(Math.atan2(current[1], current[0])) - previousAngle + shapeRotation);
                            shapeRotation = rotation;
                            if (rotation >= 360) {
                                shapeRotation = rotation - 360;
                            } else if (rotation < 0) {
                                shapeRotation = rotation + 360;
                            }
                            angleLabel.setText(PaintConstants.degreeFormat.format(shapeRotation));
                        }
                    } else {
                        // Move button and centre drags move the ruler by the finger delta in
                        // screen pixels.
                        shapeCenter[1] += y - prevY;
                        shapeCenter[0] += x - prevX;
                    }
                    prevX = x;
                    prevY = y;
                } else {
                    if (showGuide) {
                        float x = point[0];
                        float y = point[1];
                        // Dragging either the crosshair or its handle moves the crosshair by the
                        // finger delta; the handle side is re-chosen only when the drag did not
                        // start on the handle.
                        guidePoints[0][0] = x - prevX + guidePoints[0][0];
                        guidePoints[0][1] = y - prevY + guidePoints[0][1];
                        updateGuide(!guideHovered);
                        prevX = x;
                        prevY = y;
                    }
                    if (!eyedropperMode) {
                        if (editState == 3) {
                            if (handleType != 1) {
                                onRangeTransformMove(point);
                            }
                        } else {
                            boolean guide = showGuide;
                            if (!guide || guideHovered) {
                                if (guide) {
                                    point[0] = guidePoints[0][0];
                                    point[1] = guidePoints[0][1];
                                }
                                if (hoverType == 7) {
                                    point = snapToRuler(point);
                                }
                                // A drag on a locked layer shows the alert once, after the same
                                // movement threshold a stroke would need.
                                if (locked && toolMode != 6 && toolMode != 3 && toolMode != 4) {
                                    if (!lockedDragSent) {
                                        float sx = snapCoord(point[0], true);
                                        float sy = snapCoord(point[1], true);
                                        float diffX = Math.abs(sx - lastX);
                                        float diffY = Math.abs(sy - lastY);
                                        float threshold = dragThreshold / zoom;
                                        if (diffX >= threshold || diffY >= threshold) {
                                            ((PaintArt) callback).showLockAlertIfNeeded();
                                            lockedDragSent = true;
                                        }
                                    }
                                } else {
                                    if (toolMode == 1 || (toolMode == 2 && fillTool.extraMode != 1) || toolMode == 5) {
                                        dragDrawShape(point, event);
                                    } else if (toolMode == 3) {
                                        onShapeMove(point);
                                    } else if (toolMode == 6) {
                                        onSelectionMove(point);
                                    }
                                }
                            }
                        }
                    }
                }
                ((PaintArt) callback).checkBarsHidden(new float[]{point[1]});
            } else {
                if (state == 2) {
                    // Pan and rotate the canvas
                    float x = snapCoord(event.getX(), true);
                    float y = snapCoord(event.getY(), true);
                    // Pan works in zoom-divided units, so the translation stays in step with the
                    // finger at any zoom.
                    viewMatrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    // Rotation follows the change in angle between the first two pointers and
                    // turns about the current finger position.
                    if (canCanvasRotation && xyInterval == 0) {
                        float angle = getPointerAngle(event);
                        float delta = angle - pinchAngle;
                        pinchAngle = angle;
                        viewMatrix.postRotate(delta, x, y);
                        updateAngleLabel();
                    }
                } else if (state == 3) {
                    // Two-finger move and rotate of the range
                    float firstX;
                    float firstY;
                    float secondX;
                    float secondY;
                    if (event.getPointerCount() >= 2) {
                        firstX = snapCoord(event.getX(0), true);
                        firstY = snapCoord(event.getY(0), true);
                        secondX = snapCoord(event.getX(1), true);
                        secondY = snapCoord(event.getY(1), true);
                    } else {
                        firstX = snapCoord(event.getX(), true);
                        firstY = snapCoord(event.getY(), true);
                        secondX = firstX;
                        secondY = firstY;
                    }
                    float[] firstMapped = {0.0F, 0.0F};
                    float[] firstLast = {0.0F, 0.0F};
                    inverseViewMatrix.mapPoints(firstMapped, new float[]{firstX, firstY});
                    inverseViewMatrix.mapPoints(firstLast, new float[]{lastX, lastY});
                    float[] secondMapped = {0.0F, 0.0F};
                    float[] secondLast = {0.0F, 0.0F};
                    inverseViewMatrix.mapPoints(secondMapped, new float[]{secondX, secondY});
                    inverseViewMatrix.mapPoints(secondLast, new float[]{prevX2, prevY2});
                    boolean moved = false;
                    float dx = firstX - lastX;
                    // The range moves on an axis only when both fingers move the same way on it,
                    // so spreading or pinching fingers does not slide it; for example deltas of
                    // +10 and -8 on x give no x shift. The shift is the average canvas delta of
                    // the two fingers.
                    if (dx >= 0.0F && secondX - prevX2 >= 0.0F || dx <= 0.0F && secondX - prevX2 <= 0.0F) {
                        float shiftX = snapCoord((firstMapped[0] - firstLast[0] + secondMapped[0] - secondLast[0]) / 2.0F, false);
                        if (shiftX != 0.0F) {
                            rangeMatrix.postTranslate(shiftX, 0.0F);
                            moved = true;
                        }
                    }
                    float dy = firstY - lastY;
                    if (dy >= 0.0F && secondY - prevY2 >= 0.0F || dy <= 0.0F && secondY - prevY2 <= 0.0F) {
                        float shiftY = snapCoord((firstMapped[1] - firstLast[1] + secondMapped[1] - secondLast[1]) / 2.0F, false);
                        if (shiftY != 0.0F) {
                            rangeMatrix.postTranslate(0.0F, shiftY);
                            moved = true;
                        }
                    }
                    if (xyInterval == 0) {
                        float angle = getPointerAngle(event);
                        float delta = angle - pinchAngle;
                        pinchAngle = angle;
                        float rotation = rangeRotation + delta;
                        rangeRotation = rotation;
                        if (rotation >= 360.0F) {
                            rangeRotation = rotation - 360.0F;
                        } else if (rotation < 0.0F) {
                            rangeRotation = rotation + 360.0F;
                        }
                        angleLabel.setText(PaintConstants.degreeFormat.format((int) rangeRotation));
                        moved = true;
                    }
                    // Last positions advance only when something changed, so motion smaller than a
                    // snapped step keeps adding up until it reaches one.
                    if (moved) {
                        lastX = firstX;
                        lastY = firstY;
                        prevX2 = secondX;
                        prevY2 = secondY;
                    }
                }
                int pointerCount = event.getPointerCount();
                float[] pointerYs = new float[pointerCount];
                for (int i = 0; i < pointerCount; i++) {
                    pointerYs[i] = event.getY(i);
                }
                ((PaintArt) callback).checkBarsHidden(pointerYs);
            }
            invalidate();
            return true;
        }
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            PaintArt host = (PaintArt) callback;
            host.touching = false;
            // Undoes the host's hidden-bar state when the finger lifts: animations are cancelled
            // and alpha and visibility restored.
            if (host.isSnapping) {
                host.bottomBar.animate().cancel();
                host.bottomBar.setAlpha(1.0F);
                host.isSnapping = false;
            }
            if (host.isInnerHidden) {
                host.homePanel.animate().cancel();
                host.homePanel.setAlpha(1.0F);
                host.homePanel.setVisibility(View.VISIBLE);
                host.isInnerHidden = false;
            }
            if (touchState == 1) {
                int hover = hoverType;
                // Releasing a ruler part ends that drag, and after a rotation the host overlay
                // panel is hidden.
                if (hover != 1 && hover != 7) {
                    if (hover == 4) {
                        ((PaintArt) callback).hideOverlayPanel();
                    }
                    hoverType = 1;
                } else {
                    boolean picking = eyedropperMode;
                    if (!picking && editState == 3) {
                        if (handleType != 1) {
                            if (handleType == 7) {
                                // Delete button: only a tap near the press point counts
                                float diffX = Math.abs(point[0] / zoom - lastX);
                                float diffY = Math.abs(point[1] / zoom - lastY);
                                if (diffX <= tapRadius && diffY <= tapRadius && cutRange(false)) {
                                    ((PaintArt) callback).cancelCurrentMode();
                                }
                            } else if (handleType == 4) {
                                ((PaintArt) callback).hideOverlayPanel();
                            }
                            handleType = 1;
                            invalidate();
                        }
                    } else {
                        boolean guide = showGuide;
                        if (!guide || guideHovered) {
                            if (guide) {
                                point[0] = guidePoints[0][0];
                                point[1] = guidePoints[0][1];
                                guideHovered = false;
                            }
                            // The eyedropper reads the active layer at the lifted point; a fully
                            // transparent pixel (value 0) yields the background colour instead.
                            if (picking) {
                                float sx = point[0] / zoom;
                                float sy = point[1] / zoom;
                                Matrix inverseMatrix = new Matrix();
                                viewMatrix.invert(inverseMatrix);
                                float[] canvasPoint = {0.0F, 0.0F};
                                inverseMatrix.mapPoints(canvasPoint, new float[]{sx, sy});
                                if (canvasPoint[0] >= 0.0F && canvasPoint[0] < canvasWidth && canvasPoint[1] >= 0.0F && canvasPoint[1] < canvasHeight) {
                                    int pixel = getActiveLayerBitmap().getPixel((int) canvasPoint[0], (int) canvasPoint[1]);
                                    int color = pixel == 0 ? PaintConstants.monoColors[backgroundIndex] : pixel;
                                    PaintArt studio = (PaintArt) callback;
                                    studio.hideCancelMode();
                                    studio.switchTab(2);
                                    studio.applyColorToBrush(color);
                                    studio.updateTabs();
                                    eyedropperMode = false;
                                }
                            } else {
                                if (hover == 7) {
                                    point = snapToRuler(point);
                                    hoverType = 1;
                                }
                                // Same lock rule as on ACTION_DOWN; on a locked layer releasing a
                                // painting tool commits nothing.
                                if (!locked || toolMode == 6 || toolMode == 3 || toolMode == 4) {
                                    if (toolMode == 1 || (toolMode == 2 && fillTool.extraMode != 1) || toolMode == 5) {
                                        endStroke(event);
                                    } else if (toolMode == 3) {
                                        // A shape that was dragged out becomes a placed range with
                                        // handles; a tap without a drag leaves it idle.
                                        if (editState == 2) {
                                            editState = 3;
                                            ((PaintArt) callback).setPanelMode(2);
                                        }
                                    } else if (toolMode == 4) {
                                        placeText(point);
                                    } else if (toolMode == 2) {
                                        pickColor(point);
                                    } else if (toolMode == 6) {
                                        endSelection(point);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Any pan or two-finger gesture ends with the editor back in single-finger mode.
                touchState = 1;
            }
            invalidate();
            return true;
        }
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger while the range body is held (line shapes excluded) starts a
            // two-finger move, rotate and scale of the range.
            if (editState == 3 && handleType == 2 && (toolMode != 3 || !shapeTool.lineOnly)) {
                touchState = 3;
                if (event.getPointerCount() >= 2) {
                    lastX = snapCoord(event.getX(0), true);
                    lastY = snapCoord(event.getY(0), true);
                    prevX2 = snapCoord(event.getX(1), true);
                    prevY2 = snapCoord(event.getY(1), true);
                } else {
                    lastX = snapCoord(event.getX(), true);
                    lastY = snapCoord(event.getY(), true);
                    prevX2 = lastX;
                    prevY2 = lastY;
                }
                pinchAngle = getPointerAngle(event);
                angleLabel.setText(PaintConstants.degreeFormat.format((int) rangeRotation));
                ((PaintArt) callback).setToolbarVisibility(false, true);
                return true;
            }
            // A second finger shortly after the first one turns the stroke into a pan
            if (strokeDrawn && System.currentTimeMillis() - lastTouchTime < 1000L) {
                strokeDrawn = false;
            }
            // A stroke that has been drawing for a second or more keeps going, and extra fingers
            // are ignored for it.
            if (!strokeDrawn) {
                touchState = 2;
                beginTouch(event, true);
            }
            return true;
        }
        if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (touchState == 2) {
                ((PaintArt) callback).hideOverlayPanel();
                // After one pan finger lifts, the remaining finger does nothing until every finger
                // is up.
                touchState = 4;
                return true;
            }
            if (touchState == 3) {
                ((PaintArt) callback).hideOverlayPanel();
                invalidate();
                // The range stays grabbed by its body, so the remaining finger can keep moving it.
                handleType = 2;
                skipNextMove = true;
                touchState = 1;
            }
            return true;
        }
        return true;
    }

    /**
     * Removes the range: a selection with no bitmap yet is cut from the layer (copied first when
     * keepState is set) and the host is notified. keepState also saves the range for later, and
     * the editor returns to idle. Returns false only when the cut fails.
     */
    public final boolean cutRange(boolean keepState) {
        if (toolMode == 6 && rangeBitmap == null) {
            if (!extractSelection(keepState ? 2 : 3)) {
                return false;
            }
            ((PaintArt) callback).startPaintHistory(activeLayerId);
        }
        if (keepState) {
            saveRangeState();
        }
        if (rangeBitmap != null) {
            rangeBitmap = null;
        }
        editState = 1;
        outlinePath.reset();
        invalidate();
        return true;
    }

    /**
     * Commits a finished stroke into the active layer: the tool gets the final event, the stroke
     * or fill shape is drawn through layerCanvas using the same paths as the onDraw preview, and
     * the buffers are cleared. Nothing happens when the finger never moved past the threshold.
     */
    public final void endStroke(MotionEvent event) {
        BrushBase.RenderMode mBrushRender = BrushBase.RenderMode.CANVAS;
        if (strokeDrawn) {
            boolean protectTransparency = (Boolean) layers.get(indexOfLayer(activeLayerId)).get("KEY_LAYER_PROTECT_TRANSPARENCY");
            if (toolMode == 1) {
                if (brushTool.isPaintBrush) {
                    ((PaintedBrush) brushTool).handleBitmapTouch(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, event, 0.0F, 0.0F, inverseViewMatrix, mBrushRender);
                    for (Paint paint : strokePaints) {
                        if (!protectTransparency) {
                            layerCanvas.drawBitmap(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, 0.0F, 0.0F, paint);
                        } else {
                            tempPaint.set(paint);
                            AppUtils.applySrcAtopMode(tempPaint);
                            layerCanvas.drawBitmap(brushTool.smoothStroke ? brushBitmap : brushMaskBitmap, 0.0F, 0.0F, tempPaint);
                        }
                    }
                    clearStroke();
                } else {
                    brushTool.handleTouch(touchPath, event, 0.0F, 0.0F, mBrushRender);
                    if (touchPath != null && !touchPath.isEmpty()) {
                        if (brushTool.drawViaBuffer) {
                            Canvas bufferCanvas = new Canvas(brushBitmap);
                            bufferCanvas.drawPaint(clearPaint);
                            bufferCanvas.setMatrix(inverseViewMatrix);
                            for (Paint paint : strokePaints) {
                                bufferCanvas.drawPath(touchPath, paint);
                            }
                            if (!protectTransparency) {
                                layerCanvas.drawBitmap(brushBitmap, 0.0F, 0.0F, bitmapPaint);
                            } else {
                                tempPaint.set(bitmapPaint);
                                AppUtils.applySrcAtopMode(tempPaint);
                                layerCanvas.drawBitmap(brushBitmap, 0.0F, 0.0F, tempPaint);
                            }
                            bufferCanvas.drawPaint(clearPaint);
                        } else {
                            layerCanvas.save();
                            layerCanvas.setMatrix(inverseViewMatrix);
                            for (Paint paint : strokePaints) {
                                if (!protectTransparency) {
                                    layerCanvas.drawPath(touchPath, paint);
                                } else {
                                    tempPaint.set(paint);
                                    AppUtils.applySrcAtopMode(tempPaint);
                                    layerCanvas.drawPath(touchPath, tempPaint);
                                }
                            }
                            layerCanvas.restore();
                        }
                    }
                    touchPath.reset();
                }
            } else if (toolMode == 5) {
                // The eraser's paints are drawn as they are, without the transparency-protection
                // branch the other tools use.
                eraseTool.updatePath(touchPath, event, 0.0F, 0.0F);
                if (touchPath != null && !touchPath.isEmpty()) {
                    layerCanvas.save();
                    layerCanvas.setMatrix(inverseViewMatrix);
                    for (Paint paint : strokePaints) {
                        layerCanvas.drawPath(touchPath, paint);
                    }
                    layerCanvas.restore();
                }
                touchPath.reset();
            } else if (toolMode == 2 && fillTool.extraMode != 1) {
                if (!protectTransparency) {
                    layerCanvas.drawBitmap(lassoBitmap, 0.0F, 0.0F, bitmapPaint);
                } else {
                    tempPaint.set(bitmapPaint);
                    AppUtils.applySrcAtopMode(tempPaint);
                    layerCanvas.drawBitmap(lassoBitmap, 0.0F, 0.0F, tempPaint);
                }
                lassoBitmap = null;
            }
            strokeDrawn = false;
            ((PaintArt) callback).startPaintHistory(activeLayerId);
        }
    }

    /**
     * Finishes a selection. A wand tap flood-fills similar colours from the tapped canvas pixel,
     * traces the outline into selectionPath in canvas pixels, and builds wandBitmap and wandMask.
     * Drawn selections are closed and kept only when both sides reach dragThreshold; otherwise the
     * editor returns to idle. An accepted selection becomes a range with handles, but its pixels
     * are lifted only on the first grab.
     */
    public final void endSelection(float[] touchPoint) {
        int type = selectionType;
        boolean extracted = false;
        if (type == 6) {
            // Magic wand: select the connected area of similar colour
            float sx = snapCoord(touchPoint[0], true);
            float sy = snapCoord(touchPoint[1], true);
            Matrix inverseMatrix = new Matrix();
            viewMatrix.invert(inverseMatrix);
            float[] screenPoint = {sx, sy};
            float[] canvasPoint = {0.0F, 0.0F};
            inverseMatrix.mapPoints(canvasPoint, screenPoint);
            if (canvasPoint[0] >= 0.0F && canvasPoint[0] < canvasWidth && canvasPoint[1] >= 0.0F && canvasPoint[1] < canvasHeight) {
                try {
                    Bitmap activeLayerBitmap = getActiveLayerBitmap();
                    int[] bounds = new int[4];
                    int pixelCount = activeLayerBitmap.getWidth() * activeLayerBitmap.getHeight();
                    int[] pixels = new int[pixelCount];
                    selectionPath = traceOutline(floodFill(activeLayerBitmap, (int) canvasPoint[0], (int) canvasPoint[1], pixels, bounds, false),
                            activeLayerBitmap.getWidth(), activeLayerBitmap.getHeight());
                    if (wandBitmap != null) {
                        wandBitmap = null;
                    }
                    if (wandMask != null) {
                        wandMask = null;
                    }
                    wandBitmap = Bitmap.createBitmap(pixels, 0, activeLayerBitmap.getWidth(), activeLayerBitmap.getWidth(),
                            activeLayerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    selectionBounds = new float[]{bounds[0], bounds[1], bounds[2], bounds[3]};
                    // Any selected pixel becomes -1 (opaque white), which drawn into an ALPHA_8
                    // bitmap gives a full-strength mask.
                    for (int i = 0; i < pixelCount; i++) {
                        if (pixels[i] != 0) {
                            pixels[i] = -1;
                        }
                    }
                    Bitmap maskSource = Bitmap.createBitmap(pixels, 0, activeLayerBitmap.getWidth(),
                            activeLayerBitmap.getWidth(), activeLayerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    wandMask = Bitmap.createBitmap(activeLayerBitmap.getWidth(), activeLayerBitmap.getHeight(),
                            Bitmap.Config.ALPHA_8);
                    new Canvas(wandMask).drawBitmap(maskSource, 0.0F, 0.0F, bitmapPaint);
                    extracted = true;
                } catch (Exception e) {}
                if (extracted) {
                    beginRangeTransform();
                    rangeBitmap = null;
                    editState = 3;
                    ((PaintArt) callback).setPanelMode(2);
                }
            }
        } else if (editState == 2) {
            if (type == 2) {
                // The freehand path is closed with straight segments to the last point and back to
                // the press point.
                selectionPath.lineTo(lastX, lastY);
                selectionBounds = new float[]{Math.min(lastX, selectionBounds[0]), Math.min(lastY, selectionBounds[1]), Math.max(lastX, selectionBounds[2]), Math.max(lastY, selectionBounds[3])};
                selectionPath.lineTo(downX, downY);
            }
            if (selectionBounds != null && Math.abs(selectionBounds[0] - selectionBounds[2]) >= dragThreshold
                    && Math.abs(selectionBounds[1] - selectionBounds[3]) >= dragThreshold) {
                beginRangeTransform();
                rangeBitmap = null;
                editState = 3;
                ((PaintArt) callback).setPanelMode(2);
                return;
            }
            editState = 1;
        }
    }

    /**
     * Linear search by layer id; -1 when no layer has it.
     */
    public final int indexOfLayer(int layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layerId == (Integer) layers.get(i).get("KEY_LAYER_ID")) {
                return i;
            }
        }
        return -1;
    }

    public void setBackgroundDisplay(boolean showBackground) {
        this.showBackground = showBackground;
        invalidate();
    }

    /**
     * Turning rotation off rebuilds viewMatrix from its translation alone, which puts the canvas
     * back upright.
     */
    public void setCanCanvasRotation(boolean canCanvasRotation) {
        this.canCanvasRotation = canCanvasRotation;
        if (!canCanvasRotation) {
            float[] values = new float[9];
            viewMatrix.getValues(values);
            viewMatrix = new Matrix();
            viewMatrix.postTranslate(values[2], values[5]);
            invalidate();
        }
    }

    /**
     * Repositions the guide and ruler buttons for the other hand and redraws the scale icon with
     * or without its 90 degree turn, matching the constructor.
     */
    public void setDominantHand(boolean dominantHand) {
        this.dominantHand = dominantHand;
        if (showGuide) {
            updateGuide(true);
        }
        if (showShape) {
            updateShapeHandles();
        }
        Bitmap scaleIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_open_in_full_black_24);
        float scale = smallIconSize / scaleIconSrc.getWidth();
        Matrix iconMatrix = new Matrix();
        iconMatrix.setScale(scale, scale);
        if (this.dominantHand) {
            iconMatrix.postRotate(90.0F, smallIconSize * 0.5F, smallIconSize * 0.5F);
        }
        compositeCanvas.setBitmap(scaleBitmap);
        compositeCanvas.drawPaint(clearPaint);
        compositeCanvas.drawBitmap(scaleIconSrc, iconMatrix, bitmapPaint);
        invalidate();
    }

    /**
     * Empty or null text becomes a single space, so renderBitmap always receives some text.
     */
    public void setTextValue(String textValue) {
        if (textValue != null && !textValue.equals("")) {
            this.textValue = textValue;
        } else {
            this.textValue = " ";
        }
        if (editState == 3) {
            renderText();
            invalidate();
        }
    }

    /**
     * Turns a fill mask (1 inside, 0 outside) of width by height into a path of pixel-centre
     * polylines along the area's border. The traced contours are left open and use canvas pixel
     * coordinates.
     */
    public final Path traceOutline(byte[] mask, int width, int height) {
        // Mark the filled pixels that lie on the border of the area
        byte[] edges = new byte[mask.length];
        int row = 0;
        int col = 0;
        while (row * width + col < mask.length) {
            int index = row * width + col;
            // A filled pixel is on the border when it touches the image edge or any of its four
            // neighbours is empty; the edge checks come first, so neighbour indices stay in range.
            if (mask[index] == 1 && (col == 0 || row == 0 || col == width - 1 || row == height - 1 || mask[index - 1] == 0
                    || mask[index + 1] == 0 || mask[index - width] == 0 || mask[index + width] == 0)) {
                edges[index] = 1;
            }
            if (++col >= width) {
                row++;
                col = 0;
            }
        }

        // Follow each chain of border pixels into a contour
        Path path = new Path();
        Path contour = new Path();
        row = 0;
        col = 0;
        while (row * width + col < mask.length) {
            if (edges[row * width + col] == 1) {
                contour.reset();
                contour.moveTo(col, row);
                int y = row;
                int x = col;
                // From each remaining border pixel, walks to a neighbouring border pixel tried in
                // the order up, up-right, right, down-right, down, down-left, left, up-left,
                // clearing each visited pixel, and ends the contour when none is left.
                while (true) {
                    int rowOffset = y * width;
                    edges[x + rowOffset] = 0;
                    step:
                    {
                        if (y <= 0 || edges[(y - 1) * width + x] != 1) {
                            if (y > 0 && x < width - 1 && edges[(y - 1) * width + x + 1] == 1) {
                                x++;
                                y--;
                                break step;
                            }
                            if (x < width - 1 && edges[x + 1 + rowOffset] == 1) {
                                x++;
                                break step;
                            }
                            if (x < width - 1 && y < height - 1 && edges[(y + 1) * width + x + 1] == 1) {
                                x++;
                                y++;
                                break step;
                            }
                            if (y < height - 1 && edges[(y + 1) * width + x] == 1) {
                                y++;
                                break step;
                            }
                            if (y < height - 1 && x > 0 && edges[(y + 1) * width + x - 1] == 1) {
                                x--;
                                y++;
                                break step;
                            }
                            if (x > 0 && edges[rowOffset + x - 1] == 1) {
                                x--;
                                break step;
                            }
                            if (x <= 0 || y <= 0) {
                                path.addPath(contour);
                                break;
                            }
                            x--;
                            // x was already moved left here; if the up-left pixel is not a border
                            // pixel the contour ends and this x is discarded.
                            if (edges[(y - 1) * width + x] != 1) {
                                path.addPath(contour);
                                break;
                            }
                        }
                        y--;
                    }
                    contour.lineTo(x, y);
                }
            }
            if (++col >= width) {
                row++;
                col = 0;
            }
        }
        return path;
    }

    /**
     * Moves a screen point onto the ruler and returns it in screen coordinates. For the round
     * ruler it samples the oval once per unit and returns the first sampled point whose
     * whole-degree angle from the centre reaches the touch angle. For the straight ruler it steps
     * along the snapped line from its midpoint by the local coordinate along it; for example a
     * length of 2000 and local y -150 give distance 850, the point (0, -150).
     */
    public final float[] snapToRuler(float[] touchPoint) {
        float[] local = new float[]{0.0F, 0.0F};
        float[] pos = new float[]{0.0F, 0.0F};
        float[] result = new float[]{0.0F, 0.0F};
        float[] tan = new float[]{0.0F, 0.0F};
        shapeInverseMatrix.mapPoints(local, new float[]{touchPoint[0], touchPoint[1]});
        if (shapeStyle != PaintConstants.StrokeCap.STRAIGHT) {
            pathMeasure.setPath(shapePaths[0], false);
            float touchAngle = (int) Math.toDegrees(Math.atan2(local[1], local[0]));
            if (touchAngle < 0.0F) {
                touchAngle += 360.0F;
            }
            float pathLength = pathMeasure.getLength();
            for (float distance = 0.0F; distance <= pathLength; distance += 1.0F) {
                pathMeasure.getPosTan(distance, pos, tan);
                float pointAngle = (int) Math.toDegrees(Math.atan2(pos[1], pos[0]));
                if (pointAngle < 0.0F) {
                    pointAngle += 360.0F;
                }
                if (pointAngle >= touchAngle) {
                    break;
                }
            }
        } else {
            pathMeasure.setPath(shapePaths[rulerLineIndex], false);
            float distance = pathMeasure.getLength() * 0.5F + (rulerLineIndex == 0 ? local[1] : local[0]);
            pathMeasure.getPosTan(distance, pos, tan);
        }
        shapeMatrix.mapPoints(result, pos);
        return result;
    }

    /**
     * Scanline flood fill from (startX, startY) over pixels similar to the seed colour, per
     * isSimilarColor. Each filled pixel is marked in the returned byte mask and written to
     * pixelsOut, as -1 in mask mode or as its own colour otherwise, and bounds grows to the filled
     * area. Rows are bounded by canvasWidth and canvasHeight while indexing uses the bitmap width,
     * so the bitmap must be canvas-sized and pixelsOut at least as long as its pixel count.
     */
    public final byte[] floodFill(Bitmap bitmap, int startX, int startY, int[] pixelsOut, int[] bounds, boolean asMask) {
        ArrayList<Integer[]> upQueue = new ArrayList<>();
        ArrayList<Integer[]> downQueue = new ArrayList<>();
        bounds[0] = startX;
        bounds[1] = startY;
        bounds[2] = startX;
        bounds[3] = startY;
        int seedColor = bitmap.getPixel(startX, startY);
        int width = bitmap.getWidth();
        int[] source = new int[bitmap.getHeight() * width];
        byte[] filled = new byte[pixelsOut.length];
        int stride = bitmap.getWidth();
        bitmap.getPixels(source, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Fill the seed row to both sides
        int x = startX;
        int left;
        while (true) {
            if (x < 0) {
                left = 0;
                break;
            }
            int index = startY * stride + x;
            if (!isSimilarColor(source[index], seedColor)) {
                left = x + 1;
                break;
            }
            pixelsOut[index] = asMask ? -1 : source[index];
            filled[index] = 1;
            x--;
        }
        x = startX + 1;
        int right;
        while (true) {
            if (x >= canvasWidth) {
                right = canvasWidth - 1;
                break;
            }
            int index = startY * stride + x;
            if (!isSimilarColor(source[index], seedColor)) {
                right = x - 1;
                break;
            }
            pixelsOut[index] = asMask ? -1 : source[index];
            filled[index] = 1;
            x++;
        }
        // The seed row's span goes into both queues so rows above and below it are scanned.
        expandBounds(left, right, startY, bounds);
        upQueue.add(new Integer[]{left, right, startY});
        downQueue.add(new Integer[]{left, right, startY});

        // Scan spans upwards and downwards until both queues are empty
        boolean goingUp = true;
        // Spans are taken from the up queue until it empties, then from the down queue, switching
        // again when that empties; the loop ends when both are empty.
        while (upQueue.size() != 0 || downQueue.size() != 0) {
            if (goingUp && upQueue.size() == 0) {
                goingUp = false;
            }
            if (!goingUp && downQueue.size() == 0) {
                goingUp = true;
            }
            Integer[] span;
            if (goingUp) {
                span = upQueue.get(0);
                upQueue.remove(0);
            } else {
                span = downQueue.get(0);
                downQueue.remove(0);
            }
            int y;
            if (goingUp) {
                y = span[2] - 1;
            } else {
                y = span[2] + 1;
            }
            if (y >= 0 && y < canvasHeight) {
                int next;
                // Walks the parent span's extent on the neighbouring row, growing a run from each
                // fillable pixel.
                for (int spanX = span[0]; spanX <= span[1]; spanX = next) {
                    int rowOffset = y * stride;
                    int index = spanX + rowOffset;
                    if (filled[index] == 0 && isSimilarColor(source[index], seedColor)) {
                        pixelsOut[index] = asMask ? -1 : source[index];
                        filled[index] = 1;
                        int spanLeft;
                        // When the run starts at the parent's left end it may extend further left;
                        // if it reaches more than one pixel past that end, the overhang is queued
                        // in the opposite direction, because the area beyond it can continue back
                        // toward the parent row.
                        if (spanX == span[0]) {
                            spanLeft = spanX - 1;
                            while (true) {
                                if (spanLeft < 0) {
                                    spanLeft = 0;
                                } else {
                                    int leftIndex = spanLeft + rowOffset;
                                    if (filled[leftIndex] == 0 && isSimilarColor(source[leftIndex], seedColor)) {
                                        pixelsOut[leftIndex] = asMask ? -1 : source[leftIndex];
                                        filled[leftIndex] = 1;
                                        spanLeft--;
                                        continue;
                                    }
                                    spanLeft++;
                                }
                                if (spanLeft < span[0] - 1) {
                                    if (goingUp) {
                                        downQueue.add(new Integer[]{spanLeft, span[0] - 1, y});
                                    } else {
                                        upQueue.add(new Integer[]{spanLeft, span[0] - 1, y});
                                    }
                                }
                                break;
                            }
                        } else {
                            spanLeft = spanX;
                        }
                        int spanRight;
                        while (true) {
                            spanX++;
                            if (spanX >= canvasWidth) {
                                spanRight = canvasWidth - 1;
                                break;
                            }
                            int rightIndex = spanX + rowOffset;
                            if (filled[rightIndex] != 0 || !isSimilarColor(source[rightIndex], seedColor)) {
                                spanRight = spanX - 1;
                                break;
                            }
                            pixelsOut[rightIndex] = asMask ? -1 : source[rightIndex];
                            filled[rightIndex] = 1;
                        }
                        // A run reaching more than one pixel past the parent's right end gets the
                        // same treatment on the right.
                        if (spanRight > span[1] + 1) {
                            if (goingUp) {
                                downQueue.add(new Integer[]{span[1] + 1, spanRight, y});
                            } else {
                                upQueue.add(new Integer[]{span[1] + 1, spanRight, y});
                            }
                        }
                        expandBounds(spanLeft, spanRight, y, bounds);
                        // Each run is queued in the current direction so the scan continues one
                        // row further.
                        if (goingUp) {
                            upQueue.add(new Integer[]{spanLeft, spanRight, y});
                        } else {
                            downQueue.add(new Integer[]{spanLeft, spanRight, y});
                        }
                        next = spanRight + 1;
                    } else {
                        next = spanX + 1;
                    }
                }
            }
        }
        return filled;
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, or 0 with a single pointer;
     * callers use only the change between calls.
     */
    public final float getPointerAngle(MotionEvent event) {
        float angle;
        if (event.getPointerCount() >= 2) {
            double mDeltaX = event.getX(0) - event.getX(1);
            angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), mDeltaX));
        } else {
            angle = 0.0F;
        }

        return angle;
    }

    /**
     * Optionally divides by zoom, then, with snapping on, rounds to the nearest grid step; for
     * example zoom 2 and step 10 turn 47 into 23.5 and then 20. Snapping is skipped while a stroke
     * follows the ruler line, so the ruler keeps its exact position.
     */
    public final float snapCoord(float point, boolean process) {
        if (process) {
            point /= zoom;
        }

        int interval = xyInterval;
        return interval > 0 && (!showShape || hoverType != 7) ? Math.round(point / interval) * xyInterval : point;
    }

    /**
     * Fits the whole canvas in the view without enlarging and centres it. The translation is
     * divided by zoom because zoom is applied after viewMatrix; for example a 1000x1000 view and a
     * 2000x1000 canvas give zoom 0.5 and translation (0, 500), which puts the canvas top at screen
     * y 250.
     */
    public final void resetView() {
        viewMatrix = new Matrix();
        if (viewWidth >= canvasWidth && viewHeight >= canvasHeight) {
            zoom = 1.0F;
        } else {
            zoom = Math.min((float) viewWidth / canvasWidth, (float) viewHeight / canvasHeight);
        }

        viewMatrix.postTranslate(((float) viewWidth - (float) canvasWidth * zoom) * 0.5F / zoom,
                (viewHeight - canvasHeight * zoom) * 0.5F / zoom);
        scaleLabel.setText(PaintConstants.percentFormat.format(zoom));
        updateAngleLabel();
    }

    /**
     * Sets up a fresh canvas of mWidth by mHeight: buffers that already have that size are cleared
     * and reused, others are reallocated, and the brush mask is always new. It then sets the
     * layers, rebuilds the caches and binds the active layer, in that order.
     */
    public final void initCanvas(int mWidth, int mHeight, ArrayList<HashMap<String, Object>> mLayers, int mActiveLayer) {
        canvasWidth = mWidth;
        canvasHeight = mHeight;
        resetView();
        if (activeLayerBuffer != null && activeLayerBuffer.getWidth() == canvasWidth && activeLayerBuffer.getHeight() == canvasHeight) {
            Canvas mSmallCanvas = new Canvas(activeLayerBuffer);
            mSmallCanvas.drawPaint(clearPaint);
        } else {
            if (activeLayerBuffer != null) {
                activeLayerBuffer = null;
            }

            activeLayerBuffer = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        }

        if (compositeBitmap != null && compositeBitmap.getWidth() == canvasWidth && compositeBitmap.getHeight() == canvasHeight) {
            Canvas mActiveCanvas = new Canvas(compositeBitmap);
            mActiveCanvas.drawPaint(clearPaint);
        } else {
            if (compositeBitmap != null) {
                compositeBitmap = null;
            }

            compositeBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        }

        if (brushBitmap != null && brushBitmap.getWidth() == canvasWidth && brushBitmap.getHeight() == canvasHeight) {
            Canvas mActiveCanvas = new Canvas(brushBitmap);
            mActiveCanvas.drawPaint(clearPaint);
        } else {
            if (brushBitmap != null) {
                brushBitmap = null;
            }

            brushBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        }

        brushMaskBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ALPHA_8);
        layers = mLayers;
        activeLayerId = mActiveLayer;
        updateLayerCache(true);
        bindLayer(activeLayerId);
        invalidate();
    }

    private void getActiveLayerBitmap(float amount, short count, boolean flag, byte mode) {
        double value = 42 * 210 + 210;
    }

    private void getActiveLayerBitmap(short count, float amount, byte mode, boolean flag) {
        double value = 42 * 210 + 210;
    }

    private void getActiveLayerBitmap(short count, boolean flag, float amount, byte mode) {
        double value = 42 * 210 + 210;
    }

    private void getPaperRotate(char letter, String text, short count, float amount) {
        double value = 42 * 210 + 210;
    }

    private void getPaperRotate(String text, char letter, short count, float amount) {
        double value = 42 * 210 + 210;
    }

    private void getPaperRotate(short count, float amount, char letter, String text) {
        double value = 42 * 210 + 210;
    }

    public int getRangeSaturation() {
        return rangeSaturation;
    }

    public int getRangeTransparency() {
        return rangeTransparency;
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    public void setBrush(BrushBase brushTool) {
        this.brushTool = brushTool;
    }

    public void setErase(EraseTool eraseTool) {
        this.eraseTool = eraseTool;
    }

    public void setFill(BasePattern fillTool) {
        this.fillTool = fillTool;
    }

    public void setShape(BaseShape shapeTool) {
        this.shapeTool = shapeTool;
    }

    public void setText(TextStyle textTool) {
        this.textTool = textTool;
    }

    public void setXYInterval(int xyInterval) {
        this.xyInterval = xyInterval;
    }

    /**
     * Pinch handling: during a pan it multiplies zoom, kept between 0.5 and 100, which scales
     * about the view's top-left because zoom is applied last. During a two-finger range transform
     * with snapping off it scales the range uniformly about its centre.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            int state = touchState;
            if (state == 2) {
                float factor = detector.getScaleFactor();
                zoom *= factor;
                zoom = Math.max(0.5F, Math.min(zoom, 100.0F));
                scaleLabel.setText(PaintConstants.percentFormat.format(zoom));
            } else if (state == 3 && xyInterval == 0) {
                float factor = detector.getScaleFactor();
                Matrix rangeRotateMatrix = getRangeRotateMatrix();
                float scaleX = rangeScale[0] * factor;
                float scaleY = rangeScale[1] * factor;
                float[] anchor = new float[]{rangePoints[1][0], rangePoints[3][1]};
                scaleApply(scaleX, scaleY, rangeRotateMatrix, anchor);
            }

            invalidate();
            return true;
        }
    }

    /**
     * Keys of the maps that saveRangeState fills for selection, shape and text modes.
     */
    public enum DataKey {
        IMAGE,
        SHAPE,
        TEXT,
        RANGE_POINTS,
        RANGE_SCALE,
        RANGE_MATRIX,
        RANGE_ROTATE,
        POLY_POINTS,
        POLY_MATRIX,
        CANVAS_ROTATE,
        RANGE_SATURATION,
        RANGE_TRANSPARENCY,
        RANGE_PATH,
        SHAPE_PATH,
        VALUE
    }

    /**
     * Type of the host passed to the constructor; every call made through it in this class first
     * casts it to PaintArt.
     */
    public interface CanvasHost {
    }
}
