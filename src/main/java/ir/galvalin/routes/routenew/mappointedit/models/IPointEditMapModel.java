/*
 * Model contract for the map point editing screen, with no operations of its own.
 */
package ir.galvalin.routes.routenew.mappointedit.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IPointEditMapModel  extends IBaseModel<Void> {
}
