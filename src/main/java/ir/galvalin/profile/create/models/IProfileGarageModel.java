/*
 * Base model contract with an untyped Object result and no extra methods.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IProfileGarageModel extends IBaseModel<Object> {
}
