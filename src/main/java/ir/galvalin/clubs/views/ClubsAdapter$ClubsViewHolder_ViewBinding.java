/*
 * Binds the club row's views by id onto the holder's fields and loads the placeholder drawable
 * from the row's context. Each lookup throws at bind time if its view is missing from the layout.
 * unbind nulls the target first, so a second call throws, and it clears the four view fields but
 * leaves the drawable set.
 */
package ir.galvalin.clubs.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ClubsAdapter$ClubsViewHolder_ViewBinding implements Unbinder
{
  private ClubsAdapter.ClubsViewHolder target;

  public ClubsAdapter$ClubsViewHolder_ViewBinding(ClubsAdapter.ClubsViewHolder target, View source)
  {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.regionMembersCount = Utils.findRequiredViewAsType(source, R.id.region_and_members, "field 'regionMembersCount'", TextView.class);
    // The inflated row's context, used only to resolve the placeholder drawable.
    Context context = source.getContext();
    target.thumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.profile_2);
  }

  @Override
  public void unbind()
  {
    ClubsAdapter.ClubsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.regionMembersCount = null;
  }
}
