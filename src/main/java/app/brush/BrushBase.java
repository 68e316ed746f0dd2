/*
 * Holds the adjustable settings shared by all brushes and turns touch input into Android Path
 * geometry. The stroke state is static: touchPoints, pointIndex, segmentLengths, jitterPoints and
 * pathMeasure are shared by every instance, and each constructor replaces most of them.
 * handleTouch records each point with its pressure. In CANVAS mode it then either extends a
 * midpoint-smoothed curve through appendSmoothCurve or redraws a whole shape through drawShape.
 * The xxxParams methods package each setting for a slider, resetToDefaults and setColor edit the
 * settings, and subclasses supply their paints through createPaints.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

public abstract class BrushBase {
    /**
     * Set from the display metrics by every constructor. Interval, deviation and size values are
     * multiplied by it to get pixels, for example in appendJaggedPath and the subclasses' path
     * builders.
     */
    public static float screenDensity;
    /**
     * Index of the next touch point to add to the path. 0 means the next curve call must reset the
     * path and start a new one. ACTION_DOWN sets it to 0, and so does appendSmoothCurve when it
     * finishes.
     */
    public static int pointIndex;
    /**
     * Cumulative path lengths from buildCurveWithLengths. The first entry is 0, and each later
     * entry is the whole path's length after one more segment.
     */
    public static ArrayList<Float> segmentLengths;
    /**
     * Each entry is {x, y, pressure}, added by handleTouch and cleared on ACTION_DOWN.
     */
    public static ArrayList<float[]> touchPoints;
    // Each entry is {distance along the path, x, y}.
    public static ArrayList<float[]> jitterPoints;
    /**
     * Shared by several methods, and each one calls setPath before it reads lengths, so the path
     * last measured does not matter.
     */
    public static PathMeasure pathMeasure;
    public String[] labels;
    public String colorQuantityLabel;

    /**
     * Each setting follows one pattern: the current value, the value restored by resetToDefaults,
     * the value used for SAMPLE rendering, and the min, max and step given to the slider.
     */
    public float size = 1.0F;
    public float defaultSize = 1.0F;
    public float sampleSize = 1.0F;
    public float minSize = 1.0F;
    public float maxSize = 100.0F;
    public float sizeStep = 1.0F;
    public float interval = 0.0F;
    public float defaultInterval = 0.0F;
    public float sampleInterval = 0.0F;
    public float minInterval = 0.0F;
    public float maxInterval = 100.0F;
    public float intervalStep = 1.0F;
    public float deviation = 0.0F;
    public float defaultDeviation = 0.0F;
    public float sampleDeviation = 0.0F;
    public float minDeviation = 0.0F;
    public float maxDeviation = 100.0F;
    public float deviationStep = 1.0F;
    public float angle = 0.0F;
    public float defaultAngle = 0.0F;
    public float sampleAngle = 0.0F;
    public float minAngle = 0.0F;
    public float maxAngle = 360.0F;
    public float randomAngle = 0.0F;
    public float defaultRandomAngle = 0.0F;
    public float sampleRandomAngle = 0.0F;
    public float shapeRate = 0.0F;
    public float defaultShapeRate = 0.0F;
    public float sampleShapeRate = 0.0F;
    public float minShapeRate = 0.0F;
    public float maxShapeRate = 100.0F;
    public float shapeRateStep = 1.0F;
    public float rangeTransform = 0.0F;
    public float defaultRangeTransform = 0.0F;
    public float shadow = 0.0F;
    public float defaultShadow = 0.0F;
    public float blur = 0.0F;
    public float defaultBlur = 0.0F;
    public float minBlur = 0.0F;
    public float maxBlur = 100.0F;
    public float blurStep = 1.0F;
    public float sampleBlur = 0.0F;
    public float sampleRangeTransform = 0.0F;
    public float minShadow = 0.0F;
    public float maxShadow = 100.0F;
    public float shadowStep = 1.0F;
    public float alpha = 0.0F;
    public float defaultAlpha = 0.0F;
    public float sampleAlpha = 0.0F;
    public float minAlpha = 0.0F;
    public float maxAlpha = 100.0F;
    public float alphaStep = 1.0F;
    public boolean alphaEnabled = false;
    public String alphaLabel;
    public String alphaUnit;
    /**
     * The slider for this setting has a fixed upper bound of 9 (see colorQuantityParams).
     */
    public float colorQuantity = 2.0F;
    public float defaultColorQuantity = 2.0F;
    public float sampleColorQuantity = 2.0F;
    public float minColorQuantity = 1.0F;
    /**
     * blurStyle is mapped by toBlurStyle (0 to 3) and capStyle by toCapStyle (0 to 2, where the
     * default 1 gives ROUND).
     */
    public int blurStyle = 0;
    public int capStyle = 1;
    public int defaultCapStyle = 1;
    /**
     * When this is 1, setColor copies the new color's alpha to every color. resetToDefaults sets
     * it back to 1, not to a default field.
     */
    public int alphaSync = 1;
    // 1 draws a free curve, higher values draw a shape (see drawShape).
    public int shapeType = 1;
    public int variant = 0;
    public int defaultVariant = 0;
    public boolean variantEnabled = false;
    public String variantLabel;
    // smoothStroke draws into a colour bitmap instead of an alpha mask. drawViaBuffer draws the
    // path into a cleared buffer first, so paints with a transfer mode such as SRC do not replace
    // the layer's pixels.
    public boolean smoothStroke = false;
    public boolean drawViaBuffer = false;
    public boolean pressureEnabled = false;
    public boolean scatterEnabled = false;
    // The cap and blur-type selectors are shown only for brushes that set these.
    public boolean hasCapType = false;
    public boolean hasBlurType = false;
    // The shape-rate slider is shown only while pressure judgment is on.
    public boolean shapeRateNeedsPressure = false;
    public boolean sizeEnabled = true;
    public boolean intervalEnabled = false;
    public boolean deviationEnabled = false;
    public boolean angleEnabled = false;
    public boolean randomAngleEnabled = false;
    public boolean shapeRateEnabled = false;
    public boolean rangeTransformEnabled = false;
    public boolean shadowEnabled = false;
    public boolean blurEnabled = false;
    public boolean colorQuantityEnabled = false;
    public boolean reservedOption1 = false;
    public boolean reservedOption2 = false;
    public boolean reservedOption3 = false;
    public boolean reservedOption4 = false;
    /**
     * One entry per color the brush uses, indexed by setColor. resetToDefaults replaces it with a
     * clone of defaultColors, so later edits never write into the defaults.
     */
    public int[] colors = {-16777216};
    public int[] sampleColors = {-16777216};
    public int[] defaultColors = {-16777216};
    public boolean isPaintBrush = false;
    public boolean reservedFlag1 = false;
    public boolean reservedFlag2 = false;
    public boolean reservedFlag3 = false;
    public boolean reservedFlag4 = false;
    public String brushName = null;
    public String sizeLabel;
    public String intervalLabel;
    public String deviationLabel;
    public String angleLabel;
    public String randomAngleLabel;
    public String shapeRateLabel;
    public String rangeTransformLabel;
    public String shadowLabel;
    public String blurLabel;
    public String sizeUnit;
    public String intervalUnit;
    public String deviationUnit;
    public String degreeUnit;
    public String randomAngleUnit;
    public String shapeRateUnit;
    public String blurUnit;
    public String shadowUnit;
    public String rangeTransformUnit;

    /**
     * Reads the density and localized labels, then replaces the shared PathMeasure and point
     * lists. Constructing any brush therefore discards points that another brush put in the static
     * lists. jitterPoints is not created here, so resetJitterPoints must run before
     * appendJaggedPath.
     */
    public BrushBase(Context context) {
        screenDensity = context.getResources().getDisplayMetrics().density;
        sizeLabel = context.getString(com.zenbedex.art.painting.R.string.label_size);
        colorQuantityLabel = context.getString(com.zenbedex.art.painting.R.string.label_color_quantity);
        intervalLabel = context.getString(com.zenbedex.art.painting.R.string.label_interval);
        deviationLabel = context.getString(com.zenbedex.art.painting.R.string.label_discrete_deviation);
        angleLabel = context.getString(com.zenbedex.art.painting.R.string.label_angle);
        randomAngleLabel = context.getString(com.zenbedex.art.painting.R.string.label_random_angle);
        shapeRateLabel = context.getString(com.zenbedex.art.painting.R.string.label_shape_rate);
        rangeTransformLabel = context.getString(com.zenbedex.art.painting.R.string.label_range_transform);
        shadowLabel = context.getString(com.zenbedex.art.painting.R.string.label_shadow);
        blurLabel = context.getString(com.zenbedex.art.painting.R.string.label_blur);
        alphaLabel = context.getString(com.zenbedex.art.painting.R.string.label_transparency);
        alphaUnit = "%";
        sizeUnit = "";
        intervalUnit = "";
        deviationUnit = "";
        degreeUnit = "°";
        randomAngleUnit = "%";
        shapeRateUnit = "%";
        blurUnit = "%";
        shadowUnit = "%";
        rangeTransformUnit = "%";
        pathMeasure = new PathMeasure();
        touchPoints = new ArrayList<>();
        segmentLengths = new ArrayList<>();
        new Canvas();
        new Path();
    }

    // Rebuilds path as a polyline through points of source, each shifted sideways by a random share of deviation.
    public static void buildJaggedPath(Path path, Path source, float deviation, float interval) {
        // The path is always reset, so a zero interval or deviation leaves it empty.
        // appendJaggedPath instead copies the source in that case.
        path.reset();
        ArrayList<float[]> points = new ArrayList<>();
        if (interval > 0.0F && deviation > 0.0F) {
            pathMeasure.setPath(source, false);
            float[] pos = {0.0F, 0.0F};
            float[] tan = {0.0F, 0.0F};
            pathMeasure.getPosTan(0.0F, pos, tan);
            points.add(new float[]{pos[0], pos[1]});
            float previous = 0.0F;
            // Samples the source every interval pixels, with no density scaling. For example,
            // interval 10 on a path of length 35 gives samples at 10, 20 and 30; adding the start
            // and end points makes 5 vertices.
            for (float distance = interval + 0.0F; pathMeasure.getLength() >= distance; distance += interval) {
                Random random = new Random();
                // nextInt(100) gives 0 to 99, so the sideways shift is 0 to 0.99 times deviation.
                // For example, 50 with deviation 8 gives 4 px.
                float offset = random.nextInt(100) * 0.01F * deviation;
                pathMeasure.getPosTan(previous, pos, tan);
                float startX = pos[0];
                float startY = pos[1];
                pathMeasure.getPosTan(distance, pos, tan);
                float endX = pos[0];
                float endY = pos[1];
                // atan2 takes (dx, dy) in swapped order, so the vector (cos, -sin) below equals
                // (dy, -dx) divided by the segment length. That vector is perpendicular to the
                // segment. For a segment heading right it points up (negative y).
                double degrees = Math.toDegrees(Math.atan2(endX - startX, endY - startY));
                // Adds 0 or 180 degrees at random, so each vertex is pushed to one side of the
                // path or the other.
                double flip = random.nextInt(2) * 180.0F;
                double radians = Math.toRadians(degrees + flip);
                points.add(new float[]{(float) Math.cos(radians) * offset + endX, (float) -Math.sin(radians) * offset + endY});
                previous = distance;
            }
            // The exact end of the source is appended after the loop. Without it, the tail shorter
            // than one interval would be dropped.
            pathMeasure.getPosTan(pathMeasure.getLength(), pos, tan);
            points.add(new float[]{pos[0], pos[1]});
            if (points.size() >= 2) {
                float[] first = points.get(0);
                path.moveTo(first[0], first[1]);
                for (int i = 1; i < points.size(); i++) {
                    float[] point = points.get(i);
                    path.lineTo(point[0], point[1]);
                }
            }
        }
    }

    // Parameter arrays are {min, max, step, value}, or null when the setting is disabled.
    public final float[] angleParams() {
        return angleEnabled ? new float[]{minAngle, maxAngle, 1.0F, angle} : null;
    }

    public final float[] blurParams() {
        return blurEnabled ? new float[]{minBlur, maxBlur, blurStep, blur} : null;
    }

    public final float[] colorQuantityParams() {
        return colorQuantityEnabled ? new float[]{minColorQuantity, 9.0F, 1.0F, colorQuantity} : null;
    }

    public final float[] deviationParams() {
        return deviationEnabled ? new float[]{minDeviation, maxDeviation, deviationStep, deviation} : null;
    }

    // Incremental variant of buildJaggedPath that keeps its points in jitterPoints between calls.
    public final void appendJaggedPath(Path path, Path source, float deviation, float interval, boolean finish) {
        // Needs jitterPoints to be non-null (see resetJitterPoints). Entries keep their distance
        // along the source, so each call resumes sampling after the last stored point instead of
        // starting again.
        path.reset();
        if (interval > 0.0F && deviation > 0.0F) {
            pathMeasure.setPath(source, false);
            float[] pos = {0.0F, 0.0F};
            float[] tan = {0.0F, 0.0F};
            float previous;
            // On the first call the start point is stored with distance 0. Later calls take the
            // last stored distance as the place to resume.
            if (jitterPoints.size() > 0) {
                previous = jitterPoints.get(jitterPoints.size() - 1)[0];
            } else {
                pathMeasure.getPosTan(0.0F, pos, tan);
                jitterPoints.add(new float[]{0.0F, pos[0], pos[1]});
                previous = 0.0F;
            }
            float next;
            // Interval and deviation are scaled by density here. For example, with density 2,
            // interval 5 and a last distance of 30, new vertices fall at 40, 50 and so on, while
            // the distance stays within the current length.
            for (float distance = screenDensity * interval + previous; pathMeasure.getLength() >= distance; distance = next) {
                Random random = new Random();
                float offset = random.nextInt(100) * 0.01F * deviation * screenDensity;
                pathMeasure.getPosTan(previous, pos, tan);
                float startX = pos[0];
                float startY = pos[1];
                pathMeasure.getPosTan(distance, pos, tan);
                float endX = pos[0];
                float endY = pos[1];
                double degrees = Math.toDegrees(Math.atan2(endX - startX, endY - startY));
                double flip = random.nextInt(2) * 180.0F;
                double radians = Math.toRadians(degrees + flip);
                jitterPoints.add(new float[]{distance, (float) Math.cos(radians) * offset + endX, (float) -Math.sin(radians) * offset + endY});
                next = screenDensity * interval + distance;
                previous = distance;
            }
            // Only a finishing call adds the exact end point, so while drawing, the polyline stops
            // at the last whole interval.
            if (finish) {
                pathMeasure.getPosTan(pathMeasure.getLength(), pos, tan);
                jitterPoints.add(new float[]{0.0F, pos[0], pos[1]});
            }
            // The polyline is rebuilt from every stored point on each call. Offsets chosen earlier
            // stay fixed as the stroke grows, which is why the points are kept between calls.
            if (jitterPoints.size() >= 2) {
                float[] first = jitterPoints.get(0);
                path.moveTo(first[1], first[2]);
                for (int i = 1; i < jitterPoints.size(); i++) {
                    float[] point = jitterPoints.get(i);
                    path.lineTo(point[1], point[2]);
                }
            }
        } else {
            // With jitter off, the source geometry is copied unchanged.
            path.addPath(source);
        }
    }

    public final float[] randomAngleParams() {
        return randomAngleEnabled ? new float[]{0.0F, 100.0F, 1.0F, randomAngle} : null;
    }

    /**
     * Midpoint smoothing: each touch point is the control point of a quadratic curve that runs
     * between the midpoints on either side of it. For points A, B and C the path is moveTo A,
     * lineTo mid(A,B), quadTo(B, mid(B,C)), and on finish lineTo C. The Path must be the same
     * object across calls, because it is reset only when pointIndex is 0.
     */
    public final void appendSmoothCurve(final Path path, final boolean finish) {
        int index = pointIndex;
        float lastX;
        float lastY;
        // Starting a stroke needs at least one touch point, because get(0) would throw on an empty
        // list.
        if (index == 0) {
            path.reset();
            final float[] point = touchPoints.get(0);
            lastX = point[0];
            lastY = point[1];
            path.moveTo(lastX, lastY);
            pointIndex++;
        } else {
            // When continuing, the curve resumes from the last point already added, so no earlier
            // segment is appended twice.
            final float[] point = touchPoints.get(index - 1);
            lastX = point[0];
            lastY = point[1];
        }
        while (pointIndex < touchPoints.size()) {
            final float[] point = touchPoints.get(pointIndex);
            final float pointX = point[0];
            final float pointY = point[1];
            final float midX = (pointX + lastX) / 2.0F;
            final float midY = (pointY + lastY) / 2.0F;
            // The first segment has no earlier control point, so a straight line to the first
            // midpoint is used.
            if (pointIndex == 1) {
                path.lineTo(midX, midY);
            } else {
                path.quadTo(lastX, lastY, midX, midY);
            }
            pointIndex++;
            lastY = pointY;
            lastX = pointX;
        }
        // The midpoint scheme stops halfway to the last point, so a finishing call draws a line to
        // it. It then resets pointIndex so the next call starts a new path.
        if (finish) {
            path.lineTo(lastX, lastY);
            pointIndex = 0;
        }
    }

    // Returns the path length after each appended segment; the taper flags extend the start or end by taper / 50 of the last step.
    public final float[] buildCurveWithLengths(final Path path, final boolean finish, final boolean taperStart, final boolean taperEnd, final float taper) {
        // Builds the same midpoint curve as appendSmoothCurve but also records lengths. Unlike
        // that method, finishing does not reset pointIndex.
        int index = pointIndex;
        float lastX;
        float lastY;
        float prevY;
        float prevX;
        if (index == 0) {
            path.reset();
            segmentLengths.clear();
            segmentLengths.add(0.0F);
            final float[] point = touchPoints.get(0);
            lastX = point[0];
            lastY = point[1];
            // This branch reads the second touch point, so tapering the start needs at least two
            // points. For taper 25 the scale is 0.5: with points (10,10) and (20,10), the path
            // begins at (5,10), extended backwards, then draws a line to (10,10).
            if (taperStart) {
                final float scale = taper / 50.0F;
                final float[] next = touchPoints.get(1);
                path.moveTo((lastX - next[0]) * scale + lastX, (lastY - next[1]) * scale + lastY);
                path.lineTo(lastX, lastY);
            } else {
                path.moveTo(lastX, lastY);
            }
            pointIndex++;
            prevY = lastY;
            prevX = lastX;
        } else {
            final float[] point = touchPoints.get(index - 1);
            lastX = point[0];
            lastY = point[1];
            // The point before the last one gives the direction used to extend the end taper.
            final float[] before = touchPoints.get(pointIndex - 2);
            prevX = before[0];
            prevY = before[1];
        }
        while (pointIndex < touchPoints.size()) {
            final float[] point = touchPoints.get(pointIndex);
            final float pointX = point[0];
            final float pointY = point[1];
            final float midX = (pointX + lastX) / 2.0F;
            final float midY = (pointY + lastY) / 2.0F;
            if (pointIndex == 1) {
                path.lineTo(midX, midY);
            } else {
                path.quadTo(lastX, lastY, midX, midY);
            }
            // Measuring the whole path after each segment makes every entry cumulative, and the
            // entries include any start taper. For example, an entry of 42 means the path is 42 px
            // long up to that segment.
            pathMeasure.setPath(path, false);
            segmentLengths.add(pathMeasure.getLength());
            pointIndex++;
            prevY = lastY;
            lastY = pointY;
            prevX = lastX;
            lastX = pointX;
        }
        if (finish) {
            path.lineTo(lastX, lastY);
            if (taperEnd) {
                final float scale = taper / 50.0F;
                // Extends the path past the last point along its final step by taper / 50 of that
                // step. For example, taper 50 doubles the last step.
                path.lineTo((lastX - prevX) * scale + lastX, (lastY - prevY) * scale + lastY);
            }
            pathMeasure.setPath(path, false);
            segmentLengths.add(pathMeasure.getLength());
        }
        // The boxed list is copied to a primitive array. The result holds every length since the
        // stroke began, not only the lengths added by this call.
        final Float[] lengths = segmentLengths.toArray(new Float[0]);
        final float[] result = new float[lengths.length];
        for (int i = 0; i < lengths.length; i++) {
            result[i] = lengths[i];
        }
        return result;
    }

    public final float[] intervalParams() {
        return intervalEnabled ? new float[]{minInterval, maxInterval, intervalStep, interval} : null;
    }

    /**
     * Values 0 to 3 map to NORMAL, SOLID, INNER and OUTER. Any other value returns null.
     */
    public final BlurMaskFilter.Blur toBlurStyle(int n) {
        switch (n) {
            default: {
                return null;
            }
            case 3: {
                return BlurMaskFilter.Blur.OUTER;
            }
            case 2: {
                return BlurMaskFilter.Blur.INNER;
            }
            case 1: {
                return BlurMaskFilter.Blur.SOLID;
            }
            case 0: {
                return BlurMaskFilter.Blur.NORMAL;
            }
        }
    }

    /**
     * Values 0 to 2 map to BUTT, ROUND and SQUARE. Any other value returns null.
     */
    public final Paint.Cap toCapStyle(int n) {
        switch (n) {
            default: {
                return null;
            }
            case 2: {
                return Paint.Cap.SQUARE;
            }
            case 1: {
                return Paint.Cap.ROUND;
            }
            case 0: {
                return Paint.Cap.BUTT;
            }
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP act; other actions are ignored.
     */
    public void handleTouch(final Path path, final MotionEvent motionEvent, final float x, final float y, final RenderMode renderMode) {
        final int actionMasked = motionEvent.getActionMasked();
        // ACTION_MOVE is handled in the else branch below.
        if (actionMasked != MotionEvent.ACTION_MOVE) {
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // A new stroke clears the shared points and sets pointIndex to 0, so the next
                // curve call resets the path.
                pointIndex = 0;
                touchPoints.clear();
                touchPoints.add(new float[] { x, y, motionEvent.getPressure() });
                return;
            }
            if (actionMasked != MotionEvent.ACTION_UP) {
                return;
            }
            // A stroke with fewer than two points, such as a tap, leaves the path unchanged. The
            // position of the ACTION_UP event itself is not recorded.
            if (touchPoints.size() >= 2) {
                if (renderMode == RenderMode.CANVAS) {
                    final int shape = this.shapeType;
                    if (shape == 1) {
                        this.appendSmoothCurve(path, true);
                        return;
                    }
                    this.drawShape(path, shape);
                }
                else {
                    // Outside CANVAS mode nothing was drawn during the moves and pointIndex is
                    // still 0, so this call builds the whole curve at once. Shapes are not drawn
                    // in these modes.
                    this.appendSmoothCurve(path, true);
                }
            }
        }
        else if (touchPoints.size() >= 1) {
            touchPoints.add(new float[] { x, y, motionEvent.getPressure() });
            if (renderMode == RenderMode.CANVAS) {
                final int shape = this.shapeType;
                if (shape == 1) {
                    this.appendSmoothCurve(path, false);
                }
                else {
                    this.drawShape(path, shape);
                }
            }
        }
    }

    public final float[] shadowParams() {
        return shadowEnabled ? new float[]{minShadow, maxShadow, shadowStep, shadow} : null;
    }

    public final float[] alphaParams() {
        return alphaEnabled ? new float[]{minAlpha, maxAlpha, alphaStep, alpha} : null;
    }

    // Draws a shape spanned by the first and the last touch point.
    public final void drawShape(final Path path, final int shape) {
        // The path is reset each time, so the shape follows the latest touch point rather than
        // piling up.
        path.reset();
        final float[] first = touchPoints.get(0);
        final float startX = first[0];
        final float startY = first[1];
        final float[] last = touchPoints.get(touchPoints.size() - 1);
        final float endX = last[0];
        final float endY = last[1];
        if (shape == 0) {
            throw new NullPointerException();
        }
        // shape 2 draws a line, 3 a rectangle with its corners sorted by min and max, 4 a circle
        // and 5 an oval bounded by the two points. Any other value leaves the path empty.
        switch (shape - 1) {
            case 1: {
                path.moveTo(startX, startY);
                path.lineTo(endX, endY);
                break;
            }
            case 2: {
                path.addRect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY), Path.Direction.CW);
                break;
            }
            case 3: {
                // The circle is centred on the first point, with the larger axis distance as its
                // radius. For example, from (0,0) to (30,-40) the radius is 40.
                path.addCircle(startX, startY, Math.max(Math.abs(endX - startX), Math.abs(endY - startY)), Path.Direction.CW);
                break;
            }
            case 4: {
                path.addOval(new RectF(startX, startY, endX, endY), Path.Direction.CW);
                break;
            }
        }
    }

    public final float[] shapeRateParams() {
        return shapeRateEnabled ? new float[]{minShapeRate, maxShapeRate, shapeRateStep, shapeRate} : null;
    }

    public final float[] sizeParams() {
        return sizeEnabled ? new float[]{minSize, maxSize, sizeStep, size} : null;
    }

    public final float[] rangeTransformParams() {
        return rangeTransformEnabled ? new float[]{0.0F, 100.0F, 1.0F, rangeTransform} : null;
    }

    /**
     * blurStyle and alphaSync go back to fixed values, and every other setting goes back to its
     * default field.
     */
    public final void resetToDefaults() {
        size = defaultSize;
        blur = defaultBlur;
        interval = defaultInterval;
        shapeRate = defaultShapeRate;
        deviation = defaultDeviation;
        randomAngle = defaultRandomAngle;
        colorQuantity = defaultColorQuantity;
        angle = defaultAngle;
        shadow = defaultShadow;
        rangeTransform = defaultRangeTransform;
        alpha = defaultAlpha;
        blurStyle = 0;
        capStyle = defaultCapStyle;
        variant = defaultVariant;
        alphaSync = 1;
        colors = defaultColors.clone();
    }

    // With alphaSync == 1 the alpha of the new color is applied to all colors.
    public final void setColor(int index, int color) {
        // The index must be within colors. With alphaSync off, only that entry changes.
        colors[index] = color;
        if (alphaSync == 1) {
            // Copies the new color's alpha and keeps each color's RGB. For example, setting a
            // color with alpha 128 makes every color alpha 128.
            int alpha = Color.alpha(color);
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
            }
        }
    }

    public static void dummyPathOp(Path path, Path source, float deviation, float interval, char c, short s, boolean z, float f) {
        double d = 42 * 210 + 210;
    }

    public static void dummyPathOp(Path path, Path source, float deviation, float interval, float f, short s, boolean z, char c) {
        double d = 42 * 210 + 210;
    }

    public static void dummyPathOp(Path path, Path source, float deviation, float interval, boolean z, char c, short s, float f) {
        double d = 42 * 210 + 210;
    }

    /**
     * Returns the live array, so writes through it change the brush.
     */
    public int[] getColors() {
        return colors;
    }

    /**
     * Subclasses return the Paint objects used to draw a stroke.
     */
    public abstract Paint[] createPaints();

    public final String[] shapeRateTexts() {
        return new String[]{shapeRateLabel, shapeRateUnit};
    }

    public final boolean isAlphaSynced() {
        return alphaSync == 1;
    }

    /**
     * Replaces the list that appendJaggedPath keeps points in. Call it before the first jagged
     * stroke and whenever one should start again.
     */
    public final void resetJitterPoints() {
        jitterPoints = new ArrayList<>();
    }

    public void setColors(int[] colors) {
        // Stores the caller's array itself, so later changes to that array reach the brush.
        this.colors = colors;
    }

    /**
     * handleTouch draws incrementally only in CANVAS mode and treats SAMPLE and PREVIEW alike.
     * Subclasses pick the sample settings in SAMPLE mode.
     */
    public enum RenderMode
    {
        CANVAS,
        SAMPLE,
        PREVIEW;
    }
}
