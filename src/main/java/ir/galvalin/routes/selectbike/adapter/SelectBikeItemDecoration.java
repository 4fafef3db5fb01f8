/*
 * Decorates the bike list. Only the last row gets a bottom offset, and its size depends on whether
 * that row is a no-bike row or a bike row. When the list holds just one no-bike item, the area
 * below it is painted over with a white fill. getItemOffsets and onDrawOver both use
 * route_start_no_bike_bottom_margin, so the fill starts exactly where the offset ends. The paint
 * is created on first use and then reused.
 */
package ir.galvalin.routes.selectbike.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.routes.selectbike.adapter.model.NoBikeItem;
import ir.galvalin.routes.selectbike.adapter.view.BikeViewHolder;
import ir.galvalin.routes.selectbike.adapter.view.NoBikeViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class SelectBikeItemDecoration extends RecyclerView.ItemDecoration {
    @Nullable
    private Paint placeholderPaint = null;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        Resources resources = view.getResources();

        // An adapter must be set or requireNonNull throws; the last row is position itemCount - 1,
        // e.g. position 4 when there are 5 items.
        boolean lastPosition = viewHolder.getAdapterPosition() == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1;
        if (!lastPosition) {
            // All rows except the last get the default, empty offsets.
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        if (viewHolder instanceof NoBikeViewHolder) {
            outRect.set(0, 0, 0, resources.getDimensionPixelSize(R.dimen.route_start_no_bike_bottom_margin));
        } else if (viewHolder instanceof BikeViewHolder) {
            outRect.set(0, 0, 0, resources.getDimensionPixelSize(R.dimen.route_start_bike_separator_height));
        } else {
            // A last row of any other holder type gets no extra space.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        // The cast requires a PagedListAdapter; any other adapter type throws ClassCastException.
        PagedListAdapter<?, ?> adapter = (PagedListAdapter<?, ?>) parent.getAdapter();
        if (adapter == null) {
            return;
        }

        List<?> list = adapter.getCurrentList();
        if (list == null) {
            return;
        }

        if (list.size() == 1 && list.get(0) instanceof NoBikeItem) {
            // Fill the area below the single "no bike" item with the placeholder colour
            View view = Objects.requireNonNull(Objects.requireNonNull(parent.getLayoutManager()).getChildAt(0));

            Paint paint = getPlaceholderPaint(view.getContext());
            int bottomMargin = view.getResources().getDimensionPixelSize(R.dimen.route_start_no_bike_bottom_margin);
            // The rectangle spans the full width, from the item's bottom plus the margin down to
            // the bottom of the parent, and it is drawn over the children.
            c.drawRect(0, view.getBottom() + bottomMargin, parent.getWidth(), parent.getHeight(), paint);
        }
    }

    private Paint getPlaceholderPaint(@NonNull Context context) {
        // The colour is taken from the context given on the first call; later calls reuse that
        // paint unchanged.
        if (placeholderPaint == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.white));

            placeholderPaint = paint;
        }

        return placeholderPaint;
    }
}
