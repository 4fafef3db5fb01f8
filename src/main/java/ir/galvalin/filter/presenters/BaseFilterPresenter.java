/*
 * Presenter logic shared by filter screens. It reads the view's filter and decides whether a back,
 * apply or clear action closes the screen plainly, closes it with a result, or first asks for
 * confirmation. A confirmed dialog calls back into one of the two listener fields, which the view
 * fetches to build its dialogs.
 */
package ir.galvalin.filter.presenters;

import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.filter.views.IBaseFilterView;
import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public abstract class BaseFilterPresenter<DataClass, ViewClass extends IBaseFilterView<DataClass>,
        ModelClass extends IBaseModel<DataClass>> extends BasePresenter<DataClass, ViewClass,
        ModelClass> implements IBaseFilterPresenter
{

    /**
     * Yes on the clear dialog clears the filter and then applies, so clearing goes through the
     * same save-and-return path as the Apply button.
     */
    private final YesNoDialog.IYesClickListener clearDialogYesClickListener = new YesNoDialog.IYesClickListener() {
        @Override
        public void onYesClick() {
            clearFilterAndClose();
        }
    };

    private final YesNoDialog.IYesClickListener exitDialogYesClickListener = new YesNoDialog.IYesClickListener() {
        @Override
        public void onYesClick() {
            getView().close();
        }
    };

    public BaseFilterPresenter(ViewClass view, ModelClass model)
    {
        super(view, model);
    }

    @Override
    public void onBackButtonClick() {
        if (getView().getFilter().wasChanged()) {
            getView().showExitDialog();
        } else {
            getView().close();
        }
    }

    @Override
    public void onApplyClick() {
        // An unchanged filter closes without a result. A changed one is saved first only when the
        // view asks for it; for example, a screen started with SAVE_FILTERS false returns the
        // filter but does not store it.
        if (getView().getFilter().wasChanged())
        {
            if(getView().needSaveFilter())
                getView().getFilter().saveToPreferences();
            getView().closeWithResult();
        }
        else {
            getView().close();
        }
    }

    @Override
    public void onClearFilterClick() {

        // A missing or empty filter skips the confirmation; for a null filter, clearFilterAndClose
        // then does nothing.
        if (getView().getFilter() == null || getView().getFilter().isEmpty()) {
            clearFilterAndClose();
        } else {
            getView().showClearDialog();
        }
    }

    private void clearFilterAndClose() {
        if (getView().getFilter() != null) {
            getView().getFilter().clear();
            onApplyClick();
        }
    }

    @Override
    public YesNoDialog.IYesClickListener getClearDialogYesClickListener() {
        return clearDialogYesClickListener;
    }

    @Override
    public YesNoDialog.IYesClickListener getExitDialogYesClickListener() {
        return exitDialogYesClickListener;
    }
}
