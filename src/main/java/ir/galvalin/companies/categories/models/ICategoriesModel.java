/*
 * Names the list-model contract for categories, with Category items and CategoriesResponse
 * responses.
 */
package ir.galvalin.companies.categories.models;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.responses.CategoriesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface ICategoriesModel extends IBaseListModel<Category, CategoriesResponse> {

}
