/*
 * Butter Knife binding for BaseSearchParametersActivity: it binds the list and placeholder views,
 * wires the back button to onBackClick and loads three strings from resources. unbind clears the
 * views and the click listener, then hands over to the parent binding.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity_ViewBinding;

public class BaseSearchParametersActivity_ViewBinding extends BaseSearchActivity_ViewBinding {

    private BaseSearchParametersActivity target;

    private View backView;

    public BaseSearchParametersActivity_ViewBinding(BaseSearchParametersActivity target) {
        // Without an explicit root view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BaseSearchParametersActivity_ViewBinding(BaseSearchParametersActivity target, View source) {
        // The parent binding fills the superclass fields before this class's own.
        super(target, source);

        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        target.emptyResultPlaceholder = Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'emptyResultPlaceholder'");
        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so onBackClick is not triggered
        // twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });

        Resources resources = source.getContext().getResources();
        target.selectVendor = resources.getString(R.string.topic_select_vendor);
        target.byPopular = resources.getString(R.string.popular_search);
        target.byName = resources.getString(R.string.alphabetically);


    }

    @Override
    public void unbind() {
        BaseSearchParametersActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.emptyResultPlaceholder = null;

        // The listener is removed so the back button no longer holds a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

        // The parent is unbound last, after this class's own fields.
        super.unbind();
    }
}
