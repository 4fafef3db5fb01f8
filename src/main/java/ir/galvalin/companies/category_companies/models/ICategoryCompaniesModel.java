/*
 * Model contract for the category company list, fixing the base list model to Company items and
 * CompaniesResponse pages.
 */
package ir.galvalin.companies.category_companies.models;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface ICategoryCompaniesModel extends IBaseListModel<Company, CompaniesResponse> {
}
