/*
 * A presenter that reloads its content when the user pulls to refresh.
 */
package ir.galvalin.ui.mvp.presenter;

public interface IRefreshablePresenter {
    void onPullToRefresh();
}
