/*
 * Connects a RouteInfoMapItemViewHolder to its layout. The constructor looks up the distance
 * label, location group and map view by id and assigns them to the holder's fields, and unbind
 * sets them back to null. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ir.galvalin.R;

public final class RouteInfoMapItemViewHolder_ViewBinding implements Unbinder {
    private RouteInfoMapItemViewHolder target;

    public RouteInfoMapItemViewHolder_ViewBinding(RouteInfoMapItemViewHolder target, View source) {
        this.target = target;

        // If the view is missing or has another type, each lookup fails with the quoted field name
        // in its message.
        target.kmToStart = Utils.findRequiredViewAsType(source, R.id.km_to_start, "field 'kmToStart'", TextView.class);
        target.locationGroup = Utils.findRequiredViewAsType(source, R.id.location_group, "field 'locationGroup'", Group.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        RouteInfoMapItemViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kmToStart = null;
        target.locationGroup = null;
        target.mapView = null;
    }
}
