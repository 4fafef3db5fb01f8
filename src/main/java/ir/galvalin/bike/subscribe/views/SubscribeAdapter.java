/*
 * Displays themes as checkable rows under one select-all row and keeps the two in sync. Tapping a
 * theme flips its subscribed flag, shows or hides its check mark and recomputes the select-all
 * row. Tapping select-all gives every theme that state and redraws the list. Each change is then
 * reported to the optional IEventListener. The list must hold the CheckAllThemes item at index 0.
 */
package ir.galvalin.bike.subscribe.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CheckViewHolder;

import java.util.List;

public class SubscribeAdapter extends DefaultRecyclerViewAdapter {

    /**
     * May be null; each callback checks for null before calling it.
     */
    private final IEventListener eventListener;

    /**
     * size goes to the base adapter unchanged; SubscribeActivity passes the response's count.
     */
    public SubscribeAdapter(List<IBaseAdapterItem> items, int size, IEventListener eventListener) {
        super(items, size);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_ITEM:
                View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);
                return new CheckViewHolder(convertView);
            case CHECK_ALL_ITEM:
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_themes, viewGroup, false);
                return new CheckAllThemesViewHolder(rootView);
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CheckViewHolder) {
            final CheckViewHolder checkViewHolder = (CheckViewHolder) viewHolder;
            // A row given a CheckViewHolder must hold a Theme at that position, or this cast
            // throws.
            final Theme theme = (Theme) getItems().get(position);
            Binder.bindCheckItem(theme.getName(), theme.isSubscribed(), checkViewHolder);
            // The listener is set again on every bind, so a recycled holder acts on the theme it
            // currently shows.
            checkViewHolder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    theme.setSubscribed(!theme.isSubscribed());
                    // INVISIBLE keeps the check mark's space in the layout, unlike GONE.
                    checkViewHolder.getCheck().setVisibility(theme.isSubscribed() ? View.VISIBLE : View.INVISIBLE);
                    // Example: with three themes, two of them subscribed, subscribing the third
                    // makes isAllSelected true and the header redraws checked; unsubscribing any
                    // one then makes it false again.
                    updateCheckAllThemes();
                    if (eventListener != null) {
                        eventListener.onThemeClick(theme);
                    }
                }
            });
        } else if (viewHolder instanceof CheckAllThemesViewHolder) {
            final CheckAllThemesViewHolder checkAllThemesViewHolder = (CheckAllThemesViewHolder) viewHolder;
            final CheckAllThemes checkAllThemes = (CheckAllThemes) getItems().get(position);
            checkAllThemesViewHolder.check.setChecked(checkAllThemes.isChecked);
            checkAllThemesViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the private field directly, since CheckAllThemes has no setter and
                    // the enclosing adapter can reach it.
                    checkAllThemes.isChecked = !checkAllThemes.isChecked();
                    checkAllThemesViewHolder.check.setChecked(checkAllThemes.isChecked);
                    // Pushes the header's state onto every theme, so unchecking select-all
                    // unsubscribes all of them, not only those changed earlier.
                    changeCheckState(checkAllThemes.isChecked());
                    if (eventListener != null) {
                        eventListener.onAllThemeClick(checkAllThemes.isChecked);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    private void changeCheckState(boolean isChecked) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Theme) {
                ((Theme) getItems().get(i)).setSubscribed(isChecked);
            }
        }
        // Redraws every row, since any theme's check mark may have changed.
        notifyDataSetChanged();
    }

    private void updateCheckAllThemes() {
        ((CheckAllThemes) getItems().get(0)).isChecked = isAllSelected(getItems());
        notifyItemChanged(0);
    }

    /**
     * Returns true only when no Theme in the list is unsubscribed. Items that are not Themes are
     * skipped, so a list holding only the header, or an empty list, counts as all selected.
     */
    public static boolean isAllSelected(List<IBaseAdapterItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Theme && !((Theme) items.get(i)).isSubscribed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the select-all row's tap area and checkbox;
     * SubscribeAdapter$CheckAllThemesViewHolder_ViewBinding fills these fields.
     */
    public class CheckAllThemesViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.layout)
        protected View layout;

        @BindView(R.id.check)
        protected CheckBox check;

        public CheckAllThemesViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header item of the list. isChecked is the select-all state that onBindViewHolder and
     * updateCheckAllThemes both read and write.
     */
    public static class CheckAllThemes implements IBaseAdapterItem {

        private boolean isChecked;

        public CheckAllThemes(boolean isAllSelected) {
            this.isChecked = isAllSelected;
        }

        @Override
        public int getViewType() {
            return CHECK_ALL_ITEM;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    /**
     * onThemeClick gets the theme after its flag has already been flipped, and onAllThemeClick
     * gets the new state after every theme has been updated.
     */
    public interface IEventListener {
        void onThemeClick(Theme theme);

        void onAllThemeClick(boolean isChecked);
    }
}
