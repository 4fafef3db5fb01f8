/*
 * Binds ConnectionIssueDialog's views: it fills the title field and routes clicks on the button to
 * onClick through a debouncing listener that drops quick repeated taps.
 */
package ir.galvalin.splash.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ConnectionIssueDialog_ViewBinding implements Unbinder {
    private ConnectionIssueDialog target;

    private View view7f0a00ce;

    public ConnectionIssueDialog_ViewBinding(final ConnectionIssueDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an error naming the field or method when the id is missing from
        // the layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
        view7f0a00ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConnectionIssueDialog target = this.target;
        // Unbinding twice throws; the target is cleared first so any later call sees that state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Removing the listener stops the button from calling into a dialog that is gone.
        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;

    }
}
