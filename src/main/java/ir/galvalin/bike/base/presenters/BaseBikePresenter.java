/*
 * Shared presenter for bike screens that loads one entity by its URI and lets subclasses react to
 * the loaded data. Each request starts from createRequestParams, which adds the view's object URI
 * under "uris" to the base API parameters. Both onPullToRefresh and onNeedMorePhoto build on it. A
 * refresh shows the data, passes the item count to setOffset and then calls
 * getDataAdditionalAction, the hook subclasses use to track their own paging. Photo paging appends
 * into the caller's list and turns the adapter's loading flag on and off around the request.
 */
package ir.galvalin.bike.base.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicMediaResponse;
import ir.galvalin.bike.base.models.BaseEntityResponse;
import ir.galvalin.bike.base.models.IBaseBikeModel;
import ir.galvalin.bike.base.views.IBaseBikeView;
import ir.galvalin.topics.presenters.BaseTopicsWithHeaderPresenter;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public abstract class BaseBikePresenter<ResponseClass extends BaseEntityResponse, ViewClass extends IBaseBikeView<ResponseClass>, ModelClass extends IBaseBikeModel<ResponseClass>> extends BaseTopicsWithHeaderPresenter<ResponseClass, ViewClass, ModelClass> implements IBaseBikePresenter {

    protected BaseBikePresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uris", getView().getObjectUri());
        return params;
    }

    @Override
    public void onPullToRefresh() {
        subscription = getModel().getDataWithHeader(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<ResponseClass>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<ResponseClass> responseClassResponseBase) {
                        // A response without data shows nothing and leaves the offset unchanged,
                        // while onCompleted still reports the refresh as finished.
                        if (responseClassResponseBase.getData() != null) {
                            getView().showData(responseClassResponseBase.getData());
                            // The offset is the item count of this response, so a refresh
                            // returning 20 items makes the next page start at 20. It is set before
                            // the subclass hook runs.
                            setOffset(responseClassResponseBase.getData().getItems().size());
                            getDataAdditionalAction(responseClassResponseBase);
                        }
                    }
                });
    }

    @Override
    public void onBackClick() {
        getView().onBackClick();
    }

    @Override
    public void onPhotoClick(int count) {
        // A count of zero or less ignores the click, so an empty gallery is never opened.
        if (count > 0) {
            getView().goToPhotos(getView().getObjectUri());
        }
    }

    @Override
    public void onVideoClick(int count) {
        if (count > 0) {
            getView().goToVideo(getView().getObjectUri());
        }
    }

    @Override
    public void onDescriptionClick(String body) {
        getView().goToDescription(body);
    }

    @Override
    public void onNeedMorePhoto(final List<Media> list) {
        getView().getBikeAdapter().setMediasLoading(true);
        HashMap<String, String> params = createRequestParams();
        // The offset is the number of medias already held, so a list of 12 asks for items from
        // position 12 on.
        params.put("offset", "" + list.size());

        getModel().getPhoto(params)
                .subscribe(new Subscriber<ResponseBase<TopicMediaResponse>>() {
                    @Override
                    public void onCompleted() {
                        // The loading flag is cleared on completion and on error alike, so the
                        // adapter leaves its loading state either way.
                        getView().getBikeAdapter().setMediasLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().getBikeAdapter().setMediasLoading(false);
                    }

                    @Override
                    public void onNext(ResponseBase<TopicMediaResponse> topicMediaResponseResponseBase) {
                        if (topicMediaResponseResponseBase.getData() != null && topicMediaResponseResponseBase.getData().getItems() != null) {
                            // New items are appended to the caller's list in place. A response
                            // with no data or no items adds nothing.
                            list.addAll(topicMediaResponseResponseBase.getData().getItems());
                        }
                    }
                });
    }
}
