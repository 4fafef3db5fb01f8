/*
 * Adds the allModels text view to the horizontal-items binding. The constructor runs the parent
 * binding first and then finds allModels. unbind clears allModels before calling super.unbind, so
 * the parent's bindings are released last.
 */
package ir.galvalin.bike.base.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.HorizontalItemsViewHolder_ViewBinding;

public class BikeAttributeEntityAdapter$ModelsViewHolder_ViewBinding extends HorizontalItemsViewHolder_ViewBinding {
  private BikeAttributeEntityAdapter.ModelsViewHolder target;

  public BikeAttributeEntityAdapter$ModelsViewHolder_ViewBinding(
      BikeAttributeEntityAdapter.ModelsViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.allModels = Utils.findRequiredViewAsType(source, R.id.all_models, "field 'allModels'", TextView.class);
  }

  @Override
  public void unbind() {
    BikeAttributeEntityAdapter.ModelsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before super.unbind is reached again.
    this.target = null;

    target.allModels = null;

    super.unbind();
  }
}
