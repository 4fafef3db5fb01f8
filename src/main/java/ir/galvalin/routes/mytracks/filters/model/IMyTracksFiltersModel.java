/*
 * Model contract for the filters screen; it adds nothing to IBaseModel<Void>.
 */
package ir.galvalin.routes.mytracks.filters.model;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IMyTracksFiltersModel extends IBaseModel<Void> {
}
