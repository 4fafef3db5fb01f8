/*
 * Drives the company screen: builds requests from the view's object uri, loads the header with the
 * topics, and routes most clicks directly to view navigation. The user from the last header that
 * included a company is cached and passed to the view whenever the follower list changes on
 * subscribe or unsubscribe. Subscribe and unsubscribe update the view first and undo that change
 * if the request fails. A result for the create-company request code forces a full reload.
 */
package ir.galvalin.company.presenters;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.company.models.CompanyResponse;
import ir.galvalin.company.models.ICompanyModel;
import ir.galvalin.company.views.ICompanyView;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.topics.presenters.BaseTopicsWithHeaderPresenter;

import java.util.HashMap;

import rx.Subscriber;

public class CompanyPresenter extends BaseTopicsWithHeaderPresenter<CompanyResponse, ICompanyView, ICompanyModel> implements ICompanyPresenter {
    /**
     * Set only from a response whose company is present, so it keeps its previous value, or null,
     * otherwise.
     */
    private User currentUser;

    public CompanyPresenter(ICompanyView view, ICompanyModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Every model request reads the page uri from this "uris" entry.
        HashMap<String, String> data = APIUtils.createBaseParameters();
        data.put("uris", getView().getObjectUri());

        return data;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<CompanyResponse> responseBaseWithHeader) {
        // Without a company, the view is not adjusted and currentUser is left as it was.
        if (responseBaseWithHeader.getData() != null && responseBaseWithHeader.getData().getCompany() != null) {
            getView().adjustViewAfterRequest(responseBaseWithHeader.getData());
            currentUser = responseBaseWithHeader.getData().getCurrentUser();
        }
    }

    @Override
    public void onPullToRefresh() {
        // Reloads header and topics together. Each emitted page is shown, and the offset is set
        // to the number of topics received.
        subscription = getModel().getDataWithHeader(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<CompanyResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<CompanyResponse> responseBase) {
                        if (responseBase.getData() != null) {
                            getView().showData(responseBase.getData());
                            // The next page starts after the topics received. For example, a
                            // refresh that returns 20 topics sets the offset to 20.
                            setOffset(responseBase.getData().getItems().size());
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
        getView().showComplaintDialog();
    }

    @Override
    public void onSettingsClick() {
        getView().goToEditCompany();
    }

    @Override
    public void onSearchClick() {
        getView().goToSearch();
    }

    @Override
    public boolean onCreateCompanyWithSiteResult(int requestCode, int resultCode, Intent data) {
        // The result code and intent are ignored, so a cancelled result with this request code
        // also triggers a reload.
        if (requestCode == CREATE_COMPANY_WITH_SITE_REQUEST_CODE) {
            forcePullToRefresh();

            return true;
        }

        return false;
    }

    /**
     * Called only from onCreateCompanyWithSiteResult. It shows the view's refresh state and then
     * runs the same load as a manual pull.
     */
    private void forcePullToRefresh() {
        getView().emulateRefresh();
        onPullToRefresh();
    }

    @Override
    public MenuItem.IOnMenuItemClickListener getComplainItemClickListener() {
        // The uri is read when the item is clicked, not when the listener is created.
        return new MenuItem.IOnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                getView().onComplainClick(getView().getObjectUri());
            }
        };
    }

    @Override
    public void onAvatarClick(Media avatar) {
        getView().showPhotoFullScreen(avatar);
    }

    @Override
    public void onSubscribeClick() {
        // The follower list is updated before the request is sent, and restored if the request
        // fails. The result is not acted on. currentUser may be null if no header has loaded yet.
        getView().updateFollowers("y", currentUser);
        getModel().subscribe(getView().getObjectUri())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().updateFollowers("n", currentUser);
                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onUnsubscribeClick() {
        // Same order as subscribing: the view changes first, and is restored if the request
        // fails.
        getView().updateFollowers("n", currentUser);
        getModel().unsubscribe(getView().getObjectUri())
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().updateFollowers("y", currentUser);
                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onAddNewPostClick() {
        getView().goToCreatePost();
    }

    @Override
    public void onRoundedAvatarLayoutClick() {
        getView().goToFollowers(getView().getObjectUri());
    }

    /**
     * The tapped position is ignored. Any map tap opens the map screen.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        getView().goToMap();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        getView().goToMap();

        // Returning true marks the marker click as handled, which stops the map's default marker
        // behavior.
        return true;
    }

    @Override
    public void onDescriptionClick(String description) {
        // The description is passed to the view as it came from the adapter event.
        getView().goToDescription(description);
    }
}
