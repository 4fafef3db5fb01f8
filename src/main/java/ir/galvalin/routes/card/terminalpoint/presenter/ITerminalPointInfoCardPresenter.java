/*
 * Calls the terminal point card fragment makes on its presenter: handing over the point to show
 * and passing on a tap on the close view.
 */
package ir.galvalin.routes.card.terminalpoint.presenter;

import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ITerminalPointInfoCardPresenter extends IBasePresenter {

    void setExtendedPointInfo(ExtendedPointInfo extendedPointInfo);

    void onCloseClick();

}
