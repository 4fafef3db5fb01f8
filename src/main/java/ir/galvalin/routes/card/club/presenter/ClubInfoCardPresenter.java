/*
 * Presents a club card. The fragment hands it the point through setPoint, and on attach it passes
 * the point's list item to the view for display. A close click goes back through the view, which
 * forwards it to the nearest card controller along with the card's code.
 */
package ir.galvalin.routes.card.club.presenter;

import ir.galvalin.routes.card.ICardController;
import ir.galvalin.routes.card.club.model.IClubInfoCardModel;
import ir.galvalin.routes.card.club.view.IClubInfoCardView;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public final class ClubInfoCardPresenter extends BasePresenter<Void, IClubInfoCardView, IClubInfoCardModel> implements IClubInfoCardPresenter {

    private ExtendedPointInfo point;

    public ClubInfoCardPresenter(final IClubInfoCardView view, final IClubInfoCardModel model) {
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
