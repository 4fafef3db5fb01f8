/*
 * Shared presenter base for the sign-in and registration screens. It ties together a view and a
 * model that share one data type, and handles the close click by asking the view to close.
 */
package ir.galvalin.enter.presenters;

import ir.galvalin.enter.views.IBaseEnterView;
import ir.galvalin.start.models.IBaseStartScreenModel;
import ir.galvalin.start.presenters.BaseStartScreenPresenter;

public abstract class BaseEnterPresenter
        <DataClass, ViewClass extends IBaseEnterView<DataClass>, ModelClass extends IBaseStartScreenModel<DataClass>>
        extends BaseStartScreenPresenter<DataClass, ViewClass, ModelClass> implements IBaseEnterPresenter {

    public BaseEnterPresenter(ViewClass view, ModelClass model) {
        super(view, model);
    }

    @Override
    public void onCloseClick() {
        getView().close();
    }
}
