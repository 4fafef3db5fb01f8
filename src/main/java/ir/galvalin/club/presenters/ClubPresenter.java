/*
 * All request parameters come from the view's object uri, sent as "uris" when loading and as "uri"
 * for follow and membership requests. A refresh loads the first page, lets getDataAdditionalAction
 * adjust the header when a club came back, shows the topics and resets the offset. The membership
 * buttons move through states: no status leads to request, an invite leads to active, and an
 * active member must confirm before leaving. Navigation and menu handlers forward straight to the
 * view.
 */
package ir.galvalin.club.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.club.models.ClubResponse;
import ir.galvalin.club.models.IClubModel;
import ir.galvalin.club.views.IClubView;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.topics.presenters.BaseTopicsWithHeaderPresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.Objects;

import rx.Subscriber;

/**
 * Presenter for a club page: loads topics with the club header and handles follow, membership and
 * menu actions. Button state changes in the view before each request is sent, and the follow
 * subscribers set it back when the request fails.
 */
public class ClubPresenter extends
        BaseTopicsWithHeaderPresenter<ClubResponse, IClubView, IClubModel>
        implements IClubPresenter {

    public ClubPresenter(IClubView view, IClubModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uris", getView().getObjectUri());

        return params;
    }

    /**
     * Follow and membership requests send the object uri under "uri", unlike the "uris" key used
     * when loading the page.
     */
    private HashMap<String, String> createFollowParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", getView().getObjectUri());

        return params;
    }

    private HashMap<String, String> createMemberParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", getView().getObjectUri());

        return params;
    }

    @Override
    public void onPullToRefresh() {
        // The refresh request is kept in the inherited subscription field, and onCompleted or
        // onError reports the outcome of the refresh to the view.
        subscription = getModel().getDataWithHeader(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<ClubResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<ClubResponse> response) {
                        // A response without data is skipped here, and its errors are not shown by
                        // this subscriber.
                        if (response.getData() != null) {
                            // The header is adjusted before the topics are handed to showData.
                            getDataAdditionalAction(response);
                            getView().showData(response.getData());
                            // The refresh loads from the start, so the offset becomes the number
                            // of topics received; for example, 20 topics set it to 20.
                            setOffset(response.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    public boolean onEditClubWithSiteResult(int requestCode, int resultCode, Intent data) {
        // Only this request code triggers a refresh, whatever the resultCode, so cancelling the
        // edit still reloads; returning false leaves other results to the caller.
        if (requestCode == EDIT_CLUB_WITH_SITE_REQUEST_CODE) {
            forcePullToRefresh();
            return true;
        }
        return false;
    }

    private void forcePullToRefresh() {
        // The view is first told to act as if the user had pulled to refresh, then the same
        // request as a pull gesture is sent.
        getView().emulateRefresh();
        onPullToRefresh();
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<ClubResponse> response) {
        // A response without a club, for example when the club lookup returned no items, leaves
        // the header untouched.
        if (response.getData() != null &&
                response.getData().getClub() != null) {
            getView().adjustViewAfterRequest(response.getData());
        }
    }

    @Override
    public void onFollowButtonClick() {
        // A response carrying server errors still arrives through onNext, which ignores it, so
        // only a thrown failure puts the button back to not following.
        getView().reloadFollowButton(true);
        getModel().follow(createFollowParams())
                .subscribe(new Subscriber<ResponseBase<Objects>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadFollowButton(false);
                    }

                    @Override
                    public void onNext(ResponseBase<Objects> objectsResponseBase) {

                    }
                });
    }

    @Override
    public void onUnFollowButtonClick() {
        // Mirror of onFollowButtonClick: the button shows not following at once and returns to
        // following only if the request throws.
        getView().reloadFollowButton(false);
        getModel().unFollow(createFollowParams())
                .subscribe(new Subscriber<ResponseBase<Objects>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadFollowButton(true);
                    }

                    @Override
                    public void onNext(ResponseBase<Objects> objectsResponseBase) {

                    }
                });
    }

    @Override
    public void onActiveStatusButtonClick() {
        getView().showLeaveClubDialog();
    }

    @Override
    public void onRequestStatusButtonClick() {
        // Withdrawing a pending request sets the member button to NO and the follow button to not
        // following before the leave request is sent; the response is not read.
        getView().reloadMemberButton(Members.Status.NO);
        getView().reloadFollowButton(false);
        getModel().leaveClub(createMemberParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> membersResponse) {

                    }
                });
    }

    @Override
    public void onInviteStatusButtonClick() {
        // Accepting an invite shows active membership and following at once, and the first
        // returned member's status then sets whether the add-post button is visible.
        getView().reloadMemberButton(Members.Status.ACTIVE);
        getView().reloadFollowButton(true);
        subscription = getModel().joinClub(createMemberParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> membersResponse) {
                        if (membersResponse.getData() != null &&
                                !Utils.isNullOrEmpty(membersResponse.getData().getItems())) {
                            getView().
                                    reloadAddPostButtonVisibility(membersResponse.
                                            getData().getItems().get(0).getStatus());
                        }
                    }
                });
    }

    @Override
    public void onNoStatusButtonClick() {
        // Asking to join from no status shows a pending request and following at once; the join
        // response is not read.
        getView().reloadMemberButton(Members.Status.REQUEST);
        getView().reloadFollowButton(true);
        getModel().joinClub(createMemberParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> membersResponse) {

                    }
                });
    }

    @Override
    public void onConfirmLeaveClub() {
        // A confirmed leave resets both buttons first, and the first returned member's status then
        // drives add-post visibility, as in onInviteStatusButtonClick.
        getView().reloadMemberButton(Members.Status.NO);
        getView().reloadFollowButton(false);
        subscription = getModel().leaveClub(createMemberParams())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> membersResponse) {
                        if (membersResponse.getData() != null &&
                                !Utils.isNullOrEmpty(membersResponse.getData().getItems())) {
                            getView().
                                    reloadAddPostButtonVisibility(membersResponse.
                                            getData().getItems().get(0).getStatus());
                        }
                    }
                });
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
        getView().goToEditClub();
    }

    @Override
    public void onDescriptionClick(String description) {
        getView().goToDescription(description);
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
        // The object uri is read when the menu item is clicked, not when the listener is created.
        return new MenuItem.IOnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                getView().onComplainClick(getView().getObjectUri());
            }
        };
    }

    @Override
    public void onRoundedAvatarLayoutClick() {
        // The members screen opens for the same club uri the page was loaded with.
        getView().goToMembers(getView().getObjectUri());
    }

    @Override
    public void onInformationClick() {
        getView().goToInformation();
    }
}
