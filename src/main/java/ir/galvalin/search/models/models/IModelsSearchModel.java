/*
 * Marker model type for model search; declares nothing beyond the base.
 */
package ir.galvalin.search.models.models;

import ir.galvalin.search.base.models.IBaseSearchModel;

public interface IModelsSearchModel extends IBaseSearchModel
{

}
