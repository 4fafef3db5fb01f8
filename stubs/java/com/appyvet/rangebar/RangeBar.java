// Stand-in for the material-range-bar library's RangeBar (com.appyvet.rangebar), which no registry
// serves at the API the app calls. A bar of ticks from tickStart to tickEnd, one tick each
// tickInterval, with a left and a right pin on ticks; the pins move by touch or by value, and each
// move is reported to the listener.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pinRadius;
    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex;
    private int rightIndex;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    /**
     * This constructor alone exists here, while the library also has one taking just a Context and
     * one with a default style. The attrs go only to View, so no range-bar attribute set in XML
     * (ticks, colours, sizes) takes effect, unlike the library, which reads its own attributes.
     * The scale comes only from the field defaults and the setters.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinRadius = dp(10);
        barPaint.setColor(0xFFCCCCCC);
        barPaint.setStrokeWidth(dp(2));
        selectionPaint.setColor(0xFF33B5E5);
        selectionPaint.setStrokeWidth(dp(4));
        rightIndex = getTickCount() - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** A new scale puts the pins at its two ends. */
    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        resetPins();
    }

    /** Each pin goes to the tick nearest its value, within the bar. */
    public void setRangePinsByValue(float leftValue, float rightValue) {
        int left = clamp(Math.round((leftValue - tickStart) / tickInterval));
        int right = clamp(Math.round((rightValue - tickStart) / tickInterval));
        setPins(Math.min(left, right), Math.max(left, right));
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
        invalidate();
    }

    private void setPins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, left, right, valueText(left), valueText(right));
        }
    }

    private int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    private String valueText(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float barLeft() {
        return getPaddingLeft() + pinRadius;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - pinRadius - barLeft();
    }

    private float xOf(int index) {
        int last = getTickCount() - 1;
        return barLeft() + (last == 0 ? 0 : barWidth() * index / last);
    }

    private int indexAt(float x) {
        return clamp(Math.round((x - barLeft()) / barWidth() * (getTickCount() - 1)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(pinRadius * 2 + dp(24)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, barPaint);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, selectionPaint);
        canvas.drawCircle(xOf(leftIndex), y, pinRadius, selectionPaint);
        canvas.drawCircle(xOf(rightIndex), y, pinRadius, selectionPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pin nearer the touch is dragged; on a tie, the one the touch lies beyond.
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex))
                        || (leftIndex == rightIndex && index < leftIndex);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched pin moves at once
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft && index != leftIndex) {
                    setPins(Math.min(index, rightIndex), rightIndex);
                } else if (!draggingLeft && index != rightIndex) {
                    setPins(leftIndex, Math.max(index, leftIndex));
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
