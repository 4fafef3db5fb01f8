/*
 * Connects a TabMapFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields. It then attaches debounced
 * click listeners that forward to the fragment's handler methods, and resolves the hint colour.
 * unbind() reverses this: it nulls the view fields, detaches each listener through the view
 * references kept here, and lets the superclass clear its part. A binding can be cleared only
 * once; a second unbind() throws.
 */
package ir.galvalin.mapnew.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class TabMapFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    /**
     * Held only so unbind() can reach the fragment; setting it to null there marks the binding as
     * cleared.
     */
    private TabMapFragment target;

    /**
     * Views that received click listeners, kept so unbind() can remove them; btnRoutesView and the
     * three fields after it have no matching fragment field, so these references are the only way
     * back to those views.
     */
    private View fabBikersView;
    private View fabRouteView;
    private View requestPermissionView;
    private View geoStatusCardClick;
    private View btnRoutesView;
    private View btnPlacesView;
    private View btnBikersView;
    private View removeGeoStatusView;

    /**
     * Must run on the main thread because it touches views. Each findRequired call throws
     * IllegalStateException with its description string when the id is absent or the view is not
     * of the requested class, so a layout missing any of these ids fails here rather than later
     * with a null field.
     */
    @UiThread
    public TabMapFragment_ViewBinding(final TabMapFragment target, View source) {
        // Runs first so the base fragment's bindings exist before the map-specific ones are added.
        super(target, source);

        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'root'", ConstraintLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.clMovePart = Utils.findRequiredViewAsType(source, R.id.cl_move_part, "field 'clMovePart'", CoordinatorLayout.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.searchBarView = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBarView'");
        target.moveGroup = Utils.findRequiredViewAsType(source, R.id.move_group, "field 'moveGroup'", ConstraintLayout.class);
        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu_button, "field 'fabMenu'", FrameLayout.class);
        target.fabLocation = Utils.findRequiredViewAsType(source, R.id.fab_location, "field 'fabLocation'", FloatingActionButton.class);
        // A view with a click handler is looked up once, cast for the field, kept for unbind() and
        // then given a listener; the description names both uses so a failure reports either.
        View fabBikers = Utils.findRequiredView(source, R.id.fab_bikers, "field 'fabBikers' and method 'onFabBikersClick'");
        target.fabBikers = Utils.castView(fabBikers, R.id.fab_bikers, "field 'fabBikers'", FloatingActionButton.class);
        fabBikersView = fabBikers;
        // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the
        // main thread has run, so a fast double tap calls onFabBikersClick() once.
        fabBikers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabBikersClick();
            }
        });
        View fabRoute = Utils.findRequiredView(source, R.id.fab_route, "field 'fabRoute' and method 'onFabRouteClick'");
        target.fabRoute = Utils.castView(fabRoute, R.id.fab_route, "field 'fabRoute'", FloatingActionButton.class);
        fabRouteView = fabRoute;
        fabRoute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabRouteClick();
            }
        });
        target.fabPlus = Utils.findRequiredViewAsType(source, R.id.fab_plus, "field 'fabPlus'", FloatingActionButton.class);
        target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
        target.btnFilters = Utils.findRequiredViewAsType(source, R.id.btn_filters, "field 'btnFilters'", ConstraintLayout.class);
        target.rvPoints = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvPoints'", RecyclerView.class);
        target.markerInfoWindow = Utils.findRequiredViewAsType(source, R.id.marker_info, "field 'markerInfoWindow'", LinearLayout.class);
        target.containerMapObject = Utils.findRequiredViewAsType(source, R.id.item_map_object, "field 'containerMapObject'", ViewGroup.class);
        target.permissionMessage = Utils.findRequiredViewAsType(source, R.id.permission_message, "field 'permissionMessage'", LinearLayout.class);
        // Stored as a plain View; the same instance feeds the fragment field and
        // requestPermissionView.
        View requestPermission = Utils.findRequiredView(source, R.id.request_permission, "field 'requestPermission' and method 'onBtnRequestPermissionClick'");
        target.requestPermission = requestPermission;
        requestPermissionView = requestPermission;
        requestPermission.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRequestPermissionClick();
            }
        });
        target.goToSystemSettings = Utils.findRequiredView(source, R.id.go_to_system_settings, "field 'goToSystemSettings'");
        target.requestLocationSettings = Utils.findRequiredView(source, R.id.request_location_settings, "field 'requestLocationSettings'");
        // The card is both a field and a click target: the fragment sees it as geoStatusCardView,
        // while the listener reference is kept in geoStatusCardClick.
        View geoStatusCard = Utils.findRequiredView(source, R.id.geo_status_card, "field 'geoStatusCardView' and method 'onGeoStatusCardClick'");
        target.geoStatusCardView = geoStatusCard;
        geoStatusCardClick = geoStatusCard;
        geoStatusCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGeoStatusCardClick();
            }
        });
        target.geoStatusIconView = Utils.findRequiredViewAsType(source, R.id.geo_status_icon, "field 'geoStatusIconView'", ImageView.class);
        target.geoStatusTitleView = Utils.findRequiredViewAsType(source, R.id.geo_status_title, "field 'geoStatusTitleView'", AppCompatTextView.class);
        target.geoStatusTimeView = Utils.findRequiredViewAsType(source, R.id.geo_status_time, "field 'geoStatusTimeView'", AppCompatTextView.class);

        // From here on, views are bound only for their click handlers: the fragment gets no field,
        // and the view reference lives only in this binding.
        View btnRoutes = Utils.findRequiredView(source, R.id.btn_routes, "method 'onBtnRoutesClick'");
        btnRoutesView = btnRoutes;
        btnRoutes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRoutesClick();
            }
        });
        View btnPlaces = Utils.findRequiredView(source, R.id.btn_places, "method 'onBtnPlacesClick'");
        btnPlacesView = btnPlaces;
        btnPlaces.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPlacesClick();
            }
        });
        View btnBikers = Utils.findRequiredView(source, R.id.btn_bikers, "method 'onBtnBikersClick'");
        btnBikersView = btnBikers;
        btnBikers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnBikersClick();
            }
        });
        View removeGeoStatus = Utils.findRequiredView(source, R.id.remove_geo_status, "method 'onRemoveGeoStatusClick'");
        removeGeoStatusView = removeGeoStatus;
        removeGeoStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveGeoStatusClick();
            }
        });

        // Resolved once against the source view's context, so the fragment holds the colour as a
        // plain int; unbind() does not touch it since it is not a view.
        target.colorHint = ContextCompat.getColor(source.getContext(), R.color.hint);
    }


    @Override
    public void unbind() {
        // The null check makes unbind() single-use: the first call nulls this.target, so any later
        // call throws.
        TabMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.root = null;
        target.mapView = null;
        target.clMovePart = null;
        target.searchBarView = null;
        target.moveGroup = null;
        target.fabMenu = null;
        target.fabLocation = null;
        target.fabBikers = null;
        target.fabRoute = null;
        target.fabPlus = null;
        target.layoutBottomSheet = null;
        target.btnFilters = null;
        target.rvPoints = null;
        target.markerInfoWindow = null;
        target.containerMapObject = null;
        target.permissionMessage = null;
        target.requestPermission = null;
        target.goToSystemSettings = null;
        target.requestLocationSettings = null;
        target.geoStatusCardView = null;
        target.geoStatusIconView = null;
        target.geoStatusTitleView = null;
        target.geoStatusTimeView = null;
        // Listeners are removed through the kept references rather than the fragment fields, which
        // were nulled above and, for the last four views, never existed.
        fabBikersView.setOnClickListener(null);
        fabBikersView = null;
        fabRouteView.setOnClickListener(null);
        fabRouteView = null;
        requestPermissionView.setOnClickListener(null);
        requestPermissionView = null;
        geoStatusCardClick.setOnClickListener(null);
        geoStatusCardClick = null;
        btnRoutesView.setOnClickListener(null);
        btnRoutesView = null;
        btnPlacesView.setOnClickListener(null);
        btnPlacesView = null;
        btnBikersView.setOnClickListener(null);
        btnBikersView = null;
        removeGeoStatusView.setOnClickListener(null);
        removeGeoStatusView = null;

        // Called last so the base binding clears its own fields after this class has released its
        // views.
        super.unbind();
    }
}
