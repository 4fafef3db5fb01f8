/*
 * Binds club subscription rows in the shared club/company/user list adapter. Rows with the
 * subscription view holder are filled from a Follow whose item is a Club. Any other holder is left
 * to the base adapter.
 */
package ir.galvalin.subscription.clubs.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.subscription.base.club_company_user.views.BaseClubCompanyUserAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class ClubsSubscriptionsAdapter extends BaseClubCompanyUserAdapter {

    public ClubsSubscriptionsAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener listener) {
        super(items, itemCount, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseClubsCompanyUserSubscriptionsViewHolder) {
            BaseClubsCompanyUserSubscriptionsViewHolder viewHolder = (BaseClubsCompanyUserSubscriptionsViewHolder) holder;
            // Precondition: an item at a subscription row must be a Follow whose item is a Club,
            // as the clubs model fills it. Otherwise these casts throw ClassCastException.
            Follow follow = (Follow) getItems().get(position);
            Club club = (Club) follow.getItem();
            // Passes the club's media, name and uri, the row position, and the follow flag, with
            // null for the second argument.
            bindView(viewHolder, club.getMedia(), null, club.getName(), club.getUri(), position, follow.getIsFollow());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
