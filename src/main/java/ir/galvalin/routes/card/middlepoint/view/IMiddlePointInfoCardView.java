/*
 * View contract for the middle point card: it renders one point list item and runs callbacks
 * against the card controller.
 */
package ir.galvalin.routes.card.middlepoint.view;

import ir.galvalin.routes.card.CardUtils;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IMiddlePointInfoCardView extends IBaseMVPView<Void> {

    void bindPoint(IPointListAdapterItem model);

    void executeOnController(CardUtils.ICardExecutionCallback callback);

}
