/*
 * Settings tab screen that turns user input into presenter calls and carries out the presenter's
 * requests on its widgets. createPresenter wires a SettingsPresenter to this view and to a
 * SettingsModel built over the PushRepository instance, and the bound toggle, back, logout and
 * language controls each forward to that presenter. The presenter answers through the
 * ISettingsView methods, which set the switch, set the language label, show the logout dialog or
 * add the language screen through the main activity. The logout dialog is built in setUpView, so
 * showLogoutDialog relies on setUpView having run; each time the tab is shown, the presenter is
 * asked to refresh the language label.
 */
package ir.galvalin.settings.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.dialogs.BaseYesNoDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.push.serverpush.PushRepository;
import ir.galvalin.settings.language.view.LanguageFragment;
import ir.galvalin.settings.model.SettingsModel;
import ir.galvalin.settings.presenter.ISettingsPresenter;
import ir.galvalin.settings.presenter.SettingsPresenter;
import ir.galvalin.utils.StringUtils;

public final class SettingsFragment
        extends BaseMainFragment<PushResponse, ISettingsPresenter>
        implements ISettingsView {

    @BindString(R.string.push_enabled)
    String pushEnabled;
    @BindString(R.string.push_disabled)
    String pushDisabled;
    @BindString(R.string.logout_confirmation)
    String logoutConfirm;
    private BaseYesNoDialog logoutDialog;

    public static SettingsFragment getInstance() {
        return new SettingsFragment();
    }

    @BindView(R.id.toggle_push) SwitchCompat pushToggle;
    @BindView(R.id.language_subtext) TextView langSubtext;
    @BindView(R.id.toolbar) View toolbar;

    @Override
    public String getUniqueTag() {
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @OnCheckedChanged(R.id.toggle_push)
    void onToggleChecked(CompoundButton view, boolean isChecked) {
        getPresenter().changePushStatus(isChecked);
    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        getPresenter().onBackClick();
    }

    @OnClick(R.id.button_logout)
    void onLogoutButtonClick() {
        getPresenter().onLogoutClick();
    }

    @OnClick(R.id.button_language)
    void onShowLanguageClick(){
        getPresenter().onChangeLanguageClick();
    }

    @Override
    public ISettingsPresenter createPresenter() {
        return new SettingsPresenter(this, new SettingsModel(PushRepository.getInstance()));
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_settings;
    }

    @Override
    public void setUpView(Bundle bundle) {
        super.setUpView(bundle);
        // Built once per view setup; confirming calls the presenter's logout, and this same dialog
        // is reused by every later showLogoutDialog.
        logoutDialog = YesNoDialog.getInstance(
                logoutConfirm, () -> getPresenter().logout());
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // setChecked notifies the bound checked-change listener only when the state actually
        // changes, and that listener calls onToggleChecked, so the presenter's changePushStatus
        // also receives this value.
        pushToggle.setChecked(enabled);
    }

    @Override
    public void showLogoutDialog() {
        requireBaseActivity().showDialog(logoutDialog);
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public void showLanguageScreen() {
        getMainActivity().addBottomItem(LanguageFragment.getInstance());
    }

    @Override
    public void setLanguage(int language) {
        // TextView.setText(int) treats the int as a string resource id, so the presenter must pass
        // a string resource, not a plain index.
        langSubtext.setText(language);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Runs after the base show handling so the language label is refreshed every time this tab
        // becomes visible.
        getPresenter().setLanguage();
    }
}
