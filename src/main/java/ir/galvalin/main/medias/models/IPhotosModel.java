/*
 * List-model contract for photo items, whose data arrives as a MediasWithTopicInfoResponse.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IPhotosModel extends IBaseListModel<Photo, MediasWithTopicInfoResponse<Photo>> {
}
