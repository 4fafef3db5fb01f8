/*
 * RecyclerView adapter for the filter screen's checkbox rows. Each StatusItem holds a geo status
 * id, a label, an icon and a mutable checked flag. A click on a row or on its checkbox flips that
 * flag and passes the item to the listener, which applies it to the filter. The list is held by
 * reference, so the caller's items are the ones changed.
 */
package ir.galvalin.map.filter.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;

public class MapFilterAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {
    public interface IEventListener {
        void onStatusItemClick(StatusItem item);
    }

    /**
     * The checked flag is its only mutable field; clicks change it in place so it matches the
     * on-screen checkbox when the row is rebound.
     */
    public static class StatusItem implements IBaseAdapterItem {
        private final String title;
        private final int iconResource;
        private boolean isChecked;
        private final long geoStatusId;

        public StatusItem(long geoStatusId, String title, boolean checked, int icon) {
            this.geoStatusId = geoStatusId;
            this.title = title;
            this.isChecked = checked;
            this.iconResource = icon;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getIconResource() {
            return iconResource;
        }

        public long getGeoStatusId() {
            return geoStatusId;
        }

        @Override
        public int getViewType() {
            return DefaultRecyclerViewAdapter.VIEW_ITEM;
        }
    }

    private final ArrayList<StatusItem> items;

    private final IEventListener eventListener;

    public MapFilterAdapter(ArrayList<StatusItem> items, IEventListener eventListener) {
        this.items = items;
        this.eventListener = eventListener;
    }

    @Override
    public BaseSpannableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // RecyclerView's default getItemViewType returns 0 and this adapter does not override it,
        // so every row takes case 0; any other type returns null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_map_filter, parent, false);
                return new MapFilterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSpannableViewHolder holder, int position) {
        if (holder instanceof MapFilterViewHolder) {
            StatusItem item = items.get(position);
            MapFilterViewHolder viewHolder = (MapFilterViewHolder) holder;
            viewHolder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ArrayList<StatusItem> getItems() {
        return items;
    }

    public class MapFilterViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.title)
        protected TextView title;
        @BindView(R.id.checkbox)
        protected CheckBox checkBox;
        @BindView(R.id.icon)
        protected ImageView icon;

        @OnClick(R.id.root)
        protected void onItemClick() {
            // With no listener a row tap changes nothing, not even the item's flag.
            if(eventListener != null) {
                // The position is read at click time, so the item matches the row the holder
                // currently shows.
                StatusItem item = getItems().get(getAdapterPosition());
                item.setChecked(!item.isChecked);
                // A tap on the row body does not touch the checkbox, so it is set here to match
                // the flipped flag; for example, an unchecked crash row becomes checked both in
                // the item and on screen.
                checkBox.setChecked(item.isChecked);
                eventListener.onStatusItemClick(item);
            }
        }

        @OnClick(R.id.checkbox)
        protected void onCheckboxClick() {
            if(eventListener != null) {
                StatusItem item = getItems().get(getAdapterPosition());
                // The CheckBox has already toggled itself on this click, so only the item flag is
                // flipped to match.
                item.setChecked(!item.isChecked);
                eventListener.onStatusItemClick(item);
            }
        }

        public MapFilterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        private void bind(StatusItem item) {
            // State is set from the item on every bind, because holders are reused across rows.
            checkBox.setChecked(item.isChecked);
            title.setText(item.getTitle());
            icon.setImageResource(item.getIconResource());
        }
    }
}
