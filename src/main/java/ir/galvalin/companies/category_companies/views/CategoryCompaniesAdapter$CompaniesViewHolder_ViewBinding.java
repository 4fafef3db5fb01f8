/*
 * Binds a company row holder to its layout. The root, thumbnail and name views are looked up by
 * id, and a missing one throws. The star placeholder drawable is loaded from the row view's
 * context. unbind can run only once: a second call throws, and the first one clears the three view
 * fields.
 */
package ir.galvalin.companies.category_companies.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CategoryCompaniesAdapter$CompaniesViewHolder_ViewBinding implements Unbinder {
  private CategoryCompaniesAdapter.CompaniesViewHolder target;

  public CategoryCompaniesAdapter$CompaniesViewHolder_ViewBinding(
      CategoryCompaniesAdapter.CompaniesViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

    Context context = source.getContext();
    // The placeholder is resolved through ContextCompat, so it comes from the same resources as
    // the row layout.
    target.thumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_star);
  }

  @Override
  public void unbind() {
    CategoryCompaniesAdapter.CompaniesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
  }
}
