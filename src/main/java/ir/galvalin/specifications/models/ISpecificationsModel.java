/*
 * Model contract for a single specifications page. Besides the IBaseModel form typed to
 * ModelsResponse, it filters a local specification list by a search query.
 */
package ir.galvalin.specifications.models;

import ir.galvalin.api.entities.Specification;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.ArrayList;

public interface ISpecificationsModel extends IBaseModel<ModelsResponse> {
    ArrayList<Specification> getData(String query);
}
