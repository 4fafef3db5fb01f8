/*
 * Sets up process-wide state when the app starts. onCreate stores the application as a global
 * context, applies a stored or device-derived UI language, and installs a Picasso singleton that
 * downloads through a disk-cached OkHttp client. It then builds the themes and the tracking,
 * geo-status, notification-count and push repositories, and fetches the Firebase Analytics
 * instance. Static getters expose the context, analytics, a lazily built Gson, a map bitmap cache
 * and a currency list. The order of the steps in onCreate matters, because later steps read state
 * that earlier ones set.
 */
package ir.galvalin.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import ir.galvalin.api.AutoValueTypeAdapterFactory;
import ir.galvalin.api.RetrofitFabric;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaDeserializer;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.push.serverpush.PushRepository;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.tracking.repository.TrackingSpeedRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.ui.AppScreenOnCondition;
import ir.galvalin.utils.MapBitmapDescriptorCache;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class Application extends android.app.Application {
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the application object itself. Preferences reads it through getContext, and
     * initPicasso reads it directly, so both fail while it is still null.
     */
    private static Context context;
    /**
     * Stays null until a caller passes a list to setCurrencies.
     */
    private static List<Currency> currencies;
    private static Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: initLang goes through Preferences, which fetches SharedPreferences via
        // getContext, and initPicasso uses context directly.
        initContext();
        initLang();
        initPicasso();

        Theme.initThemes();
        // initScreenOnCondition reads TrackingRepository.getInstance(), so it has to follow
        // initRepos.
        initRepos();
        initScreenOnCondition();

        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
    }

    /* initialize locale for app based on the device country,
     * or on the value saved in preferences if app was reopened
     * */
    private void initLang() {
        String lang;
        // On later launches this is the uppercase code that the previous run stored, for example
        // "EN".
        String savedLang = Preferences.loadDefLang();
        if (savedLang != null) {
            lang = savedLang;
        } else {
            // Takes the device's country code, not its language, for example "US", which becomes
            // "us".
            lang = Locale.getDefault().getCountry();
            lang = lang.toLowerCase();
        }

        String localCountry = lang.toLowerCase(Locale.ROOT);
        // Country codes in this list collapse to English, so a device in "gb" ends with both lang
        // and localCountry set to "en".
        if (localCountry.toLowerCase().equals("us") ||
                localCountry.toLowerCase().equals("gb") ||
                localCountry.toLowerCase().equals("au") ||
                localCountry.toLowerCase().equals("ca") ||
                localCountry.toLowerCase().equals("nz") ||
                localCountry.toLowerCase().equals("sg") ||
                localCountry.toLowerCase().equals("in") ||
                localCountry.toLowerCase().equals("ie") ||
                localCountry.toLowerCase().equals("za")) {
            lang = "en";
            localCountry = "en";
        }

        // Any code other than these four falls back to English. A device in "de" becomes "en",
        // while a saved "RU" is lowered to "ru" and kept.
        if (!localCountry.equals("en") &&
                !localCountry.equals("hi") &&
                !localCountry.equals("zh") &&
                !localCountry.equals("ru")) {
            localCountry = "en";
            lang = "en";
        }

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The code is lowercased again here, so a saved "RU" builds new Locale("ru").
        conf.setLocale(new Locale(lang.toLowerCase()));
        res.updateConfiguration(conf, dm);
        // Stored in uppercase, so the next launch takes the savedLang branch and ignores the
        // device locale.
        Preferences.saveDefLang(lang.toUpperCase());
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Created eagerly when the class loads and shared by every caller of
     * getMapBitmapDescriptorCache.
     */
    private static final MapBitmapDescriptorCache mapBitmapDescriptorCache = new MapBitmapDescriptorCache();


    public static MapBitmapDescriptorCache getMapBitmapDescriptorCache() {
        return mapBitmapDescriptorCache;
    }

    private void initContext() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    private void initPicasso() {
        // Images are cached in an "images" folder under the external cache directory, capped at
        // Const.PICASSO_DISK_CACHE_SIZE bytes (100 MiB).
        File cacheDirectory = new File(context.getExternalCacheDir(), "images");
        // newBuilder starts from the base client's settings. Clearing the builder's interceptor
        // list below changes only the new Picasso client, not the base client.
        OkHttpClient.Builder builder = RetrofitFabric.
                getBaseOkHttpClient()
                .newBuilder()
                .cache(new Cache(cacheDirectory, Const.PICASSO_DISK_CACHE_SIZE));

        //Picasso requests go without the base client's interceptors
        builder.interceptors().clear();

        OkHttpClient client = builder.build();
        Picasso.Builder pb = new Picasso.Builder(context).downloader(new OkHttp3Downloader(client));
        // Picasso accepts a singleton only once, and only before any code obtains the default
        // instance, so this runs during onCreate.
        Picasso.setSingletonInstance(pb.build());
    }

    private void initRepos() {
        GalvalinDatabase galvalinDatabase = GalvalinDatabase.getInstance(this);
        TrackingLocationRepository.init(galvalinDatabase,
                ServiceFabric.getRoadsService());
        // Receives TrackingLocationRepository.getInstance(), so that repository has to be
        // initialised on the line above.
        TrackingRepository.init(galvalinDatabase,
                ServiceFabric.getTrackService(),
                TrackingLocationRepository.getInstance());
        // Depends on TrackingRepository.getInstance(), which is why it follows
        // TrackingRepository.init.
        TrackingStatsRepository.init(galvalinDatabase,
                TrackingRepository.getInstance(),
                ServiceFabric.getTrackService(),
                ServiceFabric.getTrackStatsService());
        TrackingSpeedRepository.init(galvalinDatabase);
        // Shares the same Gson instance that getGson builds lazily.
        GeoStatusRepository.init(ServiceFabric.getUserService(), getGson());
        NotificationCountRepository.init(
                ServiceFabric.getUserService(),
                ServiceFabric.getMessageService(),
                this);
        PushRepository.init(
                ServiceFabric.getPushService(),
                getResources()
        );
    }

    private void initScreenOnCondition() {
        AppScreenOnCondition.init(TrackingRepository.getInstance());
    }

    public static String getUniqueDeviceHash() {
        // Returns the raw ANDROID_ID string from the secure settings unchanged. It needs
        // initContext to have run.
        return Settings.Secure
                .getString(Application.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
    }

    public static void setCurrencies(List<Currency> list) {
        currencies = list;
    }

    public static List<Currency> getCurrencies() {
        return currencies;
    }

    public static Gson getGson() {
        // Built on the first call and reused afterwards. The AutoValue factory handles generated
        // value types, and Media objects are parsed by MediaDeserializer.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(AutoValueTypeAdapterFactory.create())
                    .registerTypeAdapter(Media.class, new MediaDeserializer())
                    .create();
        }
        return gson;
    }
}
