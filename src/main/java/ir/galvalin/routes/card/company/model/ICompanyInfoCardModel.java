/*
 * Model contract for the company card, with Void as the base model's type parameter.
 */
package ir.galvalin.routes.card.company.model;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ICompanyInfoCardModel extends IBaseModel<Void> {
}
