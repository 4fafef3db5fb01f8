/*
 * Fills a GarageAdapter.ViewHolder's fields from its row view by id, failing if any required view
 * is missing or has the wrong type, and loads the bike placeholder drawable from the row's
 * context. unbind clears the view fields and can run only once per binding.
 */
package ir.galvalin.garage.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class GarageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GarageAdapter.ViewHolder target;

  public GarageAdapter$ViewHolder_ViewBinding(GarageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bikePlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_bike);
  }

  @Override
  public void unbind() {
    GarageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.avatar = null;
    target.name = null;
    target.price = null;
  }
}
