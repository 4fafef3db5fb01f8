/*
 * Model search contract, adding an intent key for whether the chosen model has modifications.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import ir.galvalin.api.entities.Model;

public interface IModelsSearchPresenter extends IBaseSearchPresenter<Model> {
    String HAS_MODEL_MODIFICATIONS = "HAS_MODEL_MODIFICATIONS";
}
