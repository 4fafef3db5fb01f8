/*
 * Presenter contract for the create-sale screen; it adds nothing to the base one.
 */
package ir.galvalin.userbike.sale.presenters;

public interface ICreateSaleBikePresenter extends IBaseSaleBikePresenter {
}
