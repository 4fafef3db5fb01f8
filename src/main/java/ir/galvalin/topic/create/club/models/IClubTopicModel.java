/*
 * Adds to the base topic model a call that loads the club and current-user avatars for the given
 * request parameters.
 */
package ir.galvalin.topic.create.club.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topic.create.base.models.IBaseTopicModel;

import java.util.HashMap;

import rx.Observable;

public interface IClubTopicModel extends IBaseTopicModel {

    Observable<ResponseBase<ClubTopicAvatarsResponse>> getAvatars(HashMap<String, String> parameters);
}
