/*
 * Presenter contract for a single specifications page, combining IBasePresenter with the ISearcher
 * search callback.
 */
package ir.galvalin.specifications.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface ISpecificationsPresenter extends IBasePresenter, ISearcher {
}
