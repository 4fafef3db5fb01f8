/*
 * Binds followed companies into the rows shared by club, company and user subscription lists, and
 * leaves every other row type to the base adapter.
 */
package ir.galvalin.subscription.companies.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.subscription.base.club_company_user.views.BaseClubCompanyUserAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class CompaniesSubscriptionsAdapter extends BaseClubCompanyUserAdapter {

    public CompaniesSubscriptionsAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener eventListener) {
        super(items, itemCount, eventListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Only subscription rows are bound here; any other view holder type goes to the base
        // adapter's binding.
        if (viewHolder instanceof BaseClubsCompanyUserSubscriptionsViewHolder) {
            final BaseClubsCompanyUserSubscriptionsViewHolder holder = (BaseClubsCompanyUserSubscriptionsViewHolder) viewHolder;
            // Every item at a subscription row must be a Follow that wraps a Company, or these
            // casts throw ClassCastException.
            Follow itemFollow = (Follow) getItems().get(position);
            Company company = (Company) itemFollow.getItem();
            // Passes the logo with a null placeholder, then the name, uri, position and current
            // follow state.
            bindView(holder, company.getLogo(), null, company.getName(), company.getUri(), position, itemFollow.getIsFollow());
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

}
