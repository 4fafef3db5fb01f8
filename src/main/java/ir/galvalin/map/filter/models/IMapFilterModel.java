/*
 * Map filter model contract, typed on Object, adding no members.
 */
package ir.galvalin.map.filter.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IMapFilterModel extends IBaseModel<Object>  {
}
