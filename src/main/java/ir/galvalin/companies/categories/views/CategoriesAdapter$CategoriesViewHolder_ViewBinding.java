/*
 * Assigns a category cell's root, name and thumbnail views from the inflated layout to the
 * holder's fields, and clears them again on unbind.
 */
package ir.galvalin.companies.categories.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CategoriesAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.CategoriesViewHolder target;

  public CategoriesAdapter$CategoriesViewHolder_ViewBinding(CategoriesAdapter.CategoriesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source, and the typed ones also fail on a view of
    // another type; the quoted text names the field in that error.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.CategoriesViewHolder target = this.target;
    // Unbinding works once only: the first call nulls target before clearing the fields, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.name = null;
    target.thumbnail = null;
  }
}
