/*
 * A presenter tied to no view or model that collects RxJava 2 disposables and disposes them all on
 * dispose. clear leaves the container usable, so new disposables can be added afterwards.
 */
package ir.galvalin.ui.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseNonFrameworkPresenter implements IBaseNonFrameworkPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void untilDispose(Disposable... disposableList) {
        disposables.addAll(disposableList);
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

}
