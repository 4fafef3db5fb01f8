/*
 * Presenter for putting a bike on sale for the first time. It reuses the base send flow unchanged
 * and, when built, only hides the view's edit button.
 */
package ir.galvalin.userbike.sale.presenters;

import ir.galvalin.userbike.sale.models.ICreateSaleBikeModel;
import ir.galvalin.userbike.sale.views.ICreateSaleBikeView;

public class CreateSaleBikePresenter extends
        BaseSaleBikePresenter<ICreateSaleBikeView, ICreateSaleBikeModel> implements ICreateSaleBikePresenter {

    public CreateSaleBikePresenter(ICreateSaleBikeView view, ICreateSaleBikeModel model) {
        super(view, model);

        view.hideEditButton();
    }

    @Override
    public void getData() {
        // there is no data to fetch
    }

}
