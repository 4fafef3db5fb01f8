/*
 * Combines the base list presenter with the search handling of ISearcher.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface ICitySearchPresenter extends IBaseListPresenter, ISearcher {
}
