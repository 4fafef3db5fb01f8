/*
 * View contract for the company card: it shows a point's list item and runs a callback on the
 * nearest card controller.
 */
package ir.galvalin.routes.card.company.view;

import ir.galvalin.routes.card.CardUtils;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ICompanyInfoCardView extends IBaseMVPView<Void> {
    void bindPoint(final IPointListAdapterItem point);

    void executeOnController(final CardUtils.ICardExecutionCallback callback);
}
