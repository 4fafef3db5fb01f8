/*
 * List-model contract whose items are Photo, loaded from a MediasWithTopicInfoResponse of photos.
 */
package ir.galvalin.media.photo.fullscreen.models;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IFullScreenTopicPhotosModel extends
        IBaseListModel<Photo, MediasWithTopicInfoResponse<Photo>> {
}
