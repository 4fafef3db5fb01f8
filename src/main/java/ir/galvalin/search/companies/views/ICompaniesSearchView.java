/*
 * Marker view type for company search; adds nothing to the base view.
 */
package ir.galvalin.search.companies.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface ICompaniesSearchView extends IBaseSearchView
{

}
