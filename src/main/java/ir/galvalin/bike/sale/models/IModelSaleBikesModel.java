/*
 * Marker contract for the model-filtered sale list; it adds nothing to the base.
 */
package ir.galvalin.bike.sale.models;

public interface IModelSaleBikesModel extends IBaseSaleBikesModel {
}
