/*
 * Extends the topic-card binding for the topic-comment holder. It adds the top header text view
 * and the black colour once the topic views are in place. unbind clears this level's view and then
 * calls the topic binding's unbind.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topics.views.TopicsAdapter$TopicViewHolder_ViewBinding;

public class UserEventsAdapter$CommentTopicViewHolder_ViewBinding extends TopicsAdapter$TopicViewHolder_ViewBinding {
  private UserEventsAdapter.CommentTopicViewHolder target;

  public UserEventsAdapter$CommentTopicViewHolder_ViewBinding(UserEventsAdapter.CommentTopicViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.topHeader = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'topHeader'", TextView.class);
    // The colour comes from the item view's context and stays after unbind, since only views are
    // nulled.
    target.colorBlack = ContextCompat.getColor(source.getContext(), R.color.black);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.CommentTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topHeader = null;

    super.unbind();
  }
}
