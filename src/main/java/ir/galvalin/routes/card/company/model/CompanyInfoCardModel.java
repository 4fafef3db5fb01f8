/*
 * Empty model for the company card; it holds no data or behaviour.
 */
package ir.galvalin.routes.card.company.model;

public final class CompanyInfoCardModel implements ICompanyInfoCardModel {

}
