/*
 * Marker view type for model search; adds nothing to the base view.
 */
package ir.galvalin.search.models.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface IModelsSearchView extends IBaseSearchView
{

}
