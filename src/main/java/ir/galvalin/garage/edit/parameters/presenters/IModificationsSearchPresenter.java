/*
 * Modification search contract; its items are Model objects.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import ir.galvalin.api.entities.Model;

public interface IModificationsSearchPresenter extends IBaseSearchPresenter<Model> {
}
