/*
 * Adds nothing to the base sale view contract; it is the type for the create-sale screen.
 */
package ir.galvalin.userbike.sale.views;

public interface ICreateSaleBikeView extends IBaseSaleBikeView {
}
