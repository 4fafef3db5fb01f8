/*
 * Model for the general sale list; all of its fetching comes from BaseSaleBikesModel.
 */
package ir.galvalin.bike.sale.models;

public class SaleBikesModel extends BaseSaleBikesModel implements ISaleBikesModel {
}
