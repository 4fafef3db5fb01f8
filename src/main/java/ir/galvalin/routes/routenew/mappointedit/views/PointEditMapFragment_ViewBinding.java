/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout and wires the
 * back, revert and done views to the fragment's click handlers. unbind reverses this by clearing
 * the fields and listeners before the base class unbinds its own. Because target is cleared on the
 * first unbind, a second call throws.
 */
package ir.galvalin.routes.routenew.mappointedit.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class PointEditMapFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, so it doubles as the "still bound" flag.
     */
    private PointEditMapFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are cleared.
     */
    private View viewBackClick;
    private View viewRevertClick;
    private View viewDoneClick;

    public PointEditMapFragment_ViewBinding(final PointEditMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names the field and method in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.toolbar_cancel, "field 'ivBack'", ImageView.class);
        viewBackClick = view;
        // The debouncing listener collapses rapid repeated clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
        // Views without click handlers are found and cast in one step.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.layoutTargetMarker = Utils.findRequiredViewAsType(source, R.id.layout_target_marker, "field 'layoutTargetMarker'", ConstraintLayout.class);
        target.tvAddressNewPoint = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddressNewPoint'", TextView.class);
        target.ivNewPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivNewPoint'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fab_revert_change, "field 'fabRevertChange' and method 'onRevertClick'");
        target.fabRevertChange = Utils.castView(view, R.id.fab_revert_change, "field 'fabRevertChange'", FloatingActionButton.class);
        viewRevertClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRevertClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_done, "field 'fabDone' and method 'onDoneClick'");
        target.fabDone = Utils.castView(view, R.id.fab_done, "field 'fabDone'", FloatingActionButton.class);
        viewDoneClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        PointEditMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mapView = null;
        target.layoutTargetMarker = null;
        target.tvAddressNewPoint = null;
        target.ivNewPoint = null;
        target.tvNumber = null;
        target.fabRevertChange = null;
        target.fabDone = null;

        // Removing listeners stops clicks from reaching a fragment whose fields are now null.
        viewBackClick.setOnClickListener(null);
        viewBackClick = null;
        viewRevertClick.setOnClickListener(null);
        viewRevertClick = null;
        viewDoneClick.setOnClickListener(null);
        viewDoneClick = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
