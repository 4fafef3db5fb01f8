/*
 * Binds a DateViewHolder's two text views from its item layout and fills its two string fields
 * from resources. unbind later clears the view references.
 */
package ir.galvalin.profile.edit.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class EditProfileAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private EditProfileAdapter.DateViewHolder target;

  public EditProfileAdapter$DateViewHolder_ViewBinding(EditProfileAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout lacking either view fails as soon as the holder is built.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are read through the item view's context, so they follow that context's
    // resources.
    target.yearAbbr = res.getString(R.string.year_abbreviation);
    target.notDefined = res.getString(R.string.not_defined_female);
  }

  @Override
  public void unbind() {
    EditProfileAdapter.DateViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
