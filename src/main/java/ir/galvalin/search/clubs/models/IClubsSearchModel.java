/*
 * Club search model contract; it adds nothing to the base model.
 */
package ir.galvalin.search.clubs.models;

import ir.galvalin.search.base.models.IBaseSearchModel;

public interface IClubsSearchModel extends IBaseSearchModel {
}
