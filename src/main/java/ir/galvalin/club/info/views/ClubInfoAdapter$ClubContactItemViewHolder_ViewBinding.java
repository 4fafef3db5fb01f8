/*
 * Extends the shared row binding by loading the phone and email label strings that the contact
 * holder shows as prefixes.
 */
package ir.galvalin.club.info.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class ClubInfoAdapter$ClubContactItemViewHolder_ViewBinding extends ClubInfoAdapter$ClubInfoItemViewHolder_ViewBinding {
  public ClubInfoAdapter$ClubContactItemViewHolder_ViewBinding(ClubInfoAdapter.ClubContactItemViewHolder target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both labels are loaded for every contact row, whatever its key.
    target.clubEmail = res.getString(R.string.club_email);
    target.clubPhone = res.getString(R.string.club_phone);
  }
}
