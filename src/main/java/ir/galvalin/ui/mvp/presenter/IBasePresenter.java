/*
 * The lifecycle contract for presenters. Every method except unSubscribe has a default, empty
 * except onDetach.
 */
package ir.galvalin.ui.mvp.presenter;

import io.reactivex.disposables.Disposable;

public interface IBasePresenter {
    @Deprecated
    default void getData() {
    }

    @Deprecated // RX 1
    void unSubscribe();

    default void dispose() {
    }

    default void untilDispose(Disposable... disposables) {
    }

    default void onAttach() {
    }

    default void onReattach() {
    }

    /**
     * Detaching cancels the Rx 1 request first, then clears the RxJava 2 disposables.
     */
    default void onDetach() {
        unSubscribe();
        dispose();
    }

}
