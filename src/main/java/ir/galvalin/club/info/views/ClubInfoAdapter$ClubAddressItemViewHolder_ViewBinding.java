/*
 * Extends the shared row binding by loading the address holder's label text from the view's
 * resources.
 */
package ir.galvalin.club.info.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class ClubInfoAdapter$ClubAddressItemViewHolder_ViewBinding extends ClubInfoAdapter$ClubInfoItemViewHolder_ViewBinding {
  public ClubInfoAdapter$ClubAddressItemViewHolder_ViewBinding(ClubInfoAdapter.ClubAddressItemViewHolder target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Runs after super has found the row's root, prefix and name views.
    target.clubAddress = res.getString(R.string.club_address);
  }
}
