/*
 * Binds the list RecyclerView and the search hint string onto the fragment after the base binding
 * has run. On unbind it clears the list before handing off to the base. The string is read once
 * from the source view's resources and is not cleared on unbind.
 */
package ir.galvalin.specifications.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class SpecificationsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private SpecificationsFragment target;

  public SpecificationsFragment_ViewBinding(SpecificationsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    Context context = source.getContext();
    target.searchByCharacteristics = context.getResources().getString(R.string.search_by_characteristics);
  }

  @Override
  public void unbind() {
    SpecificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    super.unbind();
  }
}
