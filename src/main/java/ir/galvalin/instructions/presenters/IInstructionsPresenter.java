/*
 * Presenter contract for the instructions screen; it adds nothing to the base presenter.
 */
package ir.galvalin.instructions.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IInstructionsPresenter extends IBasePresenter {
}
