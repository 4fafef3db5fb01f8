/*
 * Looks up the map view, bottom sheet, point list and over-map dialog container in the source view
 * and stores them in the fragment's fields, after the base class has bound its own views. unbind
 * reverses this. The stored target doubles as a guard: it is nulled on the first unbind, so a
 * second unbind throws instead of clearing twice.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.points.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class FinishingTripPointsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    private FinishingTripPointsFragment target;

    public FinishingTripPointsFragment_ViewBinding(FinishingTripPointsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.bottomSheetView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheetView'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
        target.overmapDialogContainer = Utils.findRequiredView(source, R.id.overmap_dialog_container, "field 'overmapDialogContainer'");
    }

    @Override public void unbind() {
        FinishingTripPointsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.bottomSheetView = null;
        target.listView = null;
        target.overmapDialogContainer = null;

        // The fragment's own fields are cleared before the base class releases its bindings, which
        // is the reverse of the constructor's order.
        super.unbind();
    }
}
