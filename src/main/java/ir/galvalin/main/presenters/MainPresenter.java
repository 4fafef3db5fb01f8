/*
 * Presenter for the main screen with no data type of its own; it only passes the view and model on
 * to the base presenter constructor and adds no behavior.
 */
package ir.galvalin.main.presenters;

import ir.galvalin.main.models.IMainModel;
import ir.galvalin.main.views.IMainView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public class MainPresenter extends BasePresenter<Void, IMainView, IMainModel> implements IMainPresenter {
    public MainPresenter(IMainView view, IMainModel model) {
        super(view, model);
    }

}
