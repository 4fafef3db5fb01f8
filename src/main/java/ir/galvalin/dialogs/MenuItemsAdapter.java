/*
 * RecyclerView adapter listing MenuItem titles inside a MenuDialog: each row shows one title, and
 * tapping it runs that item's callback and then dismisses the dialog. Rows follow the given list's
 * order and size.
 */
package ir.galvalin.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class MenuItemsAdapter extends RecyclerView.Adapter<MenuItemsAdapter.MenuItemViewHolder> {

    private final List<MenuItem> items;
    private final MenuDialog dialog;

    public MenuItemsAdapter(List<MenuItem> items, MenuDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without being attached, because RecyclerView adds them to the parent
        // itself.
        return new MenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuItemViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.title)
        protected TextView title;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only the title is set here; the callback is looked up by position when the row is
         * tapped.
         */
        private void bind(MenuItem item) {
            title.setText(item.getTitle());
        }

        /**
         * The item is found by the holder's current adapter position, and its listener is called
         * without a null check, so every MenuItem needs one. Dismiss runs after the callback.
         */
        @OnClick(R.id.title)
        protected void onClick() {
            items.get(getAdapterPosition())
                    .getOnMenuItemClickListener()
                    .onMenuItemClick();
            dialog.dismiss();
        }
    }
}
