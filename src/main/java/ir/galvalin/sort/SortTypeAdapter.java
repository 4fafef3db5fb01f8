/*
 * RecyclerView adapter that shows one row per SortType in the list it is given, inflating
 * item_checked_dialog for each row. Every bind writes the name, shows the check icon for checked
 * entries and sets a click listener that reports that entry to the registered SortClickListener.
 * The list is held by reference, so check changes made elsewhere appear only after the rows are
 * bound again.
 */
package ir.galvalin.sort;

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

    public void setSortClickListener(SortClickListener sortClickListener) { this.sortClickListener = sortClickListener; }

    @Override
    public SortTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checked_dialog, parent, false);
        return new SortTypeAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortType sortType = sortTypes.get(position);
        holder.name.setText(sortType.getName());
        // INVISIBLE rather than GONE keeps the icon's space in the row when it is hidden.
        holder.check.setVisibility(sortType.isChecked()?View.VISIBLE:View.INVISIBLE);
        // A new listener is set on every bind, so a recycled row reports the entry for its current
        // position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is registered are ignored.
                if (sortClickListener != null)
                    sortClickListener.onSortClick(sortType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortTypes.size();
    }

    public interface SortClickListener {
        void onSortClick(SortType sortType);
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
}
