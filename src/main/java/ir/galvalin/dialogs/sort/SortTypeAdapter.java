/*
 * Shows a list of SortType rows, each with its sort name and a check mark that is visible only for
 * checked types. A tap on a row first reports that type to the listener. It then marks only the
 * tapped row as checked and redraws every row. The list passed in is stored and returned as is, so
 * checked flags set here are visible to whoever holds the same list.
 */
package ir.galvalin.dialogs.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class SortTypeAdapter extends RecyclerView.Adapter<SortTypeAdapter.ViewHolder> {

    private final List<SortType> sortTypes;
    private SortClickListener sortClickListener;

    public SortTypeAdapter(List<SortType> sortTypes) {
        this.sortTypes = sortTypes;
    }

    public void setSortClickListener(SortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_checked_dialog, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final SortType sortType = sortTypes.get(position);

        holder.name.setText(sortType.getSortName());
        // INVISIBLE rather than GONE keeps the check mark's space in the layout whether or not it
        // shows.
        holder.check.setVisibility(sortType.isChecked() ? View.VISIBLE : View.INVISIBLE);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset; in that case a tap only moves the check mark.
                if (sortClickListener != null) {
                    sortClickListener.onSortClick(sortType);
                }

                // The position is read at tap time rather than captured at bind time, so it
                // follows later moves. If it is -1 (no position), every row ends up unchecked.
                // Example: tapping the third row checks index 2 and clears every other index.
                for (int i = 0; i < sortTypes.size(); i++) {
                    sortTypes.get(i).setChecked(i == holder.getAdapterPosition());
                }
                // Every row is redrawn because the previously checked row may be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortTypes.size();
    }

    public List<SortType> getSortTypes() {
        return sortTypes;
    }

    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.layout)
        protected LinearLayout layout;

        @BindView(R.id.check)
        protected ImageView check;

        @BindView(R.id.name)
        protected TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SortClickListener {
        void onSortClick(SortType sortType);
    }
}
