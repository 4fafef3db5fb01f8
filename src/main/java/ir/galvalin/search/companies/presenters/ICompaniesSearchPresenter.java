package ir.galvalin.search.companies.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;

/**
 * Unlike the clubs and communities presenters, this does not extend the adapter's event listener.
 */
public interface ICompaniesSearchPresenter extends IBaseSearchPresenter {
}
