/*
 * Binds SearchViewHolder's search view by id and reads its padding and text size from resources.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SearchViewHolder_ViewBinding implements Unbinder {

    private SearchViewHolder target;


    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
        this.target = target;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        final Resources res = source.getContext().getResources();
        // getDimensionPixelSize turns the dimension into whole pixels for the current screen
        // density, rounding as Android does.
        target.padding = res.getDimensionPixelSize(R.dimen.padding);
        // This is a plain integer resource, not a dimension, so no density conversion applies.
        target.searchItemTextSize = res.getInteger(R.integer.search_item_text_size);
    }

    @Override
    public void unbind() {
        SearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the two resource numbers keep their values.
        target.searchView = null;
    }
}
