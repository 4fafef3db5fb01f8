/*
 * Actions a filter screen forwards to its presenter, plus the yes-listeners for its clear and exit
 * confirmation dialogs.
 */
package ir.galvalin.filter.presenters;

import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IBaseFilterPresenter extends IBasePresenter {
    void onBackButtonClick();

    void onApplyClick();

    void onClearFilterClick();


    YesNoDialog.IYesClickListener getClearDialogYesClickListener();

    YesNoDialog.IYesClickListener getExitDialogYesClickListener();
}
