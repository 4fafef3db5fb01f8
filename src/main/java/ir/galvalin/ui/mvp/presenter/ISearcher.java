/*
 * A presenter told of every change to the search query text.
 */
package ir.galvalin.ui.mvp.presenter;

public interface ISearcher extends IBasePresenter {
    void onSearchQueryTextChanged(String newText);
}
