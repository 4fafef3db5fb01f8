/*
 * Marker contract for the general sale list; it adds nothing to the base.
 */
package ir.galvalin.bike.sale.models;

public interface ISaleBikesModel extends IBaseSaleBikesModel {
}
