/*
 * Attaches the nested RecyclerView with id list to a TopicAdapter.TopicViewHolder after the base
 * topic bindings, and detaches it again on unbind.
 */
package ir.galvalin.topic.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseTopicViewHolder_ViewBinding;

public class TopicAdapter$TopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
  private TopicAdapter.TopicViewHolder target;

  public TopicAdapter$TopicViewHolder_ViewBinding(TopicAdapter.TopicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no R.id.list, so item_topic_full_info must
    // contain a RecyclerView with that id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicAdapter.TopicViewHolder target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    super.unbind();
  }
}
