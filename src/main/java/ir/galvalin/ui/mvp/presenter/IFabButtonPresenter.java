/*
 * A presenter that reacts to a click on the floating action button.
 */
package ir.galvalin.ui.mvp.presenter;

public interface IFabButtonPresenter {
    void onFabButtonClick();
}
