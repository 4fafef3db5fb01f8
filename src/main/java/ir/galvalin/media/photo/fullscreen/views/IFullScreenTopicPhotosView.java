package ir.galvalin.media.photo.fullscreen.views;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.HashMap;

public interface IFullScreenTopicPhotosView extends IBaseListView<Photo, MediasWithTopicInfoResponse<Photo>> {

    /**
     * The request the shown photos came from, used for the next pages.
     */
    HashMap<String, String> getRequestParams();

    /**
     * Closes, asking the caller to open the given uri.
     */
    void closeWithLink(String uri);
}
