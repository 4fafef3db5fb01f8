/*
 * Plain communities list: the shared list fragment with the base presenter and model, using the
 * base fragment's layout.
 */
package ir.galvalin.communities.views;

import ir.galvalin.app.Const;
import ir.galvalin.communities.models.CommunitiesModel;
import ir.galvalin.communities.presenters.CommunitiesPresenter;

final public class CommunitiesFragment extends BaseCommunitiesFragment<CommunitiesPresenter> {

    @Override
    public CommunitiesPresenter createPresenter() {
        return new CommunitiesPresenter<>(this, new CommunitiesModel(), Const.DEFAULT_COUNT);
    }

}
