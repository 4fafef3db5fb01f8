/*
 * Fills BaseBikeCardViewHolder's view, color and string fields from the card layout and its
 * resources with ButterKnife, and clears the views on unbind. Each required lookup throws an
 * exception naming the field when the id is missing from the layout, or, for typed lookups, when
 * the view has another class.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseBikeCardViewHolder_ViewBinding implements Unbinder {
  private BaseBikeCardViewHolder target;

  public BaseBikeCardViewHolder_ViewBinding(BaseBikeCardViewHolder target, View source) {
    this.target = target;

    target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.bikeOwner = Utils.findRequiredViewAsType(source, R.id.bike_owner, "field 'bikeOwner'", TextView.class);
    target.holdingPeriod = Utils.findRequiredViewAsType(source, R.id.holding_period, "field 'holdingPeriod'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", CheckBox.class);
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.like_counter, "field 'likeCounter'", TextView.class);
    target.commentButton = Utils.findRequiredView(source, R.id.comment_button, "field 'commentButton'");
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.comment_counter, "field 'commentCounter'", TextView.class);

    // The color and string are resolved against the item view's context, so they follow its
    // configuration; ContextCompat.getColor also works on API levels without Context.getColor.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
    target.now = res.getString(R.string.now);
  }

  @Override
  public void unbind() {
    BaseBikeCardViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; colorBlack and now stay set on the holder.
    target.cardLayout = null;
    target.cover = null;
    target.bikeOwner = null;
    target.holdingPeriod = null;
    target.description = null;
    target.likeButton = null;
    target.likeCounter = null;
    target.commentButton = null;
    target.commentCounter = null;
  }
}
