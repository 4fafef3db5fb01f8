/*
 * Lists the communities the user administers and adds a floating create button to the shared list
 * fragment. The button is passed in through getInstance and may be null, so each use of it checks
 * for null first. It is hidden when the fragment is hidden or an error placeholder appears.
 * showFabButtonIfPossible shows it again only when the load-error layout is not visible. Creating
 * a community opens a link for result, and that result goes to the presenter, which refreshes the
 * list.
 */
package ir.galvalin.communities.user.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindString;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.app.Const;
import ir.galvalin.communities.user.models.AdminCommunitiesModel;
import ir.galvalin.communities.user.presenters.AdminCommunitiesPresenter;
import ir.galvalin.communities.user.presenters.IAdminCommunitiesPresenter;
import ir.galvalin.communities.views.BaseCommunitiesFragment;

public class AdminCommunitiesFragment extends BaseCommunitiesFragment<IAdminCommunitiesPresenter>
        implements IAdminCommunitiesView {

    /**
     * Not inflated from this fragment's layout, so visibility changes here act on the widget that
     * was passed in.
     */
    private FloatingActionButton createNewCommunity;


    /**
     * Use this rather than the constructor; a fragment made otherwise (or recreated) has no button,
     * and adjustView and the visibility methods then skip it.
     */
    public static AdminCommunitiesFragment getInstance(FloatingActionButton createNewCommunity) {
        AdminCommunitiesFragment fragment = new AdminCommunitiesFragment();
        fragment.createNewCommunity = createNewCommunity;
        return fragment;
    }

    @BindString(R.string.no_admin_community_placeholder)
    protected String placeHolderText;
    @BindString(R.string.add_community_link)
    protected String addCommunityLink;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user_communities;
    }

    @Override
    public IAdminCommunitiesPresenter createPresenter() {
        // Const.DEFAULT_COUNT is passed to the presenter as the page size.
        return new AdminCommunitiesPresenter(this, new AdminCommunitiesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Replaces the shared placeholder text with the admin-specific empty-list message.
        placeHolder.setText(placeHolderText);
        if (createNewCommunity != null)
            createNewCommunity.setOnClickListener(v -> getPresenter().onAddNewCommunityClick());
    }

    @Override
    public void goToAddNewCommunity() {
        // Opened with ACTION_VIEW, so whichever app handles the link shows the creation page.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(addCommunityLink));
        // Started for result, so returning here reaches onActivityResult with this same request
        // code.
        startActivityForResult(i, IAdminCommunitiesPresenter.CREATE_COMMUNITY_WITH_SITE_REQUEST_CODE);
    }

    public void showFabButtonIfPossible() {
        // The button is hidden while the data-load error layout is visible and shown in every
        // other case.
        if (createNewCommunity != null)
            createNewCommunity.setVisibility(dataLoadErrorLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNoInternetPlaceHolder() {
        super.showNoInternetPlaceHolder();
        // Hides the button so it does not float above the no-internet placeholder.
        if (createNewCommunity != null)
            createNewCommunity.setVisibility(View.GONE);
    }

    @Override
    public void showNoServerConnectionPlaceHolder() {
        super.showNoServerConnectionPlaceHolder();
        // Hidden here too, for the same reason as with the no-internet placeholder.
        if (createNewCommunity != null)
            createNewCommunity.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        getMainActivity().showNavigationBottomByAnimation();
        // Runs on every show, so the button comes back after onFragmentHide hid it, unless the
        // error layout is visible.
        showFabButtonIfPossible();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if (createNewCommunity != null)
            createNewCommunity.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the presenter does not claim fall through to the default fragment handling.
        if (!getPresenter().onCreateCommunityWithSiteResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void emulateRefresh() {
        // Only starts the spinner; the presenter does the reload, and onRefreshCompleted or
        // onRefreshError turns the spinner off again.
        refresh.setRefreshing(true);
    }
}
