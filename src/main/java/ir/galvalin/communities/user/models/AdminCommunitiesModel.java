/*
 * Gives the admin communities list its own model type; every behaviour is inherited unchanged from
 * CommunitiesModel.
 */
package ir.galvalin.communities.user.models;

import ir.galvalin.communities.models.CommunitiesModel;

public class AdminCommunitiesModel extends CommunitiesModel implements IAdminCommunitiesModel {

}
