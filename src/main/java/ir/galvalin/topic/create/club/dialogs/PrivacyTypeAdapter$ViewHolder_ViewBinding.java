/*
 * Holds the view lookups for one privacy-list row: the constructor finds the layout, check image
 * and name text in the row view by id and stores them into the holder's fields, and unbind
 * releases them.
 */
package ir.galvalin.topic.create.club.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class PrivacyTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivacyTypeAdapter.ViewHolder target;

  public PrivacyTypeAdapter$ViewHolder_ViewBinding(PrivacyTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyTypeAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already nulled and fails, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.check = null;
    target.name = null;
  }
}
