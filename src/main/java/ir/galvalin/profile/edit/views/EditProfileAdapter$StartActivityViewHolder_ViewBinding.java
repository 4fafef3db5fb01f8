/*
 * Binds a StartActivityViewHolder's root, info, label and EditText value from its item layout, and
 * nulls all four on unbind.
 */
package ir.galvalin.profile.edit.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class EditProfileAdapter$StartActivityViewHolder_ViewBinding implements Unbinder {
  private EditProfileAdapter.StartActivityViewHolder target;

  public EditProfileAdapter$StartActivityViewHolder_ViewBinding(EditProfileAdapter.StartActivityViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // info is found as a plain View because the adapter only toggles its visibility.
    target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The layout must hold an EditText under this id, or the lookup throws when the holder is
    // built.
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
  }

  @Override
  public void unbind() {
    EditProfileAdapter.StartActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.info = null;
    target.name = null;
    target.value = null;
  }
}
