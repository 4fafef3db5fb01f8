/*
 * Links SubscribeActivity's list field and its close and subscribe tap handlers to views in its
 * layout, and undoes those links on unbind. The constructor looks up each required view and
 * installs a listener on it. unbind clears the field and the listeners, then passes the call to
 * the base binding.
 */
package ir.galvalin.bike.subscribe.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class SubscribeActivity_ViewBinding extends BaseMVPActivity_ViewBinding {

    private SubscribeActivity target;

    private View closeView;
    private View subscribeView;

    public SubscribeActivity_ViewBinding(SubscribeActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribe, "method 'onSubscribeClick'");
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribeClick();
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeActivity target = this.target;
        // A second unbind call throws at once instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.list = null;

        // Removing the listeners stops the views from holding references back to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        subscribeView.setOnClickListener(null);
        subscribeView = null;

        super.unbind();
    }
}
