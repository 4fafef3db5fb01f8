// Stand-in for the badgeview library's QBadgeView (q.rorbin.badgeview), which no registry serves.
// Bound to a target view, it wraps the target in a frame and draws a number or a text at a corner
// of it, on a coloured circle or on a given drawable.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect badgeRect = new Rect();
    private Drawable badgeBackground;
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        textPaint.setColor(0xFFFFFFFF);
        backgroundPaint.setColor(0xFFE84E40);
        padding = dp(5);
    }

    /**
     * Puts a frame where the target was, holding the target and this badge above it.
     */
    public void bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setClipChildren(false);
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    /** A positive number is shown; zero or less hides the badge. */
    public void setBadgeNumber(int number) {
        // In the library a negative number shows a bare dot, and numbers above 99 show as 99+
        // unless exact mode is on. Here a negative number hides the badge like zero, and every
        // positive number is shown in full.
        badgeText = number > 0 ? String.valueOf(number) : null;
        invalidate();
    }

    public void setBadgeText(String text) {
        badgeText = text;
        invalidate();
    }

    public void hide(boolean animate) {
        // The animate flag is ignored, so the badge just disappears, where the library plays its
        // hide animation when asked to.
        setBadgeNumber(0);
    }

    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
    }

    public void setGravityOffset(float offset, boolean isDpValue) {
        setGravityOffset(offset, offset, isDpValue);
    }

    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
    }

    public void setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidate();
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
    }

    public void setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /** A drawable background replaces the coloured circle. */
    public void setBadgeBackground(Drawable drawable) {
        badgeBackground = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) return;
        float textHeight = textPaint.descent() - textPaint.ascent();
        int height = Math.round(textHeight + padding * 2);
        int width = Math.max(height, Math.round(textPaint.measureText(badgeText) + padding * 2));
        Gravity.apply(badgeGravity, width, height, new Rect(0, 0, getWidth(), getHeight()),
                Math.round(offsetX), Math.round(offsetY), badgeRect, getLayoutDirection());
        if (badgeBackground != null) {
            badgeBackground.setBounds(badgeRect);
            badgeBackground.draw(canvas);
        } else {
            float radius = height / 2f;
            canvas.drawRoundRect(badgeRect.left, badgeRect.top, badgeRect.right, badgeRect.bottom, radius, radius, backgroundPaint);
        }
        canvas.drawText(badgeText, badgeRect.exactCenterX(), badgeRect.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
