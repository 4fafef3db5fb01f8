/*
 * Reserves separatorSize pixels below each item the predicate accepts and paints a
 * separator-coloured rectangle there, inset by margins. The start and end margins are mapped to
 * left and right by layout direction. The predicate sees the adapter and the item's adapter
 * position. getItemOffsets and onDrawOver run the same test, so space and drawing stay in step.
 * onDrawOver resolves the margins again on every pass before drawing, and it is the only place the
 * two mutable margin fields are written.
 */
package ir.galvalin.ui.custom.recyclerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.util.Predicate;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.pair.Pair;

import java.util.Objects;

/**
 * Creates space and draws a separator line on the bottom
 * of a {@link RecyclerView.ViewHolder View} item.
 * the separator line can be drawn conditionally
 */
public final class ConditionalItemSeparatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Separator height in pixels; it is rounded for the offset and rounded up for the drawn bottom
     * edge.
     */
    private final float separatorSize;

    private final float startMargin;

    private final float endMargin;

    private final Paint separatorPaint;

    /**
     * Present only when a background colour was passed. It then paints a full-width strip under
     * the separator, which also fills the margin areas.
     */
    private final Optional<Paint> backgroundFixPaint;

    /**
     * Both margins are set by setupRtl at the start of each onDrawOver and stay 0 until the first
     * draw.
     */
    private float rightMargin;

    private float leftMargin;

    /**
     * Receives the adapter and an adapter position and decides whether that item gets space and a
     * separator.
     */
    private final Predicate<Pair<RecyclerView.Adapter, Integer>> condition;

    public ConditionalItemSeparatorDecoration(
            @Px float separatorSize,
            @ColorInt int separatorColor,
            @Px float startMargin,
            @Px float endMargin,
            @ColorInt Integer backgroundFixColor,
            Predicate<Pair<RecyclerView.Adapter, Integer>> shouldDraw) {
        this.separatorSize = separatorSize;
        this.separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.separatorPaint.setColor(separatorColor);
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        if (backgroundFixColor == null) {
            backgroundFixPaint = Optional.empty();
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(backgroundFixColor);
            backgroundFixPaint = Optional.of(paint);
        }
        // A null predicate accepts every item.
        if (shouldDraw == null) {
            this.condition = pair -> true;
        } else {
            this.condition = shouldDraw;
        }
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Reset first, so rejected or position-less items end up with no offset at all.
        outRect.set(0, 0, 0, 0);
        final int layoutPosition = parent.getChildLayoutPosition(view);
        final int adapterPosition = parent.getChildAdapterPosition(view);

        // Views lacking either position get no space, and the predicate is consulted only for real
        // positions.
        if (layoutPosition == RecyclerView.NO_POSITION
                || adapterPosition == RecyclerView.NO_POSITION
                || !condition.test(Pair.create(requireAdapter(parent), adapterPosition))) return;

        // Rounded to whole pixels, for example 1.5f gives 2 and 1.4f gives 1.
        outRect.bottom = Math.round(separatorSize);
    }

    @Override
    public void onDrawOver(
            @NonNull Canvas canvas,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        // Margins depend on the current direction, so they are resolved before any separator is
        // drawn.
        setupRtl(parent);

        final RecyclerView.LayoutManager llm = requireLayoutManager(parent);

        final int childCount = llm.getChildCount();
        if (childCount == 0) return;

        for (int i = 0; i < childCount; i++) {
            final int index = i;
            // Children whose adapter position is missing are skipped.
            getAdapterPosition(parent, i).ifPresent(adapterPosition -> {
                if (condition.test(Pair.create(requireAdapter(parent), adapterPosition))) {
                    // The child at this index was just found non-null by getAdapterPosition.
                    drawSeparator(canvas, parent, Objects.requireNonNull(llm.getChildAt(index)));
                }
            });
        }
    }

    /**
     * The margins for a {@link RecyclerView.ViewHolder View} item
     * on RTL is swapped compared to default LTR.
     */
    private void setupRtl(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // LTR
            this.leftMargin = startMargin;
            this.rightMargin = endMargin;
        } else {
            // RTL
            this.leftMargin = endMargin;
            this.rightMargin = startMargin;
        }
    }

    private void drawSeparator(Canvas canvas, RecyclerView recyclerView, View view) {
        // The cast relies on the child carrying RecyclerView.LayoutParams, as children of a
        // RecyclerView do.
        final RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) view.getLayoutParams());

        // draw separator at the bottom of a ViewHolder's View
        final int top = view.getBottom() + params.bottomMargin;
        // Rounding up keeps a fractional size from being cut short: top 100 with size 1.5 gives
        // bottom 102.
        final float bottom = (float) Math.ceil(top + separatorSize);
        // optional full-width background behind the separator
        backgroundFixPaint.ifPresent(paint ->
                canvas.drawRect(0, top, recyclerView.getWidth(), bottom, paint));
        // Drawn after the optional background so it sits on top of it.
        canvas.drawRect(leftMargin, top, recyclerView.getWidth() - rightMargin, bottom, separatorPaint);
    }

    private static RecyclerView.LayoutManager requireLayoutManager(RecyclerView recyclerView) {
        // Throws NullPointerException when no layout manager is set.
        return Objects.requireNonNull(recyclerView.getLayoutManager());
    }

    private static Optional<Integer> getAdapterPosition(RecyclerView recyclerView, int index) {
        // Maps the child at index to its adapter position. The result is empty when the child is
        // missing or reports NO_POSITION.
        return Optional.ofNullable(requireLayoutManager(recyclerView).getChildAt(index))
                .flapMap(childView -> {
                    final int adapterPosition = recyclerView.getChildAdapterPosition(childView);
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return Optional.empty();
                    } else {
                        return Optional.of(adapterPosition);
                    }
                });
    }

    private static RecyclerView.Adapter requireAdapter(RecyclerView recyclerView) {
        // Throws NullPointerException when no adapter is attached, which aborts both
        // getItemOffsets and onDrawOver.
        return Objects.requireNonNull(recyclerView.getAdapter());
    }
}
