/*
 * Assigns the row's root, street and city/country views from the given source view, and clears
 * them again in unbind. Each lookup throws through Utils if the id is missing or the view has a
 * different type. A second unbind throws IllegalStateException because the first one sets target
 * to null.
 */
package ir.galvalin.routes.routenew.search.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class AddressViewHolder_ViewBinding implements Unbinder {
  private AddressViewHolder target;

  @UiThread
  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.tvCityAndCountry = Utils.findRequiredViewAsType(source, R.id.tv_city_and_country, "field 'tvCityAndCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvStreet = null;
    target.tvCityAndCountry = null;
  }
}
