/*
 * Joins the list presenter contract with the adapter's click listener, so a presenter can be
 * passed straight into CategoriesAdapter.
 */
package ir.galvalin.companies.categories.presenters;

import ir.galvalin.companies.categories.views.CategoriesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface ICategoriesPresenter extends IBaseListPresenter, CategoriesAdapter.IEventListener {
}
