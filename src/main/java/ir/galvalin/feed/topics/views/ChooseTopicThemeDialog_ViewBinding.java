/*
 * Attaches the dialog's list view from its layout to the dialog and detaches it again on unbind.
 */
package ir.galvalin.feed.topics.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChooseTopicThemeDialog_ViewBinding implements Unbinder {
  private ChooseTopicThemeDialog target;

  public ChooseTopicThemeDialog_ViewBinding(ChooseTopicThemeDialog target, View source) {
    this.target = target;

    // Optional lookup, so list stays null if the layout has no view with this id.
    target.list = Utils.findOptionalViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseTopicThemeDialog target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
