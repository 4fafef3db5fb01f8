/*
 * Wires the card fragment's fields to views found by id in the inflated root, and attaches a
 * debouncing click listener to the close view that calls onCloseClick. unbind reverses this: it
 * nulls every bound field, removes the listener and then lets the base binding clean up. The
 * constructor must run once before unbind, and unbind may run only once.
 */
package ir.galvalin.routes.card.middlepoint.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class MiddlePointInfoCardFragment_ViewBinding extends BaseMVPFragment_ViewBinding {

    private MiddlePointInfoCardFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View closeView;

    public MiddlePointInfoCardFragment_ViewBinding(MiddlePointInfoCardFragment target, View root) {
        super(target, root);

        this.target = target;

        // findRequiredView throws if the root has no view with this id; the description text names
        // the field and method in that error.
        View closeView = Utils.findRequiredView(root, R.id.close, "field 'closeButton' and method 'onCloseClick'");
        target.closeButton = closeView;
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick();
            }
        });
        target.coverView = Utils.findRequiredViewAsType(root, R.id.cover, "field 'coverView'",
                ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(root, R.id.name, "field 'nameView'",
                AppCompatTextView.class);
        target.addressView = Utils.findRequiredViewAsType(root, R.id.address, "field 'addressView'",
                AppCompatTextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(root, R.id.description, "field 'descriptionView'",
                AppCompatTextView.class);
        target.photoCountView = Utils.findRequiredViewAsType(root, R.id.photo_count, "field 'photoCountView'",
                AppCompatTextView.class);

    }

    @Override
    public void unbind() {

        MiddlePointInfoCardFragment target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.closeButton = null;
        target.coverView = null;
        target.nameView = null;
        target.addressView = null;
        target.descriptionView = null;
        target.photoCountView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        // Base cleanup runs last, after this class has cleared its own fields and listener.
        super.unbind();

    }

}
