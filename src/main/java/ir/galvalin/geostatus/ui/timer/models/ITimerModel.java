/*
 * Model contract for the timer screen, typed to untyped Object data.
 */
package ir.galvalin.geostatus.ui.timer.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ITimerModel extends IBaseModel<Object> {

}
