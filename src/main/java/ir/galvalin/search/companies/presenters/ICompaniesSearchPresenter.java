package ir.galvalin.search.companies.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;

/**
 * Like the clubs and communities presenters, this is the adapter's event listener (via the base).
 */
public interface ICompaniesSearchPresenter extends IBaseSearchPresenter {
}
