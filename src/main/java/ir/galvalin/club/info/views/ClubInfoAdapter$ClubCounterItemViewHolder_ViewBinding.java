/*
 * Extends the shared row binding by loading the two counter strings that the counter holder uses
 * as format patterns.
 */
package ir.galvalin.club.info.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class ClubInfoAdapter$ClubCounterItemViewHolder_ViewBinding extends ClubInfoAdapter$ClubInfoItemViewHolder_ViewBinding {
  public ClubInfoAdapter$ClubCounterItemViewHolder_ViewBinding(ClubInfoAdapter.ClubCounterItemViewHolder target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.membersCount = res.getString(R.string.club_members_count);
    // Loaded unformatted; the count is put in later, at bind time.
    target.followersCount = res.getString(R.string.club_followers_count);
  }
}
