/*
 * Adds the toolbar field and a debounced back click that calls onBackClick to the base binding.
 * Unbind clears both before the base class clears the shared fields.
 */
package ir.galvalin.bike.sale.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class ModelSaleBikesFragment_ViewBinding extends BaseSaleBikesFragment_ViewBinding {
    private ModelSaleBikesFragment target;

    private View view;

    public ModelSaleBikesFragment_ViewBinding(final ModelSaleBikesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // The back view is kept in a field so that unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModelSaleBikesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind hits the check above instead of touching
        // views again.
        this.target = null;

        target.toolbar = null;

        view.setOnClickListener(null);
        view = null;

        super.unbind();
    }
}
