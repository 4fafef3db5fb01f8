/*
 * Binds a CountersViewHolder to its layout by looking up the count text, caption text and
 * container for each of the three blocks. All nine lookups are required, so the constructor throws
 * if any id is missing or a count or caption is not a TextView. unbind nulls all nine fields once;
 * a second call throws.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CountersViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private CountersViewHolder target;

  public CountersViewHolder_ViewBinding(CountersViewHolder target, View source) {
    this.target = target;

    // Containers are fetched as plain views, so any view type is accepted for them. Only counts
    // and captions are type-checked.
    target.firstCount = Utils.findRequiredViewAsType(source, R.id.first_count, "field 'firstCount'", TextView.class);
    target.firstCountText = Utils.findRequiredViewAsType(source, R.id.first_count_text, "field 'firstCountText'", TextView.class);
    target.firstLayout = Utils.findRequiredView(source, R.id.first_layout, "field 'firstLayout'");
    target.secondCount = Utils.findRequiredViewAsType(source, R.id.second_count, "field 'secondCount'", TextView.class);
    target.secondCountText = Utils.findRequiredViewAsType(source, R.id.second_count_text, "field 'secondCountText'", TextView.class);
    target.secondLayout = Utils.findRequiredView(source, R.id.second_layout, "field 'secondLayout'");
    target.thirdCount = Utils.findRequiredViewAsType(source, R.id.third_count, "field 'thirdCount'", TextView.class);
    target.thirdCountText = Utils.findRequiredViewAsType(source, R.id.third_count_text, "field 'thirdCountText'", TextView.class);
    target.thirdLayout = Utils.findRequiredView(source, R.id.third_layout, "field 'thirdLayout'");
  }

  @Override
  public void unbind() {
    CountersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstCount = null;
    target.firstCountText = null;
    target.firstLayout = null;
    target.secondCount = null;
    target.secondCountText = null;
    target.secondLayout = null;
    target.thirdCount = null;
    target.thirdCountText = null;
    target.thirdLayout = null;
  }
}
