/*
 * Binds a CompanyMapViewHolder by finding the required map_container view, which the holder later
 * fills with a map fragment. unbind nulls that field and throws if the binding was already
 * cleared.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CompanyMapViewHolder_ViewBinding implements Unbinder {
  private CompanyMapViewHolder target;

  public CompanyMapViewHolder_ViewBinding(CompanyMapViewHolder target, View source) {
    this.target = target;

    target.mapContainer = Utils.findRequiredView(source, R.id.map_container, "field 'mapContainer'");
  }

  @Override
  public void unbind() {
    CompanyMapViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
  }
}
