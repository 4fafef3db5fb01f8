/*
 * Drives a paged community list. Request parameters come from the base list presenter with a
 * rating order added. A pull-to-refresh subscribes to the model and hands a non-empty first page
 * to the view. A community click passes that community's URI to the view for navigation.
 */
package ir.galvalin.communities.presenters;

import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.communities.models.ICommunitiesModel;
import ir.galvalin.communities.views.ICommunitiesView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

import rx.Subscriber;

public class CommunitiesPresenter<ViewClass extends ICommunitiesView, ModelClass extends ICommunitiesModel>
        extends BaseListPresenter<Community, CommunitiesResponse, ViewClass, ModelClass>
        implements ICommunitiesPresenter {

    public CommunitiesPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onPullToRefresh() {
        HashMap<String, String> params = createRequestParams();
        // The subscription goes into the inherited field, replacing any earlier reference; a
        // refresh still running is not unsubscribed here.
        subscription = getModel().getData(params).subscribe(new Subscriber<ResponseBase<CommunitiesResponse>>() {
            @Override
            public void onCompleted() {
                getView().onRefreshCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Under the RxJava contract onCompleted does not follow onError, so only this
                // error handler ends a failed refresh.
                getView().onRefreshError();
            }

            @Override
            public void onNext(ResponseBase<CommunitiesResponse> responseBase) {
                // A missing or empty page leaves the current list unchanged, and onCompleted still
                // ends the refresh. A new first page restarts the offset at its size.
                if (responseBase.getData() != null && !responseBase.getData().getItems().isEmpty()) {
                    getView().showNewData(responseBase.getData());
                    setOffset(responseBase.getData().getItems().size());
                }
            }
        });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Built on the base parameters, so an order value set there is overwritten with rating.
        HashMap<String, String> params = super.createRequestParams();
        params.put("order", "rating");
        return params;
    }

    @Override
    public void onCommunityClick(Community community) {
        getView().goToCommunity(community.getUri());
    }
}
