/*
 * Loads a user's video list and handles menu, expand, uri and item clicks from its rows. A menu
 * click stores the video in currentVideo and shows a share-only menu for the owner's own list, or
 * a share-and-complain menu otherwise. The two listeners built in the constructor read
 * currentVideo when they are tapped. Refresh fetches the list again and records the received item
 * count as the offset.
 */
package ir.galvalin.main.medias.presenters;

import android.view.View;

import ir.galvalin.api.entities.Video;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.medias.models.IVideosModel;
import ir.galvalin.main.medias.views.IVideosView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

import rx.Subscriber;

public class VideosPresenter extends BaseListPresenter<Video, MediasWithTopicInfoResponse<Video>,
        IVideosView, IVideosModel> implements IVideosPresenter {

    /**
     * Built once and reused for every menu; each reads currentVideo when clicked, so it acts on
     * the last video whose menu was opened.
     */
    private final View.OnClickListener onShareClick;
    private final View.OnClickListener onComplainClick;
    //Video object that related to video menu item
    private Video currentVideo;

    public VideosPresenter(IVideosView view, IVideosModel model, int pageSize) {
        super(view, model, pageSize);
        onShareClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a menu has been opened.
                if (currentVideo != null) {
                    getView().onShareClick(currentVideo.getMedia().getVideoUrl());
                }
            }
        };
        onComplainClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to the guest screen; in MAIN mode the complaint uses the video's media
                // uri, and any other mode does nothing.
                switch (getView().getMode()) {
                    case GUEST:
                        getView().goToGuestScreen(170);
                        break;
                    case MAIN:
                        onComplainClickMainMode();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void onComplainClickMainMode() {
        if (currentVideo != null) {
            getView().onComplainClick(currentVideo.getMedia().getUri());
        }
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // Limits the query to the owner's uri and the video type, on top of the base paging
        // parameters.
        params.put("uris", getView().getUriOwner());
        params.put("types", "video");
        return params;
    }

    @Override
    public void onPullToRefresh() {
        // Unlike the audio list, there is no player to stop before reloading. The received item
        // count becomes the offset, and null data leaves the list and offset as they were.
        subscription = getModel()
                .getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<MediasWithTopicInfoResponse<Video>>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<MediasWithTopicInfoResponse<Video>> videosResponse) {
                        if (videosResponse.getData() != null) {
                            getView().showData(videosResponse.getData());
                            setOffset(videosResponse.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    public void onExpandClick() {
        getView().onExpandClick();
    }

    @Override
    public void onMenuClick(Video video) {
        currentVideo = video;
        // Compares the list owner's uri with the logged-in user's uri from Preferences; only other
        // users' lists offer complain.
        if (getView().getUriOwner().equals(Preferences.loadUserUri())) {
            getView().showShareMenu(onShareClick);
        } else {
            getView().showShareComplainMenu(onShareClick, onComplainClick);
        }
    }

    @Override
    public void onItemClick(int position) {
        // A tap only scrolls the row to the centre of the screen.
        getView().scrollItemToCenterOfScreen(position);
    }

    @Override
    public void onUriClick(String uri) {
        // Passed to the view unchanged.
        getView().onUriClick(uri);
    }
}
