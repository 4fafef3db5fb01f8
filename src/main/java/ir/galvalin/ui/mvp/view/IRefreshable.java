/*
 * Contract for a view that receives refreshed data and is told when a refresh finishes or fails.
 */
package ir.galvalin.ui.mvp.view;

public interface IRefreshable<DataClass> {
    void showNewData(DataClass data);

    void onRefreshCompleted();

    void onRefreshError();
}
