/*
 * Club search screen. It gives the base search fragment a club presenter, built from this fragment
 * as its view, a new ClubsSearchModel and Const.DEFAULT_COUNT as the page size. It also gives the
 * base a club adapter whose event listener is that presenter.
 */
package ir.galvalin.search.clubs.views;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.clubs.models.ClubsSearchModel;
import ir.galvalin.search.clubs.presenters.ClubsSearchPresenter;
import ir.galvalin.search.clubs.presenters.IClubsSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class ClubsSearchFragment extends BaseSearchFragment<ClubsSearchAdapter, IClubsSearchPresenter> implements IClubsSearchView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int totalItemCount) {
        // The presenter becomes the adapter's listener, so it has to exist before this runs.
        adapter = new ClubsSearchAdapter(items, totalItemCount, getPresenter());
    }

    @Override
    public IClubsSearchPresenter createPresenter() {
        return new ClubsSearchPresenter(this, new ClubsSearchModel(), Const.DEFAULT_COUNT);
    }

}
