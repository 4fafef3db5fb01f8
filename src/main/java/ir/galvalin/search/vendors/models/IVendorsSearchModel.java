/*
 * Model type for vendor search. It declares no members beyond the base search model.
 */
package ir.galvalin.search.vendors.models;

import ir.galvalin.search.base.models.IBaseSearchModel;

public interface IVendorsSearchModel extends IBaseSearchModel {
}
