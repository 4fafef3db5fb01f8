/*
 * Screen that edits a MapFilter's five toggles. It takes the filter from the launching intent, or
 * starts with every flag enabled, and builds one checkbox row per flag. The presenter writes each
 * toggle into that same filter object. closeWithResult hands the edited filter back in the result
 * intent, while close finishes without setting a result.
 */
package ir.galvalin.map.filter.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.filter.views.BaseFilterActivity;
import ir.galvalin.map.filter.MapFilter;
import ir.galvalin.map.filter.models.MapFilterModel;
import ir.galvalin.map.filter.presenters.IMapFilterPresenter;
import ir.galvalin.map.filter.presenters.MapFilterPresenter;

import java.util.ArrayList;

public class MapFilterActivity extends BaseFilterActivity<Object, IMapFilterPresenter> implements IMapFilterView {
    @BindView(R.id.list)
    protected RecyclerView list;
    @BindString(R.string.geo_status_trip)
    protected String geoStatusTrip;
    @BindString(R.string.geo_status_group_ride)
    protected String geoStatusGroupRide;
    @BindString(R.string.geo_status_crash)
    protected String geoStatusCrash;
    @BindString(R.string.geo_status_break)
    protected String geoStatusBreak;
    @BindString(R.string.companies)
    protected String geoStatusCompanies;

    private MapFilter filter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_map_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filter = (MapFilter) getIntent().getSerializableExtra(MAP_FILTER);
        // A missing extra yields a fresh filter with every flag true.
        if (filter == null)
            filter = new MapFilter();

        // The filter must be set first, because each row's initial checked state is read from it.
        showData();
    }

    private void showData() {
        // Row order here fixes the display order. Each row pairs a GeoStatus id with its label,
        // the current flag and an icon, and the presenter uses the id to pick which flag to set.
        ArrayList<MapFilterAdapter.StatusItem> items = new ArrayList<>();
        items.add(new MapFilterAdapter.StatusItem(GeoStatus.TRIP_ID, geoStatusTrip, filter.isTripStatusEnabled(), R.drawable.ic_pin_bike));
        items.add(new MapFilterAdapter.StatusItem(GeoStatus.GROUP_RIDE_ID, geoStatusGroupRide, filter.isGroupRideStatusEnabled(), R.drawable.ic_pin_party));
        items.add(new MapFilterAdapter.StatusItem(GeoStatus.CRASH_ID, geoStatusCrash, filter.isCrashStatusEnabled(), R.drawable.ic_crash_status));
        items.add(new MapFilterAdapter.StatusItem(GeoStatus.BREAK_ID, geoStatusBreak, filter.isBreakStatusEnabled(), R.drawable.ic_break_status));
        items.add(new MapFilterAdapter.StatusItem(GeoStatus.COMPANIES_ID, geoStatusCompanies, filter.isCompaniesEnabled(), R.drawable.ic_pin_company));

        // The presenter is the click listener, so toggles reach the same filter instance that
        // getFilter returns.
        MapFilterAdapter adapter = new MapFilterAdapter(items, getPresenter());
        list.setAdapter(adapter);
    }

    @Override
    public IMapFilterPresenter createPresenter() {
        return new MapFilterPresenter(this, new MapFilterModel());
    }

    @Override
    public void updateFilters() {
        // Nothing to do
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closeWithResult() {
        // The filter goes back under MAP_FILTER with FILTER_CHANGED_RESULT_CODE, whether or not
        // any toggle actually changed.
        Intent result = new Intent();
        result.putExtra(IMapFilterView.MAP_FILTER, filter);
        setResult(IMapFilterView.FILTER_CHANGED_RESULT_CODE, result);
        finish();
    }

    @Override
    public MapFilter getFilter() {
        return filter;
    }
}
