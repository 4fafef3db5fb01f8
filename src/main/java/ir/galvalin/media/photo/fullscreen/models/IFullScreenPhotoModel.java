/*
 * List-model contract whose items are Media and whose server response is a TopicMediaResponse.
 */
package ir.galvalin.media.photo.fullscreen.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.TopicMediaResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IFullScreenPhotoModel extends
        IBaseListModel<Media, TopicMediaResponse> {
}
