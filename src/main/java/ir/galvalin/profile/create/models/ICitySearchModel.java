/*
 * List model contract whose items are Geo entries drawn from geo responses.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface ICitySearchModel extends IBaseListModel<Geo, GeoResponse> {
}
