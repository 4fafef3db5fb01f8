package ir.galvalin.ui.mvp.presenter;

import io.reactivex.disposables.Disposable;

/**
 * The disposal contract for presenters outside the BasePresenter hierarchy.
 */
public interface IBaseNonFrameworkPresenter {

    // disposables added here are cleared by dispose()
    void untilDispose(Disposable... disposables);
    void dispose();

}
