/*
 * Presents one start or finish point of a route on a card. The fragment hands the point in with
 * setExtendedPointInfo, and onAttach then pushes the point's type, address and distance into the
 * view. Close taps go back through the view to the card controller. The point is the presenter's
 * only state, and it must be set before attach, because onAttach reads it without a null check.
 */
package ir.galvalin.routes.card.terminalpoint.presenter;

import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.card.ICardController;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.card.terminalpoint.model.ITerminalPointInfoCardModel;
import ir.galvalin.routes.card.terminalpoint.view.ITerminalPointInfoCardView;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.Objects;

public final class TerminalPointInfoCardPresenter extends BasePresenter<Void, ITerminalPointInfoCardView, ITerminalPointInfoCardModel>
        implements ITerminalPointInfoCardPresenter {

    private ExtendedPointInfo extendedPointInfo;

    public TerminalPointInfoCardPresenter(final ITerminalPointInfoCardView view, final ITerminalPointInfoCardModel model) {
        super(view, model);
    }

    @Override
    public void setExtendedPointInfo(final ExtendedPointInfo extendedPointInfo) {
        // Rejects null here, so a missing point fails at setup and not later inside onAttach.
        this.extendedPointInfo = Objects.requireNonNull(extendedPointInfo);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Throws NullPointerException if setExtendedPointInfo was not called before attach.
        bindType(extendedPointInfo.pointItem().pointType());
        // The card requires an address and fails on a point without one, while the distance below
        // may be absent.
        getView().setAddress(Objects.requireNonNull(extendedPointInfo.address()));
        // Reads distanceFromUser from the point item and gives it to the view's setDistance, which
        // accepts null.
        Utils.chainNullsAndCall(IPointListAdapterItem::distanceFromUser, getView()::setDistance, extendedPointInfo.pointItem());
    }

    private void bindType(final PointType pointType) {
        final ITerminalPointInfoCardView.Type viewType;
        switch (Objects.requireNonNull(pointType)) {
            case START:
                viewType = ITerminalPointInfoCardView.Type.START;
                break;
            case FINISH:
                viewType = ITerminalPointInfoCardView.Type.FINISH;
                break;
            // Only the two route ends have a matching view type, so any other PointType is
            // rejected here.
            default:
                throw new IllegalStateException("unknown type: " + pointType);
        }

        getView().setType(viewType);
    }

    @Override
    public void onCloseClick() {
        getView().executeOnController(ICardController::onCardCloseClick);
    }

}
