/*
 * Contract for the create-sale bike model; it adds nothing to the base.
 */
package ir.galvalin.userbike.sale.models;

public interface ICreateSaleBikeModel extends IBaseSaleBikeModel {
}
