/*
 * Fills a TextViewHolder's root and text fields with the views found by id in source. Calling
 * unbind afterwards releases both views and ends the binding.
 */
package ir.galvalin.topic.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class TopicItemsAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private TopicItemsAdapter.TextViewHolder target;

  public TopicItemsAdapter$TextViewHolder_ViewBinding(TopicItemsAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    // The view found under R.id.text must be a TextView or a subclass of it, or the lookup fails.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicItemsAdapter.TextViewHolder target = this.target;
    // Once cleared, the binding cannot be reused; any later unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.text = null;
  }
}
