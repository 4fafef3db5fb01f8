/*
 * Draws a semicircular angle gauge: a FrameLayout that inflates three labels and an angle text,
 * then paints ticks along a half-ellipse and an indicator line over them. init reads dimensions
 * and styled attributes, builds the tick and indicator paints, sets the angle, computes label
 * baselines and only then adds tick padding, because the extra bottom padding depends on those
 * baselines. The padding getters subtract that extra padding again. onLayout recomputes the tick
 * bounds, and onDraw highlights every tick between vertical and the indicator. Only the angle is
 * carried through saved instance state.
 */
package ir.galvalin.module.angleview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.galvalin.module.angleview.databinding.ViewAngleBinding;

public final class AngleView extends FrameLayout {

  private ViewAngleBinding binding;
  private float tickLength;
  private float tickWidth;
  private float indicatorLength;
  private int tickCount;
  private int angleDegrees;
  private Paint indicatorPaint;
  private Paint ticksPaint;
  /**
   * Larger font-metrics bottom of the angle and left label typefaces. It sets the labels'
   * last-baseline-to-bottom height and lifts the tick arc above the labels.
   */
  private float bottomLabelsTypefaceBottom;
  /**
   * Half-ellipse frame for the ticks; its bottom edge is the arc's centre line, and it is rebuilt
   * on every layout.
   */
  private RectF tickSemicircleBounds = new RectF();

  public AngleView(@NonNull final Context context) {
    this(context,null);
  }

  public AngleView(@NonNull final Context context,
      @Nullable final AttributeSet attrs) {
    this(context, attrs, R.attr.angleViewStyle);
  }

  public AngleView(@NonNull final Context context,
      @Nullable final AttributeSet attrs,
      final int defStyleAttr) {
    this(context, attrs, defStyleAttr, R.style.Widget_AngleView);
  }

  @TargetApi(21)
  public AngleView(@NonNull final Context context,
      @Nullable final AttributeSet attrs,
      final int defStyleAttr,
      final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  private void init(@NonNull final Context context,
      @Nullable final AttributeSet attrs,
      final int defStyleAttr,
      final int defStyleRes) {
    // Inflates the layout's views directly into this FrameLayout, which acts as the binding root.
    binding = ViewAngleBinding.inflate(LayoutInflater.from(context),
        this
    );
    tickLength = getResources().getDimension(R.dimen.tick_length);
    tickWidth = getResources().getDimension(R.dimen.tick_width);
    indicatorLength =
        getResources().getDimension(R.dimen.indicator_length);
    final float indicatorWidth =
        getResources().getDimension(R.dimen.indicator_width);

    final TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.AngleView,
        defStyleAttr,
        defStyleRes
    );

    final CharSequence leftLabel = a.getText(R.styleable.AngleView_left_label);
    final CharSequence rightLabel = a.getText(R.styleable.AngleView_right_label);
    final CharSequence mainLabel = a.getText(R.styleable.AngleView_main_label);
    // Every colour defaults to transparent, so an unstyled view draws invisible ticks and an
    // invisible indicator.
    final int angleTextColor = a.getColor(R.styleable.AngleView_angle_text_color,
        Color.TRANSPARENT
    );
    final int indicatorColor = a.getColor(R.styleable.AngleView_indicator_color,
        Color.TRANSPARENT
    );
    final int labelsColor = a.getColor(R.styleable.AngleView_labels_color,
        Color.TRANSPARENT
    );
    final int ticksColor = a.getColor(R.styleable.AngleView_ticks_color,
        Color.TRANSPARENT
    );
    final int angleDegrees = a.getInteger(R.styleable.AngleView_angle_degrees, 0);
    // With the default of 0 ticks, drawTicks draws only the indicator line.
    tickCount = a.getInteger(R.styleable.AngleView_tick_count, 0);

    a.recycle();

    binding.leftLabel.setText(leftLabel);
    binding.rightLabel.setText(rightLabel);
    binding.angleLabel.setText(mainLabel);
    binding.angleText.setTextColor(angleTextColor);

    indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    indicatorPaint.setColor(indicatorColor);
    indicatorPaint.setStrokeWidth(indicatorWidth);
    binding.leftLabel.setTextColor(labelsColor);
    binding.rightLabel.setTextColor(labelsColor);
    binding.angleLabel.setTextColor(labelsColor);
    ticksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ticksPaint.setColor(ticksColor);
    ticksPaint.setStrokeWidth(tickWidth);

    // setupLabelBaselines must run before setPaddingForTicks, because getExtraPaddingBottom reads
    // bottomLabelsTypefaceBottom.
    setAngleDegrees(angleDegrees);
    setupLabelBaselines();
    setPaddingForTicks();

    // ViewGroups skip onDraw by default; without this call no ticks are painted.
    setWillNotDraw(false);
  }

  // region Ticks padding implementation

  @Override
  public int getPaddingLeft() {
    // Reports the padding without the tick padding added by setPaddingForTicks. A value read here
    // and passed back to setPadding therefore does not grow on each round trip.
    return super.getPaddingLeft() - getExtraPadding();
  }

  @Override
  public int getPaddingTop() {
    return super.getPaddingTop() - getExtraPadding();
  }

  @Override
  public int getPaddingRight() {
    return super.getPaddingRight() - getExtraPadding();
  }

  @Override
  public int getPaddingBottom() {
    return super.getPaddingBottom() - getExtraPaddingBottom();
  }

  @TargetApi(17)
  @Override
  public int getPaddingStart() {
    return super.getPaddingStart() - getExtraPadding();
  }

  @TargetApi(17)
  @Override
  public int getPaddingEnd() {
    return super.getPaddingEnd() - getExtraPadding();
  }

  @Override
  public void setPadding(final int left,
      final int top,
      final int right,
      final int bottom) {
    // Stores the caller's values, then adds the extra on top. For example, left 8 with
    // ticks_padding 12 is stored as 20, but getPaddingLeft still returns 8.
    super.setPadding(left, top, right, bottom);
    setPaddingForTicks();
  }

  @TargetApi(17)
  @Override
  public void setPaddingRelative(final int start,
      final int top,
      final int end,
      final int bottom) {
    super.setPaddingRelative(start, top, end, bottom);
    setPaddingForTicks();
  }

  private void setupLabelBaselines() {
    // For example, bottoms of 5.2 and 5.6 give 5.6, which rounds to 6 for all three labels, so
    // their last baselines line up.
    bottomLabelsTypefaceBottom = Math.max(
        getTypefaceBottomFor(binding.angleLabel),
        getTypefaceBottomFor(binding.leftLabel)
    );
    final int paddingBottom = Math.round(bottomLabelsTypefaceBottom);
    binding.angleLabel.setLastBaselineToBottomHeight(paddingBottom);
    binding.leftLabel.setLastBaselineToBottomHeight(paddingBottom);
    binding.rightLabel.setLastBaselineToBottomHeight(paddingBottom);
  }

  private float getTypefaceBottomFor(final TextView textView) {
    // A fresh Paint keeps its default text size rather than the label's, so the result depends
    // only on the typeface.
    final Paint paint = new Paint();
    paint.setTypeface(textView.getTypeface());
    return paint.getFontMetrics().bottom;
  }

  private void setPaddingForTicks() {
    final int padding = getExtraPadding();
    final int extraBottom = getExtraPaddingBottom();
    // Uses the super getters to read the stored padding, since this class's getters would subtract
    // the extra.
    super.setPadding(super.getPaddingLeft() + padding,
        super.getPaddingTop() + padding,
        super.getPaddingRight() + padding,
        super.getPaddingBottom() + extraBottom
    );
  }

  private int getExtraPadding() {
    return getResources().getDimensionPixelOffset(R.dimen.ticks_padding);
  }

  private int getExtraPaddingBottom() {
    // Adds only what half a tick's stroke needs beyond the font bottom. For example, tickWidth 6
    // and bottom 2.4 give round(3 - 2.4) = 1; a bottom of 3 or more gives 0.
    return Math.round(Math.max(0.f, Math.round(tickWidth/2) - bottomLabelsTypefaceBottom));
  }

  // endregion

  // region Lifecycle

  @Override
  protected void onLayout(final boolean changed,
      final int left,
      final int top,
      final int right,
      final int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    calculateSemicircleBounds();
  }

  private void calculateSemicircleBounds() {
    // Left, top and right use the caller's padding, so the arc reaches into the tick padding. The
    // bottom starts from the full stored padding and rises by the font bottom plus half a tick
    // width, so a horizontal tick's stroke ends at the labels' font bottom.
    tickSemicircleBounds.set(getPaddingLeft(),
        getPaddingTop(),
        getWidth() - getPaddingRight(),
        getHeight() - super.getPaddingBottom() - bottomLabelsTypefaceBottom - tickWidth/2
    );
  }

  @Override
  protected void onDraw(@NonNull final Canvas canvas) {
    super.onDraw(canvas);
    drawTicks(canvas);
  }

  private void drawTicks(@NonNull final Canvas canvas) {
    // Adding 90 makes 0 degrees point straight up, and positive angles lean left. Ticks run from 0
    // (right) to PI (left); five ticks sit at 0, PI/4, PI/2, 3PI/4 and PI.
    final double a1 = Math.toRadians(angleDegrees + 90);
    for (int i = 0; i < tickCount; i++) {
      final double a2 = (double) i / (tickCount - 1) * Math.PI;
      // A tick is highlighted when it lies between vertical and the indicator on the indicator's
      // side. For example, -60 degrees gives a1 = PI/6, which highlights the ticks at PI/4 and
      // PI/2.
      final boolean aligned1 = (a1 <= Math.PI/2 && a2 <= Math.PI/2 && a2 >= a1);
      final boolean aligned2 = (a1 >= Math.PI/2 && a2 >= Math.PI/2 && a2 <= a1);
      drawTick(canvas,
          a2,
          aligned1 || aligned2 ? indicatorPaint : ticksPaint,
          tickLength
      );
    }
    // Draw indicator line
    drawTick(canvas, a1, indicatorPaint,  indicatorLength);
  }

  private void drawTick(@NonNull final Canvas canvas,
      final double radians,
      @NonNull final Paint paint,
      final float length) {
    // tickOffset centres a shorter tick inside the indicator's radial span. For example,
    // indicatorLength 40 and tick length 20 give offset 10, so the tick covers 30 to 10 pixels in
    // from the edge while the indicator covers 40 to 0. Length is subtracted separately from each
    // ellipse radius.
    final double maxRadius = indicatorLength;
    final double cosAngle = Math.cos(radians);
    final double sinAngle = Math.sin(radians);
    final float cx = tickSemicircleBounds.centerX();
    final float cy = tickSemicircleBounds.bottom;
    final double tickOffset = (maxRadius - length)*0.5;
    final double radiusX = tickSemicircleBounds.width()/2 - tickOffset;
    final double radiusY = tickSemicircleBounds.height() - tickOffset;
    canvas.drawLine(cx + (float) ((radiusX - length)*cosAngle),
        cy - (float) ((radiusY - length)*sinAngle),
        cx + (float) (radiusX*cosAngle),
        cy - (float) (radiusY*sinAngle),
        paint
    );
  }

  // endregion

  public void setAngleDegrees(final int angleDegrees) {
    this.angleDegrees = angleDegrees;
    // The text shows the absolute value; only the indicator's side tells the sign.
    binding.angleText.setText(getResources().getString(R.string.degrees,
        Math.abs(angleDegrees)
    ));
    invalidate();
  }

  public void setAngleRadians(final double angleRadians) {
    // Rounds to whole degrees; for example, 0.5 rad is about 28.65 degrees, which becomes 29.
    setAngleDegrees((int) Math.round(Math.toDegrees(angleRadians)));
  }

  // region Instance State

  @Override
  protected Parcelable onSaveInstanceState() {
    // Labels and colours come back from attributes on recreation, so only the angle is saved.
    return new State(super.onSaveInstanceState(), angleDegrees);
  }

  @Override
  protected void onRestoreInstanceState(final Parcelable state) {
    // The cast expects the state produced by onSaveInstanceState above.
    final State ss = (State) state;
    super.onRestoreInstanceState(ss.getSuperState());
    setAngleDegrees(ss.getAngleDegrees());
  }

  public static class State extends View.BaseSavedState {
    private int angleDegrees;

    public State() {
      super((Parcelable) null);
    }

    public State(final Parcelable parcelable,
        final int angleDegrees) {
      super(parcelable);
      this.angleDegrees = angleDegrees;
    }

    public State(@NonNull final Parcel in) {
      super(in);
      // Reads the angle after super(in) has consumed the base data, matching the write order in
      // writeToParcel.
      angleDegrees = in.readInt();
    }

    public static final Parcelable.Creator<State> CREATOR =
        new Parcelable.Creator<State>() {

          @NonNull
          @Override
          public State createFromParcel(@NonNull final Parcel in) {
            return new State(in);
          }

          @NonNull
          @Override
          public State[] newArray(final int i) {
            return new State[i];
          }
        };

    @Override
    public void writeToParcel(@NonNull final Parcel out,
        final int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(angleDegrees);
    }

    public int getAngleDegrees() {
      return angleDegrees;
    }
  }

  // endregion
}
