/*
 * Drives the settings screen. On attach it streams the push-enabled flag into the view and shows
 * the current language name, while toggles and logout go through the model. Logout clears push and
 * geo-status data, then resets navigation and user preferences, then wipes stored tracks in the
 * background.
 */
package ir.galvalin.settings.presenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.db.TrackDataDao;
import ir.galvalin.db.entity.DbTrackPreferences;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.settings.model.ISettingsModel;
import ir.galvalin.settings.view.ISettingsView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.Utils;

import java.util.Locale;

import timber.log.Timber;

public class SettingsPresenter extends BasePresenter<PushResponse, ISettingsView, ISettingsModel> implements ISettingsPresenter
{
	public SettingsPresenter(ISettingsView view, ISettingsModel model)
	{
		super(view, model);
	}

	@Override
	public void onAttach()
	{
		super.onAttach();

		// An offline attach returns here, so neither the push flag nor the language label is
		// loaded.
		if (!Utils.isOnline())
		{
			getView().showNoInternetPlaceHolder();
			return;
		}

		untilDispose(
				getModel().
						observePushEnabled()
						.doOnSubscribe(s -> getView().showWaitScreen())
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.doOnEach(notification -> getView().hideWaitScreen())
						.subscribe(
								getView()::setPushEnabled,
								Timber::e
						)
		);

		setLanguage();
	}

	@Override
	public void changePushStatus(boolean status)
	{
		untilDispose(
				getModel()
						.setPushEnabled(status)
						.subscribe(
								Ignore::it,
								Timber::e
						)
		);
	}

	@Override
	public void onLogoutClick()
	{
		getView().showLogoutDialog();
	}

	@Override
	public void logout()
	{
		untilDispose(
				getModel().clearPushData()
						.andThen(Completable.fromAction(() -> GeoStatusRepository.getInstance().removeGeoStatus().blockingGet()))
						.subscribeOn(Schedulers.io())
						.doOnError(Timber::e)
						.onErrorComplete()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(() -> {
							getView().getMainActivity().clearAllStacks();
							Preferences.clearCurrentUserPreferences();
							getView().getMainActivity().goToStartScreen();

							// Track cleanup starts after navigation, runs on io, and resets track
							// preferences to the builder's defaults once tracks are cleared.
							TrackDataDao trackDataDao = GalvalinDatabase.getInstance(Application.getContext()).trackDataDao();
							trackDataDao.clearTracks()
									.andThen(Completable.fromRunnable(() -> trackDataDao.updatePreferences(preferences -> DbTrackPreferences.builder().build())))
									.subscribeOn(Schedulers.io())
									.subscribe(Ignore::it, Timber::e);
						}, Timber::e)
		);
	}

	@Override
	public void onChangeLanguageClick()
	{
		getView().showLanguageScreen();
	}

	@Override
	public void setLanguage()
	{
		String lang = Preferences.loadDefLang();
		if (lang == null)
		{
			// With no saved choice the locale's country code is used: a ru_RU default gives "RU"
			// and the Russian label, while a code outside the four cases sets no label.
			lang = Locale.getDefault().getCountry();
		}
		switch (lang)
		{
			case "RU":
				getView().setLanguage(R.string.russian);
				break;
			case "EN":
				getView().setLanguage(R.string.english);
				break;
			case "ZH":
				getView().setLanguage(R.string.chinese);
				break;
			case "HI":
				getView().setLanguage(R.string.hindi);
		}
	}

	@Override
	public void onBackClick()
	{
		getView().onBackClick();
	}
}
