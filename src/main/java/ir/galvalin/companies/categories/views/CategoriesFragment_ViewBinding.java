/*
 * Assigns the fragment's grid RecyclerView on top of the base fragment bindings, and on unbind
 * clears it before the base bindings are released.
 */
package ir.galvalin.companies.categories.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class CategoriesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout lacks a RecyclerView with id grid.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The own field is cleared before super.unbind releases the base bindings; a second unbind
    // throws.
    target.grid = null;

    super.unbind();
  }
}
