/*
 * Empty model contract for the middle point card, parameterized with Void.
 */
package ir.galvalin.routes.card.middlepoint.model;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IMiddlePointInfoCardModel extends IBaseModel<Void> {
}
