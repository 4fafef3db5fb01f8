/*
 * Presenter contract for the company card: it takes the point to show and handles the close click.
 */
package ir.galvalin.routes.card.company.presenter;

import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ICompanyInfoCardPresenter extends IBasePresenter {
    void onCloseClick();

    void setPoint(final ExtendedPointInfo point);
}
