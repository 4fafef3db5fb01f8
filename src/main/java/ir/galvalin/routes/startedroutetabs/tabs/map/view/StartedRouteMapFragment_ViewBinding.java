/*
 * Connects the inflated layout to the map fragment: it looks up each required view and stores it
 * in the fragment's field, resolves a colour, and routes status-button clicks to onStatusFabClick.
 * unbind undoes this and may run only once per binding.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class StartedRouteMapFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private StartedRouteMapFragment target;

  /**
   * The status button view is kept so that unbind can remove its click listener.
   */
  private View fabStatusView;

  public StartedRouteMapFragment_ViewBinding(final StartedRouteMapFragment target,
      final View source) {
    super(target, source);
    this.target = target;

    // Each required lookup fails immediately if the id is missing from the layout or the view has
    // a different type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.fabLocation = Utils.findRequiredViewAsType(source, R.id.fab_location, "field 'fabLocation'", FloatingActionButton.class);
    target.clMenu = Utils.findRequiredViewAsType(source, R.id.cl_menu, "field 'clMenu'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_status, "field 'fabStatus' and method 'onStatusFabClick'");
    target.fabStatus = Utils.castView(view, R.id.fab_status, "field 'fabStatus'", FloatingActionButton.class);
    fabStatusView = view;
    // The debouncing listener suppresses rapid repeat clicks before they are passed on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusFabClick();
      }
    });
    target.fabPhoto = Utils.findRequiredViewAsType(source, R.id.fab_photo, "field 'fabPhoto'", FloatingActionButton.class);
    target.fabPlace = Utils.findRequiredViewAsType(source, R.id.fab_place, "field 'fabPlace'", FloatingActionButton.class);
    target.rippleWhite = ContextCompat.getColor(source.getContext(), R.color.ripple_white);
  }

  @Override
  public void unbind() {
    StartedRouteMapFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the fragment stops holding views after its view is destroyed.
    target.mapView = null;
    target.fabLocation = null;
    target.clMenu = null;
    target.fabStatus = null;
    target.fabPhoto = null;
    target.fabPlace = null;

    // The listener is removed, so the button no longer refers back to the fragment.
    fabStatusView.setOnClickListener(null);
    fabStatusView = null;

    super.unbind();
  }
}
