/*
 * Drives the community screen: it loads topics and header data through the model, passes them to
 * the view, and turns button taps into navigation or membership requests. Each membership change
 * updates the view's status button, and for open communities the member list, before the request
 * is sent, and onError reverts those changes. A successful reply only sets the add-post button
 * from the first returned member status. The current user kept from the last load is the one added
 * to or removed from the shown member list, and every request stores its subscription in the
 * inherited subscription field.
 */
package ir.galvalin.community.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.community.models.CommunityResponse;
import ir.galvalin.community.models.ICommunityModel;
import ir.galvalin.community.views.ICommunityView;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.topics.presenters.BaseTopicsWithHeaderPresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class CommunityPresenter extends BaseTopicsWithHeaderPresenter<CommunityResponse, ICommunityView, ICommunityModel>
        implements ICommunityPresenter {

    /**
     * Set on each load whose response includes a community; null before the first such load or
     * when the user request returned no items, in which case updateMembers receives null.
     */
    private User currentUser;

    public CommunityPresenter(ICommunityView view, ICommunityModel model, int pageSize) {
        super(view, model, pageSize);
    }

    /**
     * The "uris" key is what CommunityModel reads to target its community and member requests.
     */
    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> result = APIUtils.createBaseParameters();
        result.put("uris", getView().getObjectUri());
        return result;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<CommunityResponse> communityResponseBase) {
        // Without a community the view is left as it is and currentUser keeps its previous value.
        if (communityResponseBase.getData() == null ||
                communityResponseBase.getData().getCommunity() == null)
            return;
        getView().adjustViewAfterRequest(communityResponseBase.getData());
        //Save data needed
        currentUser = communityResponseBase.getData().getCurrentUser();
    }

    @Override
    public void onPullToRefresh() {
        // A refresh reloads the first page and header; a response without data is ignored, yet
        // onCompleted still ends the refresh, and a failure of any zipped request shows the
        // refresh error.
        subscription = getModel().getDataWithHeader(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<CommunityResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<CommunityResponse> responseBase) {
                        if (responseBase.getData() == null)
                            return;
                        getDataAdditionalAction(responseBase);
                        getView().showData(responseBase.getData());
                        // The list is replaced with the first page, so the offset restarts at the
                        // number of topics returned, e.g. 15 topics give an offset of 15.
                        CommunityPresenter.this.setOffset(responseBase.getData().getItems().size());
                    }
                });
    }

    @Override
    public boolean onEditCommunityWithSiteResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so any result code, including a cancelled edit,
        // reloads the screen and returns true.
        boolean result = false;
        if (requestCode == EDIT_COMMUNITY_WITH_SITE_REQUEST_CODE) {
            result = true;
            forcePullToRefresh();
        }
        return result;
    }

    /**
     * The view shows its refresh state first so that the reload looks like a pull by the user.
     */
    private void forcePullToRefresh() {
        getView().emulateRefresh();
        onPullToRefresh();
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onMenuClick() {
        getView().showComplainDialog();
    }

    @Override
    public void onSettingsClick() {
        getView().goToEditCommunity();
    }

    @Override
    public void onDescriptionClick(String description) {
        getView().goToDescription(description);
    }

    @Override
    public void onActiveStatusButtonClick() {
        getView().showLeaveCommunityDialog();
    }

    @Override
    public void onRequestStatusButtonClick() {
        // The button is set before the server answers, and set back if the call fails.
        getView().reloadButton(Members.Status.NO);
        // Withdraws a pending join request through the same delete call that is used for leaving.
        subscription = getModel().removeMember(createEditMembershipParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadButton(Members.Status.REQUEST);
                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> responseBase) {
                        if (responseBase.getData() == null || Utils.isNullOrEmpty(responseBase.getData().getItems())) {
                            return;
                        }
                        getView().reloadAddPostButtonVisibility(responseBase.getData().getItems().get(0).getStatus());
                    }
                });
    }

    @Override
    public void onNoStatusButtonClick() {
        // An open community is joined at once, so the button goes to ACTIVE and the current user
        // is shown as a member; a closed one only shows REQUEST and leaves the member list as it
        // is.
        getView().reloadButton(getView().isCommunityOpen() ? Members.Status.ACTIVE : Members.Status.REQUEST);
        if (getView().isCommunityOpen()) {
            getView().updateMembers(true, currentUser);
        }
        subscription = getModel().addMember(createEditMembershipParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadButton(Members.Status.NO);
                        // isCommunityOpen is asked again when the request fails, so the member
                        // list is rolled back only if the community still reports open.
                        if (getView().isCommunityOpen()) {
                            getView().updateMembers(false, currentUser);
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> membersResponseBase) {
                        if (membersResponseBase.getData() == null || Utils.isNullOrEmpty(membersResponseBase.getData().getItems())) {
                            return;
                        }
                        getView().reloadAddPostButtonVisibility(membersResponseBase.getData().getItems().get(0).getStatus());
                    }
                });
    }

    @Override
    public void onConfirmLeaveCommunity() {
        // The button and member list change before the request, and a failed request restores
        // them.
        getView().reloadButton(Members.Status.NO);
        getView().updateMembers(false, currentUser);
        subscription = getModel().removeMember(createEditMembershipParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the state from before the tap, putting the current user back
                        // into the member list.
                        getView().reloadButton(Members.Status.ACTIVE);
                        getView().updateMembers(true, currentUser);
                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> membersResponseBase) {
                        if (membersResponseBase.getData() == null || Utils.isNullOrEmpty(membersResponseBase.getData().getItems())) {
                            return;
                        }
                        getView().reloadAddPostButtonVisibility(membersResponseBase.getData().getItems().get(0).getStatus());
                    }
                });
    }

    @Override
    public void onSearchClick() {
        getView().goToSearch();
    }

    @Override
    public void onAddNewPostClick() {
        getView().goToCreatePost();
    }

    @Override
    public MenuItem.IOnMenuItemClickListener getComplainItemClickListener() {
        // The view's object URI is read when the item is clicked, not when the listener is made.
        return new MenuItem.IOnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                getView().onComplainClick(getView().getObjectUri());
            }
        };
    }

    /**
     * Membership calls send the community under "uri", unlike the "uris" key of
     * createRequestParams.
     */
    private HashMap<String, String> createEditMembershipParams() {
        HashMap<String, String> result = APIUtils.createBaseParameters();
        result.put("uri", getView().getObjectUri());
        return result;
    }

    @Override
    public void onRoundedAvatarLayoutClick() {
        // Opens the member list for the same community URI.
        getView().goToMembers(getView().getObjectUri());
    }
}
