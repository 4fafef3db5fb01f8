/*
 * Binds MainSpecificationsFragment's specifications container after the base bindings. Unbind
 * clears it and then hands over to the base unbinder.
 */
package ir.galvalin.specifications.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class MainSpecificationsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    private MainSpecificationsFragment target;

    @UiThread
    public MainSpecificationsFragment_ViewBinding(MainSpecificationsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout lacks specifications_container.
        target.container = Utils.findRequiredView(source, R.id.specifications_container, "field 'container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSpecificationsFragment target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        super.unbind();
    }
}
