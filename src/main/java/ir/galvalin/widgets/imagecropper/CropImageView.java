/*
 * Keeps the crop window in unturned bitmap pixels and rebuilds the bitmap-to-view matrix before
 * each draw and each touch, so the window is mapped to the screen for drawing and hit tests and
 * mapped back through the inverse after each drag step. A touch down decides which edges follow
 * the finger: only the edges or corner in reach, all four when the touch is inside the window, or
 * none, in which case the gesture is not taken. Turning the image or setting a new bitmap requests
 * a new layout, because a wrapped height depends on the turned aspect ratio. Until setImageBitmap
 * has been called, the window methods return null or do nothing, and draws and touches are
 * ignored.
 */
package ir.galvalin.widgets.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap, turned by a multiple of 90 degrees and fitted into the view, with a crop window
 * that is moved by dragging inside it and resized by dragging its edges or corners. The window is
 * kept in the bitmap's own (unturned) pixels; getCroppedImage cuts it out and turns it.
 */
public class CropImageView extends View {

    private static final int SHADE_COLOR = 0x99000000;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * How far, in view pixels, a touch may be from an edge and still grab it: 24dp, e.g. 72px at
     * density 3.
     */
    private final float touchRadius;
    /**
     * Smallest side of the window on screen while resizing: 48dp, e.g. 144px at density 3;
     * moveWindow lowers it to the shown image's size when the image is smaller.
     */
    private final float minWindowSize;

    private Bitmap bitmap;
    /**
     * Clockwise turn kept in 0..359 by setRotatedDegrees; setImageBitmap resets it to 0.
     */
    private int rotatedDegrees;
    /**
     * The crop window in bitmap pixels.
     */
    private final RectF cropRect = new RectF();
    /**
     * Bitmap pixels to view pixels.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Rebuilt together with displayMatrix in updateMatrix; it turns a dragged window in view
     * pixels back into bitmap pixels.
     */
    private final Matrix inverseMatrix = new Matrix();

    /**
     * Which edges follow the finger in the current gesture; all four set means the whole window
     * moves.
     */
    private boolean dragLeft;
    private boolean dragTop;
    private boolean dragRight;
    private boolean dragBottom;
    /**
     * Set on ACTION_DOWN when the gesture was taken; moves are ignored while it is false.
     */
    private boolean dragging;
    /**
     * Last finger position in view pixels, so each move applies only the change since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minWindowSize = 2 * touchRadius;
        shadePaint.setColor(SHADE_COLOR);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /**
     * Shows a new bitmap, unturned, with the window over all of it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotatedDegrees = 0;
        // The bitmap must not be null, since its size sets the first window.
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A new layout is needed because a wrapped height depends on the bitmap's aspect ratio.
        requestLayout();
        invalidate();
    }

    /**
     * The window in bitmap pixels, or null without a bitmap.
     */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        // Rounds to the nearest whole pixels, e.g. left 10.4 becomes 10 and right 99.6 becomes
        // 100.
        cropRect.round(rect);
        return rect;
    }

    /**
     * Sets the window in bitmap pixels; the part outside the bitmap is dropped.
     */
    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        cropRect.set(rect);
        // intersect clips the window to the bitmap, e.g. (90, 70, 150, 120) on a 100x80 bitmap
        // becomes (90, 70, 100, 80); it returns false when nothing overlaps, e.g. (200, 0, 300,
        // 50), and then the window covers the whole bitmap.
        if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    /**
     * Turns the shown image to the given angle (clockwise, a multiple of 90), e.g. -90 gives 270.
     */
    public void setRotatedDegrees(int degrees) {
        // The second modulo keeps negative input in range: -450 % 360 is -90, +360 gives 270, and
        // % 360 leaves 270; 450 gives 90.
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        requestLayout();
        invalidate();
    }

    public void rotateImage(int degrees) {
        // Adds to the current turn, e.g. 270 + 180 = 450, which is stored as 90.
        setRotatedDegrees(rotatedDegrees + degrees);
    }

    /**
     * The window's pixels, turned as shown; null without a bitmap.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        Matrix rotation = new Matrix();
        rotation.setRotate(rotatedDegrees);
        // Cuts the window from the unturned bitmap and turns the piece with the matrix, with
        // filtering on. Each side is at least 1, because createBitmap rejects a zero size such as
        // a window that rounds to 0 pixels wide.
        return Bitmap.createBitmap(bitmap, rect.left, rect.top,
                Math.max(1, rect.width()), Math.max(1, rect.height()), rotation, true);
    }

    private boolean isTurnedSideways() {
        // True at 90 and 270, where the shown width is the bitmap's height.
        return rotatedDegrees % 180 != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an EXACTLY height spec, or without a bitmap, the offered size is used as it is.
        if (bitmap != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Wrapping: as tall as the turned image is at full width, within what is offered.
            int shownWidth = isTurnedSideways() ? bitmap.getHeight() : bitmap.getWidth();
            int shownHeight = isTurnedSideways() ? bitmap.getWidth() : bitmap.getHeight();
            // The long keeps width * height from overflowing int. E.g. width 1080 and a 4000x3000
            // bitmap turned 90: shown 3000 wide and 4000 high, so wanted = 1080 * 4000 / 3000 =
            // 1440; under AT_MOST 1200 the height becomes 1200.
            int wanted = (int) ((long) width * shownHeight / shownWidth);
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private void updateMatrix() {
        // Reset first, so the early return leaves the identity matrix.
        displayMatrix.reset();
        // A zero view size would give scale 0, and such a matrix has no inverse.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Turning about the bitmap's centre can move the image to negative coordinates; mapRect
        // gives the turned bounds, whose top-left is then shifted to the origin.
        displayMatrix.postRotate(rotatedDegrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        displayMatrix.mapRect(turned);
        // Fit-inside scale, the smaller of the two ratios: e.g. a turned 3000x4000 image in a
        // 1080x1600 view gives min(0.36, 0.4) = 0.36.
        float scale = Math.min(getWidth() / turned.width(), getHeight() / turned.height());
        displayMatrix.postTranslate(-turned.left, -turned.top);
        displayMatrix.postScale(scale, scale);
        // Centres the scaled image, with equal margins on the side it does not fill.
        displayMatrix.postTranslate((getWidth() - turned.width() * scale) / 2f,
                (getHeight() - turned.height() * scale) / 2f);
        displayMatrix.invert(inverseMatrix);
    }

    private RectF toView(RectF bitmapRect) {
        RectF rect = new RectF(bitmapRect);
        displayMatrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Rebuilt on every draw, since the view size or the turn may have changed since the last
        // one.
        updateMatrix();
        canvas.drawBitmap(bitmap, displayMatrix, bitmapPaint);
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        RectF window = toView(cropRect);
        // Shades the image outside the window.
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        // The side strips span only the window's height, so they do not overlap the top and bottom
        // strips.
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Rebuilt here as well, so hit tests use the current size and turn.
        updateMatrix();
        RectF window = toView(cropRect);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An edge counts only within touchRadius of the window's span, so a touch level
                // with an edge but far beyond the window's ends does not grab it.
                boolean nearRows = y > window.top - touchRadius && y < window.bottom + touchRadius;
                boolean nearColumns = x > window.left - touchRadius && x < window.right + touchRadius;
                dragLeft = nearRows && Math.abs(x - window.left) < touchRadius;
                // When both side edges are in reach, as on a narrow window, the left one wins; the
                // top one wins over the bottom one in the same way.
                dragRight = nearRows && !dragLeft && Math.abs(x - window.right) < touchRadius;
                dragTop = nearColumns && Math.abs(y - window.top) < touchRadius;
                dragBottom = nearColumns && !dragTop && Math.abs(y - window.bottom) < touchRadius;
                boolean onEdge = dragLeft || dragRight || dragTop || dragBottom;
                // A touch outside the window and away from its edges returns false, so this view
                // gets no more events of that gesture.
                dragging = onEdge || window.contains(x, y);
                if (!onEdge) {
                    // Inside the window: the whole window moves.
                    dragLeft = dragRight = dragTop = dragBottom = dragging;
                }
                lastX = x;
                lastY = y;
                if (dragging) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // window is already in view pixels; moveWindow edits it in place and stores it
                // back in bitmap pixels.
                moveWindow(window, x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The edge flags stay as they are; the next ACTION_DOWN sets all of them again.
                dragging = false;
                return true;
        }
        return false;
    }

    /**
     * Moves the grabbed edges by the finger's shift, within the image and no smaller than
     * minWindowSize on screen.
     */
    private void moveWindow(RectF window, float dx, float dy) {
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        boolean moveAll = dragLeft && dragRight && dragTop && dragBottom;
        if (moveAll) {
            // The shift is clamped so the window stays inside the image, e.g. window left 30,
            // image left 20 and dx -50 give dx = max(-10, -50) = -10.
            dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
            dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
            window.offset(dx, dy);
        } else {
            // The minimum is capped at the image's size, so a small image can still be cropped,
            // e.g. minWindowSize 144 in an image 100 wide gives minWidth 100.
            float minWidth = Math.min(minWindowSize, image.width());
            float minHeight = Math.min(minWindowSize, image.height());
            // Each grabbed edge stays inside the image and at least the minimum from the opposite
            // edge, e.g. left 50, right 300, minWidth 144 and dx +200 give left = min(156, 250) =
            // 156.
            if (dragLeft) window.left = Math.max(image.left, Math.min(window.right - minWidth, window.left + dx));
            if (dragRight) window.right = Math.min(image.right, Math.max(window.left + minWidth, window.right + dx));
            if (dragTop) window.top = Math.max(image.top, Math.min(window.bottom - minHeight, window.top + dy));
            if (dragBottom) window.bottom = Math.min(image.bottom, Math.max(window.top + minHeight, window.bottom + dy));
        }
        // Maps back through the inverse; at 90 or 270 the sides swap, and the bounding box that
        // mapRect returns is the rectangle itself for turns by multiples of 90.
        inverseMatrix.mapRect(window);
        cropRect.set(window);
        // The float round trip can land just outside the bitmap; intersect trims that.
        cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }
}
