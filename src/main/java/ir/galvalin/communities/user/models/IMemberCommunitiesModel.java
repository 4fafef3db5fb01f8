/*
 * Marker interface for member list models; it adds nothing to ICommunitiesModel.
 */
package ir.galvalin.communities.user.models;

import ir.galvalin.communities.models.ICommunitiesModel;

public interface IMemberCommunitiesModel extends ICommunitiesModel {
}
