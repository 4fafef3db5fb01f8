/*
 * Binds CompaniesFragment's toolbar, spinner and plus button from an inflated layout, and wires
 * the map, search and back views to the fragment's click methods. Unbind undoes all of it. The
 * base binding runs first in the constructor and last in unbind. The click views are kept in
 * private fields only so their listeners can be removed, and unbind throws if it is called twice.
 */
package ir.galvalin.companies;

import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;

//noinspection ConstantConditions
public final class CompaniesFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on it.
     */
    private CompaniesFragment target;

    private View mapButton;
    private View searchButton;
    private View backButton;

    public CompaniesFragment_ViewBinding(final CompaniesFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        // Throws if R.id.plus is missing or is not a FloatingActionButton; the text names the
        // field in that error.
        target.plusFab = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plusFab'", FloatingActionButton.class);
        // The map view has no target field and is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.map, "method 'onMapClick'");
        mapButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        // The back view calls onHomeButtonClick, which passes control to the activity's back
        // handling.
        view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        CompaniesFragment target = this.target;
        // Because this.target is cleared on the next line, a repeated unbind reaches this throw
        // instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.spinner = null;
        target.plusFab = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        mapButton.setOnClickListener(null);
        mapButton = null;
        searchButton.setOnClickListener(null);
        searchButton = null;
        backButton.setOnClickListener(null);
        backButton = null;

        super.unbind();
    }
}
