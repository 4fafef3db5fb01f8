/*
 * Binds the history icon of a top-search row holder on top of the base holder's bindings, and
 * clears it again on unbind.
 */
package ir.galvalin.search.top.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.search.base.views.BaseSearchAdapter$BaseSearchViewHolder_ViewBinding;

public class TopSearchAdapter$SearchViewHolder_ViewBinding extends BaseSearchAdapter$BaseSearchViewHolder_ViewBinding {
    private TopSearchAdapter.SearchViewHolder target;

    public TopSearchAdapter$SearchViewHolder_ViewBinding(TopSearchAdapter.SearchViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // The view is looked up by id and cast, so a row layout without icon_history fails here at
        // bind time.
        target.iconHistory = Utils.findRequiredViewAsType(source, R.id.icon_history, "field 'iconHistory'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopSearchAdapter.SearchViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, and this field is cleared before the
        // base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconHistory = null;

        super.unbind();
    }
}
