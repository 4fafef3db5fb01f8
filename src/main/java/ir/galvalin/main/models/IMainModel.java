/*
 * Model contract for the main screen, typed on Void, adding no methods.
 */
package ir.galvalin.main.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IMainModel extends IBaseModel<Void> {
}
