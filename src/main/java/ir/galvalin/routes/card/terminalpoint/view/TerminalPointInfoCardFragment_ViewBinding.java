/*
 * Connects the terminal point card fragment to its layout. The constructor looks up five required
 * views by id and assigns them to the fragment's fields. It also puts a debounced click listener
 * on the close view that calls onCloseClick. unbind undoes all of this, clearing the fields and
 * the listener before the base binding unbinds.
 */
package ir.galvalin.routes.card.terminalpoint.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class TerminalPointInfoCardFragment_ViewBinding extends BaseMVPFragment_ViewBinding {

    /**
     * Set by the constructor and nulled by unbind; null means the bindings have already been
     * cleared.
     */
    private TerminalPointInfoCardFragment target;

    private View closeButton;

    @UiThread
    public TerminalPointInfoCardFragment_ViewBinding(final TerminalPointInfoCardFragment target, final View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails if the layout lacks the id or the view has another type, and the
        // quoted field name appears in that error.
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", AppCompatTextView.class);
        target.cityAndCountryView = Utils.findRequiredViewAsType(source, R.id.city_and_country, "field 'cityAndCountryView'", AppCompatTextView.class);
        target.pointTypeView = Utils.findRequiredViewAsType(source, R.id.point_type, "field 'pointTypeView'", AppCompatTextView.class);
        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceView'", AppCompatTextView.class);
        target.distanceGroup = Utils.findRequiredViewAsType(source, R.id.distance_group, "field 'distanceGroup'", Group.class);

        closeButton = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
        // onCloseClick once.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        final TerminalPointInfoCardFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to views of a layout that is being
        // torn down.
        target.addressView = null;
        target.cityAndCountryView = null;
        target.pointTypeView = null;
        target.distanceView = null;
        target.distanceGroup = null;

        // Removing the listener drops the anonymous class, which holds the fragment.
        closeButton.setOnClickListener(null);
        closeButton = null;

        // The base binding is unbound last, after this class's own fields.
        super.unbind();
    }

}
