/*
 * Lists the communities the user is a member of. It builds on the shared list fragment and
 * supplies its own presenter, model and empty-list text.
 */
package ir.galvalin.communities.user.views;

import android.view.View;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.app.Const;
import ir.galvalin.communities.user.models.MemberCommunitiesModel;
import ir.galvalin.communities.user.presenters.IMemberCommunitiesPresenter;
import ir.galvalin.communities.user.presenters.MemberCommunitiesPresenter;
import ir.galvalin.communities.views.BaseCommunitiesFragment;

public class MemberCommunitiesFragment extends BaseCommunitiesFragment<IMemberCommunitiesPresenter>
        implements IMemberCommunitiesView {

    @BindString(R.string.no_member_community_placeholder)
    protected String placeHolderText;

    @Override
    protected int getLayoutID() {
        // Uses the same layout as the admin list instead of the base fragment's
        // fragment_communities layout.
        return R.layout.fragment_user_communities;
    }

    @Override
    public IMemberCommunitiesPresenter createPresenter() {
        // Const.DEFAULT_COUNT is the page size the presenter requests.
        return new MemberCommunitiesPresenter(this, new MemberCommunitiesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Set after the base setup has bound and configured the shared views, so placeHolder is
        // non-null here.
        placeHolder.setText(placeHolderText);
    }
}
