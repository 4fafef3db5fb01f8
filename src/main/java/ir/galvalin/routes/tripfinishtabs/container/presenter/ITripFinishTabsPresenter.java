package ir.galvalin.routes.tripfinishtabs.container.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

/**
 * Interface for "finish trip" tabs container presenter.
 */

public interface ITripFinishTabsPresenter extends IBasePresenter {

    /**
     * Called when save button is clicked.
     */
    void onSaveClick();

    /**
     * Called when delete button is clicked.
     */
    void onDeleteClick();

}
