/*
 * Presenter contract that BaseMvpDelegate calls when an item not yet attached is bound.
 */
package ir.galvalin.ui.custom.recyclerview.delegate;

import ir.galvalin.ui.mvp.presenter.IBaseNonFrameworkPresenter;

public interface IBaseDelegatePresenter<I> extends IBaseNonFrameworkPresenter {
	void onAttach(int position, I item);
}
