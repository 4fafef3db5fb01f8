/*
 * Community search model contract; it adds nothing to the base model.
 */
package ir.galvalin.search.communities.models;

import ir.galvalin.search.base.models.IBaseSearchModel;

public interface ICommunitiesSearchModel extends IBaseSearchModel {
}
