/*
 * Backs a RecyclerView of checkable road types, where each row shows an item's gray icon and name
 * on a check box that reflects the item's checked flag. RoadTypeItem is immutable, so toggling a
 * box replaces the list entry at the holder's position with a copy carrying the new flag. The same
 * list, read back through getItems, then holds the current selections. The adapter writes into the
 * list it was given, so that list must support set.
 */
package ir.galvalin.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.google.auto.value.AutoValue;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.app.Application;
import ir.galvalin.ui.ButterKnifeViewHolder;

import java.util.List;

public class RoadTypesDialogAdapter extends RecyclerView.Adapter<RoadTypesDialogAdapter.RoadTypesDialogViewHolder> {
    private final List<RoadTypeItem> items;

    /**
     * The list is stored as given, so each toggle also lands in the caller's list.
     */
    public RoadTypesDialogAdapter(List<RoadTypeItem> items) {
        this.items = items;
    }

    /**
     * Returns the live list, which reflects every toggle made so far.
     */
    List<RoadTypeItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RoadTypesDialogViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public RoadTypesDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_road_type_check, parent, false);
        // The lambda rebuilds the item at the reported position with the new flag instead of
        // mutating it.
        return new RoadTypesDialogViewHolder(view, (position, isChecked) -> items.set(position, items.get(position).withChecked(isChecked)));
    }

    @AutoValue
    public abstract static class RoadTypeItem {
        public static Builder builder() {
            return new AutoValue_RoadTypesDialogAdapter_RoadTypeItem.Builder();
        }

        public abstract RoadTypeWithResources roadTypeWithResources();

        public abstract boolean isChecked();

        /**
         * Builds a new item through toBuilder and leaves the receiver unchanged, so callers must
         * store the result.
         */
        public RoadTypeItem withChecked(boolean checked) {
            return toBuilder().setIsChecked(checked).build();
        }

        public abstract Builder toBuilder();

        @AutoValue.Builder
        abstract static class Builder {
            public abstract Builder setRoadTypeWithResources(RoadTypeWithResources roadTypeWithResources);

            public abstract Builder setIsChecked(boolean isChecked);

            public abstract RoadTypeItem build();
        }
    }

    final static class RoadTypesDialogViewHolder extends ButterKnifeViewHolder {
        private final IListener listener;
        @BindView(R.id.cb_line)
        CheckBox checkBox;

        RoadTypesDialogViewHolder(@NonNull View itemView, IListener listener) {
            super(itemView);
            this.listener = listener;
        }

        /**
         * The relative variant puts the icon on the start side, so it follows the layout
         * direction.
         */
        void bind(RoadTypeItem item) {
            this.checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(Application.getContext(), item.roadTypeWithResources().getGrayIconId()), null, null, null);
            this.checkBox.setText(itemView.getResources().getString(item.roadTypeWithResources().getNameStringId()));
            // When a recycled box holds a different state, setChecked fires the change listener,
            // which only writes this item's own flag back.
            this.checkBox.setChecked(item.isChecked());
        }

        @OnCheckedChanged(R.id.cb_line)
        void onCheckedChange(boolean isChecked) {
            // The adapter position picks which list entry the listener replaces.
            listener.onCheckedChange(getAdapterPosition(), isChecked);
        }

        interface IListener {
            void onCheckedChange(int position, boolean isChecked);
        }
    }
}
