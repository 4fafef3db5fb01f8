/*
 * Wires a specification section row's views into its holder. The constructor looks up the margin
 * view, the section title and the items container by id and stores them on the holder. unbind
 * clears those fields and drops the target, so a second unbind throws.
 */
package ir.galvalin.specifications.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SpecificationsAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private SpecificationsAdapter.SectionViewHolder target;

  public SpecificationsAdapter$SectionViewHolder_ViewBinding(
      SpecificationsAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing from the
    // row layout.
    target.margin = Utils.findRequiredView(source, R.id.margin, "field 'margin'");
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'sectionName'", TextView.class);
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.items, "field 'itemsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecificationsAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.margin = null;
    target.sectionName = null;
    target.itemsLayout = null;
  }
}
