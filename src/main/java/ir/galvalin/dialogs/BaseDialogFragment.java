/*
 * Base for the dialog fragments: onCreateView inflates the layout a subclass names, binds its
 * annotated views with ButterKnife, then calls setupView so subclasses can use those views.
 * onDestroyView releases the binding.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

abstract public class BaseDialogFragment extends AppCompatDialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling unbinder after use keeps a second destroy from unbinding again, which the
        // binding classes reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected void setupView() {

    }
}
