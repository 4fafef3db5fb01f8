/*
 * Connects SelectBikeActivity's list and placeholder fields and its two click handlers to views
 * found in the layout, and undoes that on unbind. The constructor looks up each required view and
 * stores the list and placeholder in the activity. It also installs debouncing click listeners
 * that call closeButtonClick and onAddFabClick. unbind clears all of this and may run only once.
 */
package ir.galvalin.routes.selectbike.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public final class SelectBikeActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private SelectBikeActivity target;
    private View closeView;
    private View addFabView;

    public SelectBikeActivity_ViewBinding(SelectBikeActivity target) {
        // Without an explicit source view, lookups search under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SelectBikeActivity_ViewBinding(SelectBikeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if its id is absent; the quoted text names the field or
        // method in that error.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.emptyResultPlaceholder = Utils.findRequiredView(source, R.id.empty_result_placeholder_group, "field 'emptyResultPlaceholder'");
        View view = Utils.findRequiredView(source, R.id.close, "method 'closeButtonClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_fab, "method 'onAddFabClick'");
        addFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddFabClick();
            }

        });
    }

    @Override
    public void unbind() {
        SelectBikeActivity target = this.target;
        // A second unbind is rejected because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.emptyResultPlaceholder = null;

        // Listeners are removed because their handlers hold the activity, and the views should
        // stop referencing it after unbind.
        closeView.setOnClickListener(null);
        closeView = null;
        addFabView.setOnClickListener(null);
        addFabView = null;

        super.unbind();
    }
}
