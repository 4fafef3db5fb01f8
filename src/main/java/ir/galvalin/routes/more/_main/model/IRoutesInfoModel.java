/*
 * Model contract for the routes tab host, adding nothing to IBaseModel.
 */
package ir.galvalin.routes.more._main.model;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IRoutesInfoModel extends IBaseModel {
}
