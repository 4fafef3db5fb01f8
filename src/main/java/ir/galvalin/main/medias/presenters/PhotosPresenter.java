/*
 * Loads a user's photo list through the base paging logic and opens a full-screen view of the
 * topic's media when a photo is tapped. Refresh fetches the list again and records the received
 * item count as the offset.
 */
package ir.galvalin.main.medias.presenters;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.main.medias.models.IPhotosModel;
import ir.galvalin.main.medias.views.IPhotosView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

import rx.Subscriber;

public class PhotosPresenter
        extends BaseListPresenter<Photo, MediasWithTopicInfoResponse<Photo>, IPhotosView,
        IPhotosModel>
        implements IPhotosPresenter {

    public PhotosPresenter(IPhotosView view, IPhotosModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Limits the query to the owner's uri and the photo type, on top of the base paging
        // parameters.
        HashMap<String, String> params = super.createRequestParams();
        params.put("uris", getView().getUriOwner());
        params.put("types", "photo");
        return params;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        return createRequestParams();
    }

    @Override
    public void onPullToRefresh() {
        // Replaces the stored subscription. The received item count becomes the offset, and null
        // data changes nothing.
        subscription = getModel()
                .getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<MediasWithTopicInfoResponse<Photo>>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<MediasWithTopicInfoResponse<Photo>> photosResponse) {
                        if (photosResponse.getData() != null) {
                            getView().showData(photosResponse.getData());
                            setOffset(photosResponse.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(Photo item, int position) {
        getView().goToTopicMediasFullScreen(position);
    }
}
