/*
 * Holds the point given to setPoint and, when attached, pushes its list item to the view for
 * display. Close clicks go back through the view to the card controller as onCardCloseClick.
 */
package ir.galvalin.routes.card.middlepoint.presenter;

import ir.galvalin.routes.card.ICardController;
import ir.galvalin.routes.card.middlepoint.model.IMiddlePointInfoCardModel;
import ir.galvalin.routes.card.middlepoint.view.IMiddlePointInfoCardView;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import java.util.Objects;

public final class MiddlePointInfoCardPresenter extends BasePresenter<Void, IMiddlePointInfoCardView,
        IMiddlePointInfoCardModel> implements IMiddlePointInfoCardPresenter {

    private ExtendedPointInfo point;

    public MiddlePointInfoCardPresenter(IMiddlePointInfoCardView view, IMiddlePointInfoCardModel model) {
        super(view, model);
    }

    @Override
    public void setPoint(ExtendedPointInfo pointInfo) {
        // Rejecting null here makes a missing point fail at setup instead of later in onAttach.
        point = Objects.requireNonNull(pointInfo);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // setPoint must have run before this; otherwise point is null and this line throws.
        getView().bindPoint(point.pointItem());
    }

    @Override
    public void onCloseClick() {
        getView().executeOnController(ICardController::onCardCloseClick);
    }

}
