/*
 * Fills the activity's annotated fields from its layout and resources and wires the close button,
 * then undoes all of it on unbind. The parent binding runs first, so base search views are bound
 * before these, and it is released last in unbind.
 */
package ir.galvalin.companies.category_companies.filter.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity_ViewBinding;

public class RegionSearchActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
    private RegionSearchActivity target;

    private View closeView;

    public RegionSearchActivity_ViewBinding(RegionSearchActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegionSearchActivity_ViewBinding(final RegionSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'",
                DefaultRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onBackClick'");
        target.close = view;
        closeView = view;
        // Debounced listener, so taps arriving in quick succession don't all reach onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
        target.placeHolder = Utils.findRequiredView(source, R.id.empty_result_placeholder,
                "field 'placeHolder'");

        Context context = source.getContext();
        Resources res = context.getResources();
        target.searchTextHintColor = ContextCompat.getColor(context, R.color.default_background);
        target.searchTextHint = res.getString(R.string.search_hint);
    }

    @Override
    public void unbind() {
        RegionSearchActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.close = null;
        target.placeHolder = null;

        // The listener is removed so the view no longer holds the activity it captured.
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
