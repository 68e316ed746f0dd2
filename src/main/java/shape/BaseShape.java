package shape;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.zenbedex.art.painting.R;

import java.util.Random;

/**
 * Base of every shape tool. buildPath() makes a new path in shape units; finish() moves it so its
 * bounds start at (0,0) and takes their size as shapeWidth × shapeHeight, which the editor maps to
 * the dragged box. Shapes that skip finish() set the size themselves (100 × 100 by default).
 * Slider settings follow value / Range() / Label / Unit, ranges being {min, max, step, value}.
 */
public abstract class BaseShape implements Cloneable {
    public String name;

    public float density;

    public Path path;
    /**
     * Scratch matrix for the builders; finish() does not use it.
     */
    public Matrix matrix = new Matrix();
    public Random random = new Random();

    public float shapeWidth = 100F;
    public float shapeHeight = 100F;

    /**
     * True draws the shape filled, false its outline.
     */
    public boolean filled = false;
    /**
     * A line shape is drawn between the two touched points instead of being fitted to a box.
     */
    public boolean lineOnly = false;
    public boolean keepRatio = false;
    /**
     * The user's fixed-ratio switch, 1 = on; shown while fixAspectRatioEnabled.
     */
    public int fixAspectRatio = 0;
    public boolean fixAspectRatioEnabled = true;

    public int columns, rows;
    public boolean flipX, flipY;
    public float stretchX, stretchY;
    public float tileX, tileY;

    public int color = Color.BLACK;

    public float strokeWidth = 5F;
    public String strokeWidthLabel, strokeWidthUnit;

    /**
     * Corner rounding in percent of the edge, for the shapes whose builders read it.
     */
    public boolean cornerEnabled = false;
    public float cornerRadius = 0F;
    public String cornerRadiusLabel, cornerRadiusUnit;

    /**
     * Jagged outline: segment length and sideways deviation of a DiscretePathEffect; none while
     * deviation is 0.
     */
    public float deviation = 0F;
    public String deviationLabel, deviationUnit;
    public float length = 10F;
    public String lengthLabel, lengthUnit;

    public float blur = 0F;
    public String blurLabel, blurUnit;
    /**
     * 0–3: NORMAL, SOLID, INNER, OUTER.
     */
    public int blurType = 0;

    /**
     * Index into Paint.Join (MITER, ROUND, BEVEL) and Paint.Cap (BUTT, ROUND, SQUARE).
     */
    public boolean joinEnabled = true;
    public int joinType = 0;
    public boolean capEnabled = true;
    public int capType = 0;

    public BaseShape(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        strokeWidthLabel = context.getString(R.string.label_line_width);
        strokeWidthUnit = "";
        cornerRadiusLabel = context.getString(R.string.label_corner_round_rate);
        cornerRadiusUnit = "%";
        deviationLabel = context.getString(R.string.label_discrete_deviation);
        deviationUnit = "";
        lengthLabel = context.getString(R.string.label_interval);
        lengthUnit = "";
        blurLabel = context.getString(R.string.label_blur);
        blurUnit = "";
    }

    /**
     * Builds a new path in shape units.
     */
    public abstract void buildPath();

    /**
     * Moves the path so its bounds start at (0,0) and takes their size as the shape size.
     */
    public void finish() {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Matrix offset = new Matrix();
        offset.setTranslate(-bounds.left, -bounds.top);
        path.transform(offset);
        shapeWidth = bounds.width();
        shapeHeight = bounds.height();
    }

    /**
     * A closed polygon through the given {x, y} points.
     */
    public void addPolygon(float[][] points) {
        path = new Path();
        for (int i = 0; i < points.length; i++) {
            if (i == 0)
                path.moveTo(points[i][0], points[i][1]);
            else
                path.lineTo(points[i][0], points[i][1]);
        }
        path.close();
        finish();
    }

    /**
     * Continues path along source with a saw-tooth edge: every interval along source a point is
     * set deviation to the left of it, alternating with points on it. Ends on source's end point.
     */
    public void appendPath(Path path, Path source, float deviation, float interval) {
        PathMeasure measure = new PathMeasure(source, false);
        float[] pos = new float[2], tan = new float[2];
        boolean out = true;
        for (float d = interval; d < measure.getLength(); d += interval) {
            measure.getPosTan(d, pos, tan);
            float offset = out ? deviation : 0F;
            path.lineTo(pos[0] + tan[1] * offset, pos[1] - tan[0] * offset);
            out = !out;
        }
        measure.getPosTan(measure.getLength(), pos, tan);
        path.lineTo(pos[0], pos[1]);
    }

    /**
     * The built path, or null before the first buildPath().
     */
    public Path getSource() {
        return path;
    }

    public boolean keepRatio() {
        return keepRatio || fixAspectRatio == 1;
    }

    /**
     * A new paint for the current settings; line shapes are always stroked.
     */
    public Paint getPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(filled && !lineOnly ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * density);
        paint.setStrokeJoin(Paint.Join.values()[joinType]);
        paint.setStrokeCap(Paint.Cap.values()[capType]);
        if (blur > 0F) {
            BlurMaskFilter.Blur style = blurType == 1 ? BlurMaskFilter.Blur.SOLID
                    : blurType == 2 ? BlurMaskFilter.Blur.INNER
                    : blurType == 3 ? BlurMaskFilter.Blur.OUTER : BlurMaskFilter.Blur.NORMAL;
            paint.setMaskFilter(new BlurMaskFilter(blur * density, style));
        }
        if (deviation > 0F) {
            paint.setPathEffect(new DiscretePathEffect(length * density, deviation * density));
        }
        return paint;
    }

    public final float[] strokeWidthRange() {
        return new float[]{1F, 100F, 1F, strokeWidth};
    }

    public final float[] cornerRadiusRange() {
        return cornerEnabled ? new float[]{0F, 100F, 1F, cornerRadius} : null;
    }

    public final float[] deviationRange() {
        return new float[]{0F, 50F, 1F, deviation};
    }

    public final float[] lengthRange() {
        return new float[]{1F, 100F, 1F, length};
    }

    public final float[] blurRange() {
        return new float[]{0F, 100F, 1F, blur};
    }

    /**
     * Puts the slider and type settings back to their initial values.
     */
    public void reset() {
        strokeWidth = 5F;
        cornerRadius = 0F;
        deviation = 0F;
        length = 10F;
        blur = 0F;
        blurType = 0;
        joinType = 0;
        capType = 0;
        fixAspectRatio = 0;
    }

    @Override
    public BaseShape clone() {
        try {
            BaseShape copy = (BaseShape) super.clone();
            copy.path = path == null ? null : new Path(path);
            copy.matrix = new Matrix(matrix);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
