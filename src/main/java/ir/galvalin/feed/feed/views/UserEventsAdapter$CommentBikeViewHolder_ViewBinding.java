/*
 * Extends the bike-card binding for the bike-comment holder. It adds the top header text view and
 * the black colour after the bike card fields are bound. unbind clears the top header and then
 * lets the bike-card binding clear its own views.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseBikeCardViewHolder_ViewBinding;

public class UserEventsAdapter$CommentBikeViewHolder_ViewBinding extends BaseBikeCardViewHolder_ViewBinding {
  private UserEventsAdapter.CommentBikeViewHolder target;

  public UserEventsAdapter$CommentBikeViewHolder_ViewBinding(UserEventsAdapter.CommentBikeViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.topHeader = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'topHeader'", TextView.class);
    // Only the colour int is stored. unbind leaves it untouched because it clears view references
    // only.
    target.colorBlack = ContextCompat.getColor(source.getContext(), R.color.black);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.CommentBikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topHeader = null;

    super.unbind();
  }
}
