/*
 * List-model contract for video items, whose data arrives as a MediasWithTopicInfoResponse.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.entities.Video;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IVideosModel extends IBaseListModel<Video, MediasWithTopicInfoResponse<Video>> {
}
