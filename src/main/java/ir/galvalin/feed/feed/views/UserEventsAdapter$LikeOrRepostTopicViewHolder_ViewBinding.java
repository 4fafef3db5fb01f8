/*
 * Extends the topic-card binding for the like-or-repost holder. It adds the top header view and
 * the black colour after the topic fields are bound. unbind clears the top header first and then
 * calls the topic binding's unbind. Calling it again throws because this level's target is already
 * null.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topics.views.TopicsAdapter$TopicViewHolder_ViewBinding;

public class UserEventsAdapter$LikeOrRepostTopicViewHolder_ViewBinding extends TopicsAdapter$TopicViewHolder_ViewBinding {
  private UserEventsAdapter.LikeOrRepostTopicViewHolder target;

  public UserEventsAdapter$LikeOrRepostTopicViewHolder_ViewBinding(UserEventsAdapter.LikeOrRepostTopicViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.topHeader = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'topHeader'", TextView.class);
    target.colorBlack = ContextCompat.getColor(source.getContext(), R.color.black);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.LikeOrRepostTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topHeader = null;

    super.unbind();
  }
}
