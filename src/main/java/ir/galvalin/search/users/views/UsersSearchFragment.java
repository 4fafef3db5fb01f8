/*
 * Screen for user search. It supplies the users adapter and presenter to the generic search
 * fragment through its two factory overrides, and shares the fragment itself as the view.
 */
package ir.galvalin.search.users.views;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.users.models.UsersSearchModel;
import ir.galvalin.search.users.presenters.IUsersSearchPresenter;
import ir.galvalin.search.users.presenters.UsersSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class UsersSearchFragment extends BaseSearchFragment<UsersSearchAdapter, IUsersSearchPresenter> implements IUsersSearchView {
    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int totalItemCount) {
        // Passes the presenter as the adapter's event listener, so row clicks reach
        // UsersSearchPresenter.onItemClick.
        adapter = new UsersSearchAdapter(items, totalItemCount, getPresenter());
    }

    @Override
    public IUsersSearchPresenter createPresenter() {
        // Each call builds a fresh UsersSearchModel and uses Const.DEFAULT_COUNT as the page size.
        return new UsersSearchPresenter(this, new UsersSearchModel(), Const.DEFAULT_COUNT);
    }
}
