/*
 * Contract for the photo grid screen: the shared list and refresh behaviour plus the owner id and
 * opening the media full screen at a photo position.
 */
package ir.galvalin.main.medias.views;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface IPhotosView extends IBaseListView<Photo, MediasWithTopicInfoResponse<Photo>>,
        IRefreshable<MediasWithTopicInfoResponse<Photo>> {
    void goToTopicMediasFullScreen(int photoPosition);
    String getUriOwner();
}
