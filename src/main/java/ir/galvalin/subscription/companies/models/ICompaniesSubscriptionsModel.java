/*
 * Interface for the companies model, adding nothing to IBaseClubCompanyUserModel.
 */
package ir.galvalin.subscription.companies.models;

import ir.galvalin.subscription.base.club_company_user.models.IBaseClubCompanyUserModel;

public interface ICompaniesSubscriptionsModel extends IBaseClubCompanyUserModel {
}
