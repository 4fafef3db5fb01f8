/*
 * Presenter contract for the model-filtered list; it adds nothing to the base.
 */
package ir.galvalin.bike.sale.presenters;

public interface IModelSaleBikesPresenter extends IBaseSaleBikesPresenter {
}
