package ir.galvalin.media.photo.fullscreen.presenters;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.media.photo.fullscreen.models.IFullScreenTopicPhotosModel;
import ir.galvalin.media.photo.fullscreen.views.IFullScreenTopicPhotosView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

/**
 * Pages through a list of topic photos that starts with the photos handed over by the opening
 * screen, and sends the user on to a photo's topic or to a link in its description.
 */
public class FullScreenTopicPhotosPresenter
        extends BaseListPresenter<Photo, MediasWithTopicInfoResponse<Photo>, IFullScreenTopicPhotosView, IFullScreenTopicPhotosModel>
        implements IFullScreenTopicPhotosPresenter {

    public FullScreenTopicPhotosPresenter(IFullScreenTopicPhotosView view, IFullScreenTopicPhotosModel model, int pageSize, int initialCount) {
        super(view, model, pageSize);
        // The next page starts after the photos already shown.
        setOffset(initialCount);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = getView().getRequestParams();
        params.put("count", getCount().toString());
        return params;
    }

    @Override
    public void onTopicClick(Photo photo) {
        getView().closeWithLink(StringUtils.TOPIC_URI_SCHEME + photo.getTopicMedia().getTopicId());
    }

    @Override
    public void onUriClick(String uri) {
        if (uri != null) {
            getView().closeWithLink(uri);
        }
    }
}
