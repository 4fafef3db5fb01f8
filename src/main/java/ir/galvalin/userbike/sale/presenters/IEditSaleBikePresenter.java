/*
 * Presenter contract for the edit-sale screen; it adds nothing to the base one.
 */
package ir.galvalin.userbike.sale.presenters;

public interface IEditSaleBikePresenter extends IBaseSaleBikePresenter {
}
