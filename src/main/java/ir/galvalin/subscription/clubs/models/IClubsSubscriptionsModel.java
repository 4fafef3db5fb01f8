/*
 * Interface for the clubs model, adding nothing to IBaseClubCompanyUserModel.
 */
package ir.galvalin.subscription.clubs.models;

import ir.galvalin.subscription.base.club_company_user.models.IBaseClubCompanyUserModel;

public interface IClubsSubscriptionsModel extends IBaseClubCompanyUserModel {
}
