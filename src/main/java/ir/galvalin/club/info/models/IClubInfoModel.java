/*
 * Model type that loads a single Club for the club info screen.
 */
package ir.galvalin.club.info.models;

import ir.galvalin.api.entities.Club;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IClubInfoModel extends IBaseModel<Club> {
}
