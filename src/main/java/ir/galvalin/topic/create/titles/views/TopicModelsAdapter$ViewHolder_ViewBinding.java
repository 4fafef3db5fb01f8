/*
 * Butter Knife binding for a group-title row of TopicModelsAdapter. It assigns the row's required
 * name TextView, and unbind nulls that field and throws if called twice.
 */
package ir.galvalin.topic.create.titles.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class TopicModelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicModelsAdapter.ViewHolder target;

  @UiThread
  public TopicModelsAdapter$ViewHolder_ViewBinding(TopicModelsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicModelsAdapter.ViewHolder target = this.target;
    // This check stops a second unbind from running on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
