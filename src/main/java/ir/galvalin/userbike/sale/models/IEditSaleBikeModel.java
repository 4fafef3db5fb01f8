/*
 * Contract for the edit-sale bike model; it adds nothing to the base.
 */
package ir.galvalin.userbike.sale.models;

public interface IEditSaleBikeModel extends IBaseSaleBikeModel {
}
