/*
 * Company search model contract; it adds nothing to the base model.
 */
package ir.galvalin.search.companies.models;

import ir.galvalin.search.base.models.IBaseSearchModel;

public interface ICompaniesSearchModel extends IBaseSearchModel {
}
