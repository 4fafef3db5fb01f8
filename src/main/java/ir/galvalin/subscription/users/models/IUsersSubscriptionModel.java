/*
 * Model contract for user subscriptions, adding nothing to its base model interface.
 */
package ir.galvalin.subscription.users.models;

import ir.galvalin.subscription.base.club_company_user.models.IBaseClubCompanyUserModel;

public interface IUsersSubscriptionModel extends IBaseClubCompanyUserModel {}
