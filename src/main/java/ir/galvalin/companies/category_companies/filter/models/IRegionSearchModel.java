/*
 * Binds the generic list-model contract to Geo items and GeoResponse pages for region search.
 */
package ir.galvalin.companies.category_companies.filter.models;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IRegionSearchModel extends IBaseListModel<Geo, GeoResponse> {
}
