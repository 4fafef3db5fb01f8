/*
 * Binds CitySearchActivity's list, back view and empty placeholder, its two colours and its hint
 * string, and routes debounced clicks on the back view to onBackClick. unbind clears the view
 * fields and the click listener, then the base binding; a second unbind throws.
 */
package ir.galvalin.profile.create.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity_ViewBinding;

public class CitySearchActivity_ViewBinding extends BaseSearchActivity_ViewBinding {

    private CitySearchActivity target;

    /**
     * Kept only so unbind can remove the back view's click listener.
     */
    private View view7f0a008b;

    public CitySearchActivity_ViewBinding(CitySearchActivity target) {
        // Looks views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // The required lookups throw if the id is absent from the layout, naming the quoted field
        // in the message.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
        target.back = view;
        view7f0a008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
        target.placeHolder = Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'placeHolder'");

        Context context = source.getContext();
        Resources resources = context.getResources();
        target.searchTextColor = ContextCompat.getColor(context, R.color.white);
        target.searchTextHintColor = ContextCompat.getColor(context, R.color.default_background);
        target.searchTextHint = resources.getString(R.string.search_hint);
    }

    @Override
    public void unbind() {
        CitySearchActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.back = null;
        target.placeHolder = null;

        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;
        // The base binding is released after this class's own fields.
        super.unbind();
    }
}
