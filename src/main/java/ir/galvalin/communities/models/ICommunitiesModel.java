/*
 * Model contract for community lists, fixing the generic list model to Community items and
 * CommunitiesResponse pages.
 */
package ir.galvalin.communities.models;

import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface ICommunitiesModel extends IBaseListModel<Community, CommunitiesResponse> {
}
