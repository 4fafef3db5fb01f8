/*
 * Connects the guest start screen layout to GuestStartScreenFragment. The constructor finds the
 * required login and registration views and attaches debounced click listeners that call the
 * fragment's handlers. unbind detaches those listeners, drops the references and then lets the
 * base binding clean up its own part; it may run only once.
 */
package ir.galvalin.guest.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.start.views.BaseStartScreenFragment_ViewBinding;

public final class GuestStartScreenFragment_ViewBinding extends BaseStartScreenFragment_ViewBinding {
    private GuestStartScreenFragment target;

    private View loginView;
    private View registrationView;

    public GuestStartScreenFragment_ViewBinding(final GuestStartScreenFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails if source has no view with this id; the description string names
        // the binding in that error.
        view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.registration, "method 'onRegisterClick'");
        registrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference the fragment.
        loginView.setOnClickListener(null);
        loginView = null;
        registrationView.setOnClickListener(null);
        registrationView = null;

        super.unbind();
    }
}
