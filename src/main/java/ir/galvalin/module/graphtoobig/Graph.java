package ir.galvalin.module.graphtoobig;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A view that displays a set of 2D data on a graph.
 */
public final class Graph extends View {
    /**
     * Each edge is NaN (0/0), which means "no minimum on this side". calculateDataBounds skips NaN
     * edges, so by default only the data itself sets the range.
     */
    @SuppressWarnings("PointlessArithmeticExpression")
    private static final RectF defaultMinDataBounds = new RectF(
            0.0f / 0.0f, 0.0f / 0.0f,
            0.0f / 0.0f, 0.0f / 0.0f
    );
    private List<PointF> points;
    private final RectF minDataBounds;
    private float[] renderPoints;
    private boolean wasLayedOut;
    private boolean wasDatasetChecked;
    private ColorStateList colorStateList;
    private float width;
    private float sensitivity;
    private final RectF bounds;
    private Paint paint;

    IListener listener;

    public interface IListener {
        public void onDataTooBig();
    }

    public Graph(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ctx, attrs, defStyleAttr, defStyleRes);

        points = Collections.emptyList();
        // This is a copy because setMinDataBounds changes minDataBounds in place, and the shared
        // static default must stay NaN.
        minDataBounds = new RectF(defaultMinDataBounds);
        renderPoints = null;
        wasLayedOut = false;
        wasDatasetChecked = false;
        bounds = new RectF();
        listener = null;

        init(ctx, attrs, defStyleAttr, defStyleRes);
    }

    public Graph(Context ctx) {
        this(ctx, null);
    }

    public Graph(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, R.attr.graphTooBigStyle);
    }

    public Graph(Context ctx, AttributeSet attrs, int defStyleAttr) {
        this(ctx, attrs, defStyleAttr, R.style.Widget_GraphTooBig);
    }

    private void init(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = ctx.obtainStyledAttributes(
                attrs, R.styleable.Graph, defStyleAttr, defStyleRes
        );

        // The color attribute must resolve through the style chain. If it does not, construction
        // fails here with a NullPointerException.
        colorStateList = Objects.requireNonNull(a.getColorStateList(R.styleable.Graph_color));
        width = a.getDimension(R.styleable.Graph_width, 0.0f);
        sensitivity = a.getDimension(R.styleable.Graph_sensitivity, 0.0f);

        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeMiter(width);

        updateColor();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A new drawable state (pressed, enabled and so on) picks the matching entry from the
        // color state list.
        updateColor();
    }

    private void updateColor() {
        paint.setColor(
                colorStateList.getColorForState(getDrawableState(), 0)
        );
    }

    /**
     * Sets the listener for when a dataset is too big to display.
     *
     * @param listener the listener
     */
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Assigns the given data points to this view.
     *
     * Will not check that x values of the points are monotonic. The points are not copied.
     *
     * @param newPoints the new data points
     */
    public void setPoints(List<PointF> newPoints) {
        // This compares identity only. Passing the same list again after changing its contents
        // neither re-checks nor re-renders, because the points are not copied.
        if (points == newPoints) return;
        wasDatasetChecked = false;
        points = newPoints;
        renderPoints = null; // Will be regenerated on next draw
        checkForBigDataset();
        invalidate();
    }

    private void checkXMonotonicity() {
        for (int i = 1; i < points.size(); i++) {
            if (points.get(i - 1).x >= points.get(i).x) {
                throw new IllegalArgumentException("identical or out of order x values");
            }
        }
    }

    /**
     * Assigns the lower bounds of the graph's data.
     *
     * <p>This is the lowest point that the graph view is willing to fit. Some datasets don't look
     * good when fitted to the entire height of the graph view area. One might want a larger
     * y value on the top side of the graph.</p>
     *
     * <p>Data bounds are <i>at least</i> these rect bounds; they may be smaller than those if some
     * point from the dataset is actually larger/smaller in either dimension.</p>
     *
     * @param newBounds the new minimum data bounds, or null to reset them
     */
    public void setMinDataBounds(RectF newBounds) {
        if (minDataBounds.equals(newBounds)) return;
        if (newBounds == null) {
            minDataBounds.set(defaultMinDataBounds);
        } else{
            minDataBounds.set(newBounds);
        }
        renderPoints = null; // Will be regenerated on next draw
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        wasLayedOut = true;

        // A new size changes the bounds width, so the density check has to run again.
        if (changed) {
            wasDatasetChecked = false;
            renderPoints = null; // Will be regenerated on next draw
        }

        // Bounds must be current before the check, because the check divides the bounds width.
        calculateBounds();

        checkForBigDataset();
    }

    /**
     * The check fires at most once per dataset or layout change, and only after a layout with a
     * listener set. Example: a width of 300px with 100 points gives 3px per point, so a
     * sensitivity of 4 triggers onDataTooBig.
     */
    private void checkForBigDataset() {
        if (listener != null && wasLayedOut) {
            if (!wasDatasetChecked) {
                // This avoids dividing by zero. The flag stays unset, so a later dataset is still
                // checked.
                if (points.size() == 0) return;

                if (bounds.width() / points.size() <= sensitivity) {
                    listener.onDataTooBig();
                }

                wasDatasetChecked = true;
            }
        }
    }

    private void calculateBounds() {
        // The drawing area is inset by the stroke width so lines stay inside the padding: half the
        // width on the left and right, the full width on the top and bottom.
        bounds.set(
                getPaddingLeft() + width / 2.0f,
                getPaddingTop() + width,
                getWidth() - getPaddingRight() - width / 2.0f,
                getHeight() - getPaddingBottom() - width
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderPoints == null) {
            regenerateRenderPoints();
        }
        // Fewer than two points produce an empty array, so nothing is drawn.
        if (renderPoints.length == 0) return;

        canvas.drawLines(renderPoints, paint);
    }

    private void regenerateRenderPoints() {
        if (points.size() < 2) {
            renderPoints = new float[0];
            return;
        }
        // Each segment takes four floats (x0, y0, x1, y1), and n points make n-1 segments. For
        // example, 5 points need 16 floats.
        renderPoints = new float[(points.size() - 1) * 4];

        RectF dataBounds = calculateDataBounds();
        PointF tmp = new PointF();

        // tmp carries the previous segment's end point into the next start, so each point is
        // translated only once.
        translateToBounds(bounds, dataBounds, points.get(0), tmp);

        for (int i = 0; i < points.size() - 1; i++) {
            renderPoints[i * 4] = tmp.x;
            renderPoints[i * 4 + 1] = tmp.y;

            translateToBounds(bounds, dataBounds, points.get(i + 1), tmp);

            renderPoints[i * 4 + 2] = tmp.x;
            renderPoints[i * 4 + 3] = tmp.y;
        }
    }

    private RectF calculateDataBounds() {
        // The start values are extremes so the first point replaces all four edges. top holds the
        // largest y and bottom the smallest, because y grows upward here.
        RectF dataBounds = new RectF(Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE);

        for (PointF point : points) {
            // RectF is a cartesian coordinate system
            dataBounds.left = Math.min(dataBounds.left, point.x);
            dataBounds.top = Math.max(dataBounds.top, point.y);
            dataBounds.right = Math.max(dataBounds.right, point.x);
            dataBounds.bottom = Math.min(dataBounds.bottom, point.y);
        }

        // Minimum bounds can only widen the data range, never narrow it. Edges that are NaN are
        // left to the data.
        if (!Float.isNaN(minDataBounds.left)) dataBounds.left = Math.min(minDataBounds.left, dataBounds.left);
        if (!Float.isNaN(minDataBounds.top)) dataBounds.top = Math.max(minDataBounds.top, dataBounds.top);
        if (!Float.isNaN(minDataBounds.right)) dataBounds.right = Math.max(minDataBounds.right, dataBounds.right);
        if (!Float.isNaN(minDataBounds.bottom)) dataBounds.bottom = Math.min(minDataBounds.bottom, dataBounds.bottom);

        return dataBounds;
    }

    private static void translateToBounds(RectF bounds, RectF dataBounds, PointF point, PointF tmp) {
        float xScale = bounds.width() / dataBounds.width();
        // dataBounds.height() is bottom minus top, which is negative, so yScale is negative. If
        // all points share one x or one y and no minimum applies, the matching width or height is
        // zero.
        float yScale = dataBounds.height() == 0 ? 0 : bounds.height() / dataBounds.height();

        tmp.x = bounds.left + (point.x - dataBounds.left) * xScale;
        // The smallest y maps to bounds.bottom, and larger y moves up the screen. Example: data y
        // from 0 to 10 in a view 0..100 tall gives yScale -10, so y=10 maps to 100 + 10*(-10) = 0.
        tmp.y = bounds.bottom + (point.y - dataBounds.bottom) * yScale;
    }
}
