/*
 * Presenter for the routes tab host, with no logic of its own.
 */
package ir.galvalin.routes.more._main.presenter;

import ir.galvalin.routes.more._main.model.IRoutesInfoModel;
import ir.galvalin.routes.more._main.view.IRoutesInfoView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public class RoutesInfoPresenter extends BasePresenter implements IRoutesInfoPresenter {
    /**
     * RoutesInfoFragment.createPresenter passes itself and a new RoutesInfoModel here.
     */
    public RoutesInfoPresenter(IRoutesInfoView view, IRoutesInfoModel model) {
        super(view, model);
    }
}
