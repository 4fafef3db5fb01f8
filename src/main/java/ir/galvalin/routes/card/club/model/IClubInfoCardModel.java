/*
 * Model contract for the club card, with Void as the base model's type parameter.
 */
package ir.galvalin.routes.card.club.model;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IClubInfoCardModel extends IBaseModel<Void> {
}
