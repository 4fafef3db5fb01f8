/*
 * Presents a company card. The fragment hands it the point through setPoint, and on attach it
 * passes the point's list item to the view for display. A close click goes back through the view,
 * which forwards it to the nearest card controller along with the card's code.
 */
package ir.galvalin.routes.card.company.presenter;

import ir.galvalin.routes.card.ICardController;
import ir.galvalin.routes.card.company.model.ICompanyInfoCardModel;
import ir.galvalin.routes.card.company.view.ICompanyInfoCardView;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public final class CompanyInfoCardPresenter extends BasePresenter<Void, ICompanyInfoCardView, ICompanyInfoCardModel> implements ICompanyInfoCardPresenter {

    private ExtendedPointInfo point;

    public CompanyInfoCardPresenter(final ICompanyInfoCardView view, final ICompanyInfoCardModel model) {
        super(view, model);
    }

    @Override
    public void setPoint(final ExtendedPointInfo point) {
        this.point = point;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // point must already be set when attach runs; otherwise point.pointItem() throws
        // NullPointerException.
        getView().bindPoint(point.pointItem());
    }

    @Override
    public void onCloseClick() {
        getView().executeOnController(ICardController::onCardCloseClick);
    }
}
