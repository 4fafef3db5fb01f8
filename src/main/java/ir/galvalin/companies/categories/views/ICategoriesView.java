/*
 * Combines the list view and main view contracts for categories, and adds the navigation call made
 * when a category is tapped.
 */
package ir.galvalin.companies.categories.views;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.responses.CategoriesResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface ICategoriesView extends IBaseListView<Category, CategoriesResponse>, IBaseMainView<CategoriesResponse> {

    /**
     * Receives the tapped category's uri and name.
     */
    void goToCategory(String uri, String name);
}
