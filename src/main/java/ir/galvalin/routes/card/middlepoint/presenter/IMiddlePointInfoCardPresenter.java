/*
 * Presenter contract: it receives the point to show, then handles the card's close button.
 */
package ir.galvalin.routes.card.middlepoint.presenter;

import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IMiddlePointInfoCardPresenter extends IBasePresenter {

    void setPoint(ExtendedPointInfo pointInfo);

    void onCloseClick();

}
