/*
 * View contract for the model-filtered list, supplying the model uri.
 */
package ir.galvalin.bike.sale.views;

import ir.galvalin.fragments.IBaseBottomTabItem;

public interface IModelSaleBikesView extends IBaseSaleBikesView, IBaseBottomTabItem {
    String getModelUri();
}
