/*
 * Shows the selected filter entries as rows and removes a row when it is tapped. The adapter keeps
 * the caller's list itself and removes from it in place, so the caller sees the removal. The
 * listener, if set, is told of the removed entry after the list is updated.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class SelectedFilterSearchAdapter extends RecyclerView.Adapter<SelectedFilterSearchAdapter.ViewHolder> {
    public interface ItemClickListener {
        void onSelectedItemClick(String name);
    }

    private final List<String> items;
    private final ItemClickListener itemClickListener;

    public SelectedFilterSearchAdapter(List<String> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_selected, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = items.get(position);
        // Items are stored as "id;name", only the name part is shown
        holder.name.setText(item.substring(item.indexOf(";") + 1));
        holder.layout.setOnClickListener(v -> {
            // The position is read when the click arrives rather than at bind time, because
            // earlier removals shift rows. NO_POSITION means the row is no longer laid out in the
            // adapter, so the tap is ignored.
            int removedPosition = holder.getAdapterPosition();
            if (removedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            items.remove(removedPosition);
            notifyItemRemoved(removedPosition);
            // Asks RecyclerView to rebind the rows from the removed position onward.
            notifyItemRangeChanged(removedPosition, items.size());
            holder.getAdapterPosition();
            if (itemClickListener != null){
                // The listener gets the full stored entry, id part included, not the displayed
                // name.
                itemClickListener.onSelectedItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends BaseSpannableViewHolder{
        @BindView(R.id.layout)
        protected LinearLayout layout;
        @BindView(R.id.name)
        protected TextView name;
        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
