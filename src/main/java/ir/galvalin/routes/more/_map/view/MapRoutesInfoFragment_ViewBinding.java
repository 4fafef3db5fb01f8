/*
 * Butterknife binding for the map fragment. The base binding runs first, then R.id.mapview is
 * looked up as an optional MapView, so a missing view leaves the field null instead of throwing.
 * unbind clears that field and then the base bindings.
 */
package ir.galvalin.routes.more._map.view;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class MapRoutesInfoFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private MapRoutesInfoFragment target;

  public MapRoutesInfoFragment_ViewBinding(MapRoutesInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findOptionalViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapRoutesInfoFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
