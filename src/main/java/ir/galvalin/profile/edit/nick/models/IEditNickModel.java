/*
 * Model contract for the nickname editor, with data typed as Object.
 */
package ir.galvalin.profile.edit.nick.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IEditNickModel extends IBaseModel<Object> {
}
