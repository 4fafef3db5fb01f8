/*
 * Wires MapFilterActivity's fields. The RecyclerView is looked up as a required view, and the five
 * labels are read from string resources at construction. The one-argument constructor binds
 * against the window's decor view. Unbind nulls only the list and then chains to the base binding,
 * leaving the label strings in place.
 */
package ir.galvalin.map.filter.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.filter.views.BaseFilterActivity_ViewBinding;

public class MapFilterActivity_ViewBinding extends BaseFilterActivity_ViewBinding {
    private MapFilterActivity target;

    public MapFilterActivity_ViewBinding(MapFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MapFilterActivity_ViewBinding(MapFilterActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails at construction if the layout lacks the list id or the view there is not a
        // RecyclerView.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

        Context context = source.getContext();
        // Labels come from the source view's context, so they follow that context's configuration
        // at bind time.
        Resources res = context.getResources();
        target.geoStatusTrip = res.getString(R.string.geo_status_trip);
        target.geoStatusGroupRide = res.getString(R.string.geo_status_group_ride);
        target.geoStatusCrash = res.getString(R.string.geo_status_crash);
        target.geoStatusBreak = res.getString(R.string.geo_status_break);
        target.geoStatusCompanies = res.getString(R.string.companies);
    }

    @Override
    public void unbind() {
        MapFilterActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.list = null;
        super.unbind();
    }
}
