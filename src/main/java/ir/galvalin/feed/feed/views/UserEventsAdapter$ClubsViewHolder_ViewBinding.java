/*
 * Extends the author-header binding for the clubs holder. It adds the nested list and the
 * single-club layout, and reads the padding and frame-width pixel sizes. unbind clears this
 * level's two views before the parent clears the header views. The single-club card and the list
 * must both be in the layout because the holder switches between them.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$ClubsViewHolder_ViewBinding extends UserEventsAdapter$BaseUserEventViewHolder_ViewBinding {
  private UserEventsAdapter.ClubsViewHolder target;

  public UserEventsAdapter$ClubsViewHolder_ViewBinding(UserEventsAdapter.ClubsViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.singleClubLayout = Utils.findRequiredView(source, R.id.single_club_layout, "field 'singleClubLayout'");
    Resources res = source.getContext().getResources();
    // The holder doubles these as (padding + frameWidth) * 2 when it sizes the single club cover
    // in its constructor. For example, 16 and 2 give 36 px.
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
    target.frameWidth = res.getDimensionPixelSize(R.dimen.frame_width);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.ClubsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.singleClubLayout = null;

    super.unbind();
  }
}
