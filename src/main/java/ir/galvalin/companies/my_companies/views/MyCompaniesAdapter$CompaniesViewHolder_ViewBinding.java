/*
 * Wires a company row's holder to its layout. The constructor looks up the root, thumbnail, name
 * and category views in the inflated row and loads the star placeholder drawable. Unbind clears
 * those view references.
 */
package ir.galvalin.companies.my_companies.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class MyCompaniesAdapter$CompaniesViewHolder_ViewBinding implements Unbinder {
  private MyCompaniesAdapter.CompaniesViewHolder target;

  public MyCompaniesAdapter$CompaniesViewHolder_ViewBinding(
      MyCompaniesAdapter.CompaniesViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the row lacks that id or the
    // view has the wrong type.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.thumbnailPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_star);
  }

  @Override
  public void unbind() {
    MyCompaniesAdapter.CompaniesViewHolder target = this.target;
    // A second unbind throws. The placeholder drawable field is left in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.category = null;
  }
}
