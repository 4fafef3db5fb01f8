/*
 * Community search screen. It gives the base search fragment a community presenter, built from
 * this fragment as its view, a new CommunitiesSearchModel and Const.DEFAULT_COUNT as the page
 * size. It also gives the base a community adapter whose event listener is that presenter.
 */
package ir.galvalin.search.communities.views;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.communities.models.CommunitiesSearchModel;
import ir.galvalin.search.communities.presenters.CommunitiesSearchPresenter;
import ir.galvalin.search.communities.presenters.ICommunitiesSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class CommunitiesSearchFragment extends BaseSearchFragment<CommunitiesSearchAdapter, ICommunitiesSearchPresenter> implements ICommunitiesSearchView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int totalItemCount) {
        // The presenter becomes the adapter's listener, so it has to exist before this runs, or
        // clicks would have no receiver.
        adapter = new CommunitiesSearchAdapter(items, totalItemCount, getPresenter());
    }

    @Override
    public ICommunitiesSearchPresenter createPresenter() {
        return new CommunitiesSearchPresenter(this, new CommunitiesSearchModel(), Const.DEFAULT_COUNT);
    }

}
