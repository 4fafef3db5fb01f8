/*
 * Butter Knife binding for one row of BaseTopicTitlesAdapter. It finds the root, name and remove
 * views inside the row view and assigns them to the holder's fields. unbind nulls them and throws
 * if called twice.
 */
package ir.galvalin.topic.create.titles.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseTopicTitlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseTopicTitlesAdapter.ViewHolder target;

  @UiThread
  public BaseTopicTitlesAdapter$ViewHolder_ViewBinding(BaseTopicTitlesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All three lookups are required, so the row layout must contain root, name and remove, or
    // binding throws.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.remove = Utils.findRequiredView(source, R.id.remove, "field 'remove'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopicTitlesAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any repeated unbind is caught by this null
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.name = null;
    target.remove = null;
  }
}
