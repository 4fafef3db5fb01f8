/*
 * Connects a SimplePointViewHolder to its row view. The constructor finds each of the six required
 * children by id, including the root layout used for clicks, and stores them in the holder's
 * fields. unbind clears those fields.
 */
package ir.galvalin.routes.pointlistadapter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class SimplePointViewHolder_ViewBinding implements Unbinder {
  private SimplePointViewHolder target;

  public SimplePointViewHolder_ViewBinding(SimplePointViewHolder target, View source) {
    this.target = target;

    // The view is cast to ConstraintLayout, so the view with id root must be one. The quoted name
    // only labels the error when the lookup fails.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.photoCountView = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCountView'", TextView.class);
  }

  @Override
  public void unbind() {
    SimplePointViewHolder target = this.target;
    // A second unbind throws. The reference to the holder is dropped before the holder's fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imageView = null;
    target.nameView = null;
    target.addressView = null;
    target.descriptionView = null;
    target.photoCountView = null;
  }
}
