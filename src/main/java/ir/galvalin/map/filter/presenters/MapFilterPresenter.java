/*
 * Presenter for the map filter screen that turns row toggles into filter changes. Each click
 * reports a status item, and the item's checked state is copied onto the matching flag of the
 * view's MapFilter. It fetches no data.
 */
package ir.galvalin.map.filter.presenters;

import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.filter.presenters.BaseFilterPresenter;
import ir.galvalin.map.filter.models.IMapFilterModel;
import ir.galvalin.map.filter.views.IMapFilterView;
import ir.galvalin.map.filter.views.MapFilterAdapter;

public class MapFilterPresenter extends BaseFilterPresenter<Object, IMapFilterView, IMapFilterModel> implements IMapFilterPresenter {
    public MapFilterPresenter(IMapFilterView view, IMapFilterModel model) {
        super(view, model);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onStatusItemClick(MapFilterAdapter.StatusItem item) {
        // Matches the item's geo status id against the five GeoStatus ids; an id that matches none
        // is ignored and the filter is left unchanged. The item already holds its new checked
        // state when this runs.
        if(item.getGeoStatusId() == GeoStatus.TRIP_ID) {
            getView().getFilter().setTripStatusEnabled(item.isChecked());
        } else if(item.getGeoStatusId() == GeoStatus.GROUP_RIDE_ID) {
            getView().getFilter().setGroupRideStatusEnabled(item.isChecked());
        } else if(item.getGeoStatusId() == GeoStatus.CRASH_ID) {
            getView().getFilter().setCrashStatusEnabled(item.isChecked());
        } else if(item.getGeoStatusId() == GeoStatus.BREAK_ID) {
            getView().getFilter().setBreakStatusEnabled(item.isChecked());
        } else if(item.getGeoStatusId() == GeoStatus.COMPANIES_ID) {
            getView().getFilter().setCompaniesEnabled(item.isChecked());
        }
    }
}
