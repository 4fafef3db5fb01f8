/*
 * Binds the shared list-model contract to Company items delivered inside a CompaniesResponse.
 */
package ir.galvalin.companies.my_companies.models;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IMyCompaniesModel extends IBaseListModel<Company, CompaniesResponse> {
}
