/*
 * Drives the language settings screen. On load it marks the current language on the view. When a
 * language is picked, it sets the locale on the main activity's resources, saves the code, and
 * recreates the activity. A timer then kills the process after about a second. The view supplies
 * the main activity whose resources are changed.
 */
package ir.galvalin.settings.language.presenter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;

import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.settings.language.model.ILanguageModel;
import ir.galvalin.settings.language.view.ILanguageView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import java.util.Locale;

public class LanguagePresenter extends BasePresenter<PushResponse, ILanguageView, ILanguageModel> implements ILanguagePresenter {
    public LanguagePresenter(ILanguageView iLanguageView, ILanguageModel iLanguageModel) {
        super(iLanguageView, iLanguageModel);
    }

    @Override
    public void getData() {
        // The saved code is stored uppercase by onLanguageChoosed, so it matches the uppercase
        // cases below.
        String lang = Preferences.loadDefLang();
        if (lang == null) {
            // With no saved choice, the device locale's country code is used instead, for example
            // "RU" for ru_RU.
            lang = Locale.getDefault().getCountry();
        }
        // Only EN, RU, HI and ZH set a chevron. Any other code leaves the view as it was.
        switch (lang) {
            case "EN":
                getView().setLangChevron("EN");
                break;
            case "RU":
                getView().setLangChevron("RU");
                break;
            case "HI":
                getView().setLangChevron("HI");
                break;
            case "ZH":
                getView().setLangChevron("ZH");
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Delegates straight to the view, with no other presenter work.
        getView().onBackClick();
    }

    @Override
    public void onLanguageChoosed(String lang) {
        // Changes the configuration of the main activity's base context resources in place, using
        // the display metrics those same resources report.
        Resources res = getView().getMainActivity().getBaseContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        // The Locale is built from the lowercase code, for example "RU" becomes language "ru".
        // Preferences then stores the code uppercase, in the form getData switches on.
        Locale locale = new Locale(lang.toLowerCase());
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);
        Preferences.saveDefLang(lang.toUpperCase());
        // Recreation is requested before the timer starts.
        getView().getMainActivity().recreate();
        // Kill the process shortly after recreating so the new locale is fully applied on restart
        new CountDownTimer(1000, 100) {

            // Ticks arrive every 100 ms and are ignored; only onFinish, after 1000 ms, acts.
            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                // Kills this app's own process, found by its pid.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();
    }
}
