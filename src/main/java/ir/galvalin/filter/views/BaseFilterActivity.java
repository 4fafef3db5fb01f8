/*
 * Base activity for filter screens. The clear, apply and back buttons only forward to the
 * presenter, which calls back into this view to show one of two confirmation dialogs or to close.
 * Both dialogs are built once in onCreate with the presenter's yes-listeners and are reused on
 * every show.
 */
package ir.galvalin.filter.views;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.filter.presenters.IBaseFilterPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

public abstract class BaseFilterActivity<DataClass, PresenterClass extends IBaseFilterPresenter>
        extends BaseMVPActivity<DataClass, PresenterClass>
        implements IBaseFilterView<DataClass> {


    private YesNoDialog clearDialog;
    private YesNoDialog exitDialog;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindString(R.string.clear_filters)
    protected String clearFilters;
    @BindString(R.string.exit_without_saving)
    protected String exitWithoutSaving;

    /**
     * Read from the SAVE_FILTERS extra; it is true when the extra is absent, so filters are saved
     * by default.
     */
    private boolean needSaveFilter;


    @OnClick(R.id.clear_all)
    public void onClearFilterClick() {
        getPresenter().onClearFilterClick();
    }


    @OnClick(R.id.apply_filter)
    public void onApplyClick() {
        getPresenter().onApplyClick();
    }
    @OnClick(R.id.back)
    public void onBackButtonClick() {
        getPresenter().onBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustToolbar();
        // The dialog texts are taken from the string fields, so those fields must already hold
        // their resource values when this line runs.
        clearDialog = YesNoDialog.getInstance(clearFilters, getPresenter().getClearDialogYesClickListener());
        exitDialog = YesNoDialog.getInstance(exitWithoutSaving, getPresenter().getExitDialogYesClickListener());
        needSaveFilter = getIntent().getBooleanExtra(IBaseFilterView.SAVE_FILTERS, true);
    }

    private void adjustToolbar() {
        // getSupportActionBar reflects this toolbar only after setSupportActionBar, so the order
        // of these two calls matters.
        setSupportActionBar(toolbar);
        // turn off the toolbar container's default title field
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void showClearDialog() {
        showDialog(clearDialog);
    }

    @Override
    public void showExitDialog() {
        showDialog(exitDialog);
    }

    @Override
    public boolean needSaveFilter() {
        return needSaveFilter;
    }
}
