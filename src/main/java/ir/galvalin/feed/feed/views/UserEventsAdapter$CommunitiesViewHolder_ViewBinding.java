/*
 * Extends the author-header binding for the communities holder. It adds the nested list and the
 * single-community layout, and reads the padding and frame-width pixel sizes. unbind clears this
 * level's views before the header views, and a second call throws.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$CommunitiesViewHolder_ViewBinding extends UserEventsAdapter$BaseUserEventViewHolder_ViewBinding {
  private UserEventsAdapter.CommunitiesViewHolder target;

  public UserEventsAdapter$CommunitiesViewHolder_ViewBinding(UserEventsAdapter.CommunitiesViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.singleCommunityLayout = Utils.findRequiredView(source, R.id.single_community_layout, "field 'singleCommunityLayout'");
    Resources res = source.getContext().getResources();
    // Both sizes must be filled before the holder constructor continues. It uses (padding +
    // frameWidth) * 2 to size the community cover.
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
    target.frameWidth = res.getDimensionPixelSize(R.dimen.frame_width);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.CommunitiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.singleCommunityLayout = null;

    super.unbind();
  }
}
