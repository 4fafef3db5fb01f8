/*
 * List-model contract for audio items, whose data arrives as a MediasWithTopicInfoResponse.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IAudiosModel extends IBaseListModel<Audio, MediasWithTopicInfoResponse<Audio>> {
}
