/*
 * Ties the generic list model to club items and the clubs response type.
 */
package ir.galvalin.clubs.models;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IClubsModel extends IBaseListModel<Club, ClubsResponse>
{
}
