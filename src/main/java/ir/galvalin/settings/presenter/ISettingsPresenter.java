/*
 * Actions the settings screen forwards to its presenter: push toggling, logout, language display
 * and back navigation.
 */
package ir.galvalin.settings.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ISettingsPresenter extends IBasePresenter
{
	void changePushStatus(boolean status);

	void logout();

	void onLogoutClick();

	void onChangeLanguageClick();

	void setLanguage();

	void onBackClick();
}
