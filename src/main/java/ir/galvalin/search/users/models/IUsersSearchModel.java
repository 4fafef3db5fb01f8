/*
 * Model contract for user search, with nothing beyond the base search model.
 */
package ir.galvalin.search.users.models;

import ir.galvalin.search.base.models.IBaseSearchModel;

public interface IUsersSearchModel extends IBaseSearchModel {

}
