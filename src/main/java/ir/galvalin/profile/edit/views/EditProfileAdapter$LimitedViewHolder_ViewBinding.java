/*
 * Looks up the root view, the label and the LimitedSymbolsField value of a LimitedViewHolder, and
 * releases all three on unbind.
 */
package ir.galvalin.profile.edit.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.LimitedSymbolsField;

public class EditProfileAdapter$LimitedViewHolder_ViewBinding implements Unbinder {
  private EditProfileAdapter.LimitedViewHolder target;

  public EditProfileAdapter$LimitedViewHolder_ViewBinding(EditProfileAdapter.LimitedViewHolder target,
      View source) {
    this.target = target;

    // root is fetched as a plain View with no type check, while value must be a
    // LimitedSymbolsField or the lookup throws.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", LimitedSymbolsField.class);
  }

  @Override
  public void unbind() {
    EditProfileAdapter.LimitedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of nulling
    // twice.
    this.target = null;

    target.root = null;
    target.name = null;
    target.value = null;
  }
}
