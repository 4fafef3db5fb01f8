/*
 * Extends the bike-card binding for the liked-bikes holder. It adds the top header, the nested
 * bike list and the single-bike layout. The holder shows one of the list and the single-bike
 * layout per bind, so both must be in the layout. unbind clears the three views and then calls the
 * bike-card binding's unbind.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseBikeCardViewHolder_ViewBinding;

public class UserEventsAdapter$LikeBikesViewHolder_ViewBinding extends BaseBikeCardViewHolder_ViewBinding {
  private UserEventsAdapter.LikeBikesViewHolder target;

  public UserEventsAdapter$LikeBikesViewHolder_ViewBinding(UserEventsAdapter.LikeBikesViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.topHeader = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'topHeader'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // findRequiredView returns a plain View, because the holder only toggles this layout's
    // visibility.
    target.singleBikeLayout = Utils.findRequiredView(source, R.id.single_bike_layout, "field 'singleBikeLayout'");
  }

  @Override
  public void unbind() {
    UserEventsAdapter.LikeBikesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topHeader = null;
    target.list = null;
    target.singleBikeLayout = null;

    super.unbind();
  }
}
