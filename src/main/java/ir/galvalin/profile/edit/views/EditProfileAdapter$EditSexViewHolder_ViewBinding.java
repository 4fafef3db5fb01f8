/*
 * Wires an EditSexViewHolder's label and its male and female text views from the item layout, and
 * drops all three references again on unbind.
 */
package ir.galvalin.profile.edit.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class EditProfileAdapter$EditSexViewHolder_ViewBinding implements Unbinder {
  private EditProfileAdapter.EditSexViewHolder target;

  public EditProfileAdapter$EditSexViewHolder_ViewBinding(EditProfileAdapter.EditSexViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", TextView.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the holder's fields are still
    // reachable for nulling; calling unbind twice throws.
    EditProfileAdapter.EditSexViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.male = null;
    target.female = null;
  }
}
