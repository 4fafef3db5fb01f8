/*
 * A presenter for a list that can be asked to load its next page.
 */
package ir.galvalin.ui.mvp.presenter;

public interface IBaseListPresenter extends IBasePresenter {
    void onNeedMoreData();
}
