/*
 * Member list model type; all of its loading logic is inherited unchanged from CommunitiesModel.
 */
package ir.galvalin.communities.user.models;

import ir.galvalin.communities.models.CommunitiesModel;

public class MemberCommunitiesModel extends CommunitiesModel implements IMemberCommunitiesModel {

}
