/*
 * Marker interface that lets the admin presenter require an admin model; it adds no methods to
 * ICommunitiesModel.
 */
package ir.galvalin.communities.user.models;

import ir.galvalin.communities.models.ICommunitiesModel;

public interface IAdminCommunitiesModel extends ICommunitiesModel {
}
