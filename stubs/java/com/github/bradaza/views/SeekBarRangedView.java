// Stand-in for the rangedseekbar library's SeekBarRangedView (com.github.bradaza.views), which no
// registry serves. A bar from min to max with two thumbs marking the selected range; dragging a
// thumb reports the range while it moves and once more when it is let go. Its attributes are read
// through the library's R class given with the app.
package com.github.bradaza.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.bradaza.views.rangedseekbar.R;

public class SeekBarRangedView extends View {

    public interface OnSeekBarRangedChangeListener {
        void onChanged(SeekBarRangedView view, float minValue, float maxValue);

        void onChanging(SeekBarRangedView view, float minValue, float maxValue);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float min;
    private final float max;
    private final Drawable thumbNormal;
    private final Drawable thumbPressed;
    private float selectedMin;
    private float selectedMax;
    /** The thumb being dragged: -1 none, 0 the minimum one, 1 the maximum one. */
    private int pressedThumb = -1;
    private OnSeekBarRangedChangeListener listener;

    public SeekBarRangedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarRangedView);
        min = a.getFloat(R.styleable.SeekBarRangedView_min, 0);
        max = a.getFloat(R.styleable.SeekBarRangedView_max, 1);
        selectedMin = a.getFloat(R.styleable.SeekBarRangedView_currentMin, min);
        selectedMax = a.getFloat(R.styleable.SeekBarRangedView_currentMax, max);
        backgroundPaint.setColor(a.getColor(R.styleable.SeekBarRangedView_backgroundColor, 0xFFCCCCCC));
        progressPaint.setColor(a.getColor(R.styleable.SeekBarRangedView_progressColor, 0xFFB04BD8));
        backgroundPaint.setStrokeWidth(a.getDimension(R.styleable.SeekBarRangedView_backgroundHeight, dp(2)));
        progressPaint.setStrokeWidth(a.getDimension(R.styleable.SeekBarRangedView_progressHeight, dp(4)));
        Paint.Cap cap = a.getBoolean(R.styleable.SeekBarRangedView_rounded, false) ? Paint.Cap.ROUND : Paint.Cap.BUTT;
        backgroundPaint.setStrokeCap(cap);
        progressPaint.setStrokeCap(cap);
        int thumbs = a.getResourceId(R.styleable.SeekBarRangedView_thumbsResource, 0);
        thumbNormal = context.getDrawable(a.getResourceId(R.styleable.SeekBarRangedView_thumbNormalResource,
                thumbs != 0 ? thumbs : R.drawable.default_thumb));
        thumbPressed = context.getDrawable(a.getResourceId(R.styleable.SeekBarRangedView_thumbPressedResource,
                thumbs != 0 ? thumbs : R.drawable.default_thumb_pressed));
        a.recycle();
    }

    public void setOnSeekBarRangedChangeListener(OnSeekBarRangedChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the lower end of the selection, kept between min and the upper end; not reported. */
    public void setSelectedMinValue(float value) {
        selectedMin = Math.max(min, Math.min(value, selectedMax));
        invalidate();
    }

    /** Sets the upper end of the selection, kept between the lower end and max; not reported. */
    public void setSelectedMaxValue(float value) {
        selectedMax = Math.min(max, Math.max(value, selectedMin));
        invalidate();
    }

    private float thumbRadius() {
        return thumbNormal.getIntrinsicWidth() / 2f;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - thumbRadius() - barLeft();
    }

    private float xOf(float value) {
        return barLeft() + barWidth() * (value - min) / (max - min);
    }

    private float valueAt(float x) {
        float fraction = Math.max(0, Math.min(1, (x - barLeft()) / barWidth()));
        return min + fraction * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = thumbNormal.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, backgroundPaint);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, progressPaint);
        drawThumb(canvas, pressedThumb == 0 ? thumbPressed : thumbNormal, xOf(selectedMin), y);
        drawThumb(canvas, pressedThumb == 1 ? thumbPressed : thumbNormal, xOf(selectedMax), y);
    }

    private void drawThumb(Canvas canvas, Drawable thumb, float x, float y) {
        int halfWidth = thumb.getIntrinsicWidth() / 2;
        int halfHeight = thumb.getIntrinsicHeight() / 2;
        thumb.setBounds(Math.round(x) - halfWidth, Math.round(y) - halfHeight, Math.round(x) + halfWidth, Math.round(y) + halfHeight);
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; where both sit together, the one the touch lies beyond.
                float toMin = Math.abs(x - xOf(selectedMin));
                float toMax = Math.abs(x - xOf(selectedMax));
                pressedThumb = toMin < toMax || (toMin == toMax && x < xOf(selectedMin)) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = -1;
                invalidate();
                if (listener != null) listener.onChanged(this, selectedMin, selectedMax);
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        if (pressedThumb == 0) {
            setSelectedMinValue(valueAt(x));
        } else {
            setSelectedMaxValue(valueAt(x));
        }
        if (listener != null) listener.onChanging(this, selectedMin, selectedMax);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
