/*
 * Wraps an appcompat SearchView row and sizes the text of its inner edit field from an integer
 * resource. The constructor uses searchView and searchItemTextSize right after super returns, so
 * both must already be bound by then.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;

import ir.galvalin.R;

public class SearchViewHolder extends BaseSpannableViewHolder {
    @BindInt(R.integer.search_item_text_size) protected int searchItemTextSize;
    protected @BindDimen(R.dimen.padding) int padding;
    protected @BindView(R.id.search_view) SearchView searchView;
    protected final EditText searchSrcText;

    public SearchViewHolder(View itemView) {
        super(itemView);
        // The inner EditText is looked up by id inside the SearchView's own layout and may be
        // absent, hence the null check.
        this.searchSrcText = searchView.findViewById(R.id.search_src_text);
        if (searchSrcText != null) {
            // The int goes to TextView.setTextSize(float), which treats the value as scaled pixels
            // (sp).
            searchSrcText.setTextSize(searchItemTextSize);
        }
    }

    public int getPadding() {
        return padding;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public EditText getSearchSrcText() {
        return searchSrcText;
    }
}
