/*
 * Wraps the app's default SharedPreferences in typed static accessors, one save/load pair per
 * stored setting. Each accessor delegates to a private helper that fetches the default preferences
 * through Application.getContext() on every call, so none of these methods work before
 * Application.onCreate has set the context. Writes go through apply(), so they show up in memory
 * at once and reach disk in the background. Loaders supply a per-setting default for keys that
 * were never saved, and the clear methods remove groups of keys so those defaults come back.
 */
package ir.galvalin.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.galvalin.api.entities.Currency;
import ir.galvalin.module.optional.Optional;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Preferences {
    /**
     * Holds the uppercase language code written by Application.initLang, for example "EN".
     */
    private static final String DEF_LANG = "DEF_LANG";

    private static final String ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY";
    private static final String USER_URI = "USER_URI";
    private static final String USER_SEX = "USER_SEX";
    private static final String USER_CURRENCY = "USER_CURRENCY";
    private static final String USER_CITY_ID = "USER_CITY_ID";
    private static final String USER_GEO_STATUS = "USER_GEO_STATUS";

    private static final String FCM_TOKEN_KEY = "FCM_TOKEN_KEY";
    private static final String FCM_SENT_TOKEN_KEY = "FCM_SENT_TOKEN_KEY";
    private static final String FCM_INITIALIZED = "FCM_INITIALIZED";

    private static final String TOPIC_THEME_ID = "TOPIC_THEME_ID";
    private static final String TOPIC_SORT_ID = "TOPIC_SORT_ID";

    private static final String MODEL_SORT_NAME = "MODEL_SORT_NAME";
    private static final String VENDOR_SORT_NAME = "VENDOR_SORT_NAME";

    private static final String TOPIC_FILTER_VENDORS_IDS_AND_NAMES = "TOPIC_FILTER_VENDORS_IDS_AND_NAMES";
    private static final String TOPIC_FILTER_TYPES_IDS_AND_NAMES = "TOPIC_FILTER_TYPES_IDS_AND_NAMES";
    private static final String TOPIC_FILTER_MODELS_IDS_AND_NAMES = "TOPIC_FILTER_MODELS_IDS_AND_NAMES";

    private static final String SALE_BIKES_SORT_ID = "SALE_BIKES_SORT_ID";
    private static final String SALE_BIKES_SORT_DIRECTION = "SALE_BIKES_SORT_DIRECTION";

    private static final String SALE_BIKES_FILTER_MODIFICATIONS_URI_AND_NAME = "SALE_BIKES_FILTER_MODIFICATIONS_URI_AND_NAME";
    private static final String SALE_BIKES_FILTER_MODELS_URI_AND_NAME = "SALE_BIKES_FILTER_MODELS_URI_AND_NAME";
    private static final String SALE_BIKES_FILTER_VENDORS_URI_AND_NAME = "SALE_BIKES_FILTER_VENDORS_URI_AND_NAME";
    private static final String SALE_BIKES_FILTER_REGIONS_URI_AND_NAME = "SALE_BIKES_FILTER_REGIONS_URI_AND_NAME";
    private static final String SALE_BIKES_FILTER_MIN_PRICE = "SALE_BIKES_FILTER_MIN_PRICE";
    private static final String SALE_BIKES_FILTER_MAX_PRICE = "SALE_BIKES_FILTER_MAX_PRICE";

    private static final String GEO_STATUS_FILTER_TRIP = "GEO_STATUS_FILTER_TRIP";
    private static final String GEO_STATUS_FILTER_GROUP_RIDE = "GEO_STATUS_FILTER_GROUP_RIDE";
    private static final String GEO_STATUS_FILTER_CRASH = "GEO_STATUS_FILTER_CRASH";
    private static final String GEO_STATUS_FILTER_BREAK = "GEO_STATUS_FILTER_BREAK";
    private static final String GEO_STATUS_FILTER_COMPANIES = "GEO_STATUS_FILTER_COMPANIES";

    public static final String FILTER_DELIMITER = ";";


    /**
     * Removing a key that was never stored has no effect; the following loads then return their
     * defaults.
     */
    private static void removeKey(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    private static String loadStringKey(String key, String def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        return sharedPreferences.getString(key, def);
    }

    private static boolean loadBooleanKey(String key, boolean def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        return sharedPreferences.getBoolean(key, def);
    }

    /**
     * Reading a key that was stored under a different type throws ClassCastException, so each key
     * must keep a single type.
     */
    private static int loadIntegerKey(String key, int def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        return sharedPreferences.getInt(key, def);
    }

    private static long loadLongKey(String key, long def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        return sharedPreferences.getLong(key, def);
    }

    /**
     * Passing null removes the key from the preferences, so a later load returns its default.
     */
    private static void saveStringKey(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void saveBooleanKey(String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static void saveIntegerKey(String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static void saveLongKey(String key, long value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns the caller's default set when the key is missing. The loaders below pass a new empty
     * HashSet, so callers never receive null.
     */
    private static Set<String> loadStringSetKey(String key, Set<String> def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        return sharedPreferences.getStringSet(key, def);
    }

    private static void saveStringSetKey(String key, Set<String> value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    private static void saveStringArrayKey(String key, List<String> value) {
        // Converting to a set drops order and duplicates, so saving ["a", "a", "b"] stores only
        // {"a", "b"}.
        saveStringSetKey(key, new HashSet<>(value));
    }

    /*
    * Utils methods
    * */

    public static void saveDefLang(String value) {
        saveStringKey(DEF_LANG, value);
    }

    public static String loadDefLang() {
        return loadStringKey(DEF_LANG, null);
    }

    public static void saveAccessToken(String value) {
        saveStringKey(ACCESS_TOKEN_KEY, value);
    }

    public static String loadAccessToken() {
        return loadStringKey(ACCESS_TOKEN_KEY, null);
    }

    /**
     * Any stored value counts, including an empty string; only a missing key gives false.
     */
    public static boolean hasAccessToken() {
        return loadStringKey(ACCESS_TOKEN_KEY, null) != null;
    }


    public static void saveFCMToken(String value) {
        saveStringKey(FCM_TOKEN_KEY, value);
    }

    public static String loadFCMToken() {
        return loadStringKey(FCM_TOKEN_KEY, null);
    }

    public static void saveSentFCMToken(String value) {
        saveStringKey(FCM_SENT_TOKEN_KEY, value);
    }

    public static String loadSentFCMToken() {
        return loadStringKey(FCM_SENT_TOKEN_KEY, null);
    }

    public static boolean isFcmInitialized() {
        return loadBooleanKey(FCM_INITIALIZED, false);
    }

    public static void completeFcmInitialization() {
        saveBooleanKey(FCM_INITIALIZED, true);
    }

    /**
     * Removes only the user's identity and FCM keys. The language, theme, sort and filter settings
     * survive a logout, and each removal is applied separately.
     */
    public static void clearCurrentUserPreferences() {
        removeKey(ACCESS_TOKEN_KEY);
        removeKey(USER_URI);
        removeKey(USER_SEX);
        removeKey(USER_CURRENCY);
        removeKey(USER_CITY_ID);
        removeKey(USER_GEO_STATUS);
        removeKey(FCM_TOKEN_KEY);
        removeKey(FCM_SENT_TOKEN_KEY);
        removeKey(FCM_INITIALIZED);
    }

    /**
     * After this call both price loaders return -1 again.
     */
    public static void clearUserPriceFilter() {
        removeKey(SALE_BIKES_FILTER_MIN_PRICE);
        removeKey(SALE_BIKES_FILTER_MAX_PRICE);
    }


    public static void saveUserUri(String value) {
        saveStringKey(USER_URI, value);
    }

    public static void saveUserCityId(String value) {
        saveStringKey(USER_CITY_ID, value);
    }

    public static void saveUserGeoStatus(Optional<String> value) {
        // An empty Optional becomes null, which removes the key, so loadUserGeoStatus later
        // returns an empty Optional and the round trip holds.
        saveStringKey(USER_GEO_STATUS, value.orElse(null));
    }

    public static void saveUserSex(boolean isMale) {
        saveBooleanKey(USER_SEX, isMale);
    }

    public static void saveUserCurrency(Currency.Type type) {
        // The currency is stored as its id string, and loadUserCurrency maps it back to a type.
        saveStringKey(USER_CURRENCY, Currency.getIdByType(type));
    }


    public static String loadUserUri() {
        return loadStringKey(USER_URI, null);
    }

    public static String loadUserCityId() {
        // Returns "" rather than null when no city has been saved.
        return loadStringKey(USER_CITY_ID, "");
    }

    public static Optional<String> loadUserGeoStatus() {
        return Optional.ofNullable(loadStringKey(USER_GEO_STATUS, null));
    }

    public static boolean isUserMale() {
        // Defaults to true when the sex has never been saved.
        return loadBooleanKey(USER_SEX, true);
    }

    public static Currency.Type loadUserCurrency() {
        // Falls back to Currency.getDefaultCurrencyId() when nothing is saved, so a type lookup
        // always gets an id.
        return Currency.getTypeById(loadStringKey(USER_CURRENCY, Currency.getDefaultCurrencyId()));
    }

    public static void saveThemeId(String value) {
        saveStringKey(TOPIC_THEME_ID, value);
    }

    public static String loadThemeId() {
        // Returns "0" when no theme has been chosen.
        return loadStringKey(TOPIC_THEME_ID, "0");
    }

    public static void saveTopicSortId(String value) {
        saveStringKey(TOPIC_SORT_ID, value);
    }

    public static String loadTopicSortId() {
        // Defaults to "popular" until a sort is saved.
        return loadStringKey(TOPIC_SORT_ID, "popular");
    }

    public static void saveSaleBikesSortId(String value) {
        saveStringKey(SALE_BIKES_SORT_ID, value);
    }

    public static String loadSaleBikesSortId() {
        // Defaults together with loadSaleBikesSortDirection to sorting by "year" in "desc" order.
        return loadStringKey(SALE_BIKES_SORT_ID, "year");
    }

    public static void saveSaleBikesSortDirection(String value) {
        saveStringKey(SALE_BIKES_SORT_DIRECTION, value);
    }

    public static String loadSaleBikesSortDirection() {
        return loadStringKey(SALE_BIKES_SORT_DIRECTION, "desc");
    }


    public static void saveModelSortName(String name) {
        saveStringKey(MODEL_SORT_NAME, name);
    }

    public static String loadModelSortName() {
        // Both the model and vendor sort names default to "relevance".
        return loadStringKey(MODEL_SORT_NAME, "relevance");
    }

    public static void saveVendorSortName(String name) {
        saveStringKey(VENDOR_SORT_NAME, name);
    }

    public static String loadVendorSortName() {
        return loadStringKey(VENDOR_SORT_NAME, "relevance");
    }


    public static Set<String> loadSearchFilterModel() {
        // Each filter set keeps whatever entry strings the caller saved; duplicate entries are
        // merged by saveStringArrayKey.
        return loadStringSetKey(TOPIC_FILTER_MODELS_IDS_AND_NAMES, new HashSet<>());
    }

    public static void saveSearchFilterModel(List<String> value) {
        saveStringArrayKey(TOPIC_FILTER_MODELS_IDS_AND_NAMES, value);
    }

    public static Set<String> loadSearchFilterVendor() {
        return loadStringSetKey(TOPIC_FILTER_VENDORS_IDS_AND_NAMES, new HashSet<>());
    }

    public static void saveSearchFilterVendor(List<String> value) {
        saveStringArrayKey(TOPIC_FILTER_VENDORS_IDS_AND_NAMES, value);
    }

    public static Set<String> loadSearchFilterType() {
        return loadStringSetKey(TOPIC_FILTER_TYPES_IDS_AND_NAMES, new HashSet<>());
    }

    public static void saveSearchFilterType(List<String> value) {
        saveStringArrayKey(TOPIC_FILTER_TYPES_IDS_AND_NAMES, value);
    }

    /**
     * Each sale-bike filter is a single string, and an empty string is returned when none is
     * saved.
     */
    public static void saveSaleBikesFilterVendor(String value) {
        saveStringKey(SALE_BIKES_FILTER_VENDORS_URI_AND_NAME, value);
    }

    public static String loadSaleBikesFilterVendor() {
        return loadStringKey(SALE_BIKES_FILTER_VENDORS_URI_AND_NAME, "");
    }

    public static void saveSaleBikesFilterModel(String value) {
        saveStringKey(SALE_BIKES_FILTER_MODELS_URI_AND_NAME, value);
    }

    public static String loadSaleBikesFilterModel() {
        return loadStringKey(SALE_BIKES_FILTER_MODELS_URI_AND_NAME, "");
    }

    public static void saveSaleBikesFilterModification(String value) {
        saveStringKey(SALE_BIKES_FILTER_MODIFICATIONS_URI_AND_NAME, value);
    }

    public static String loadSaleBikesFilterModification() {
        return loadStringKey(SALE_BIKES_FILTER_MODIFICATIONS_URI_AND_NAME, "");
    }

    public static void saveSaleBikesFilterRegion(String value) {
        saveStringKey(SALE_BIKES_FILTER_REGIONS_URI_AND_NAME, value);
    }

    public static String loadSaleBikesFilterRegion() {
        return loadStringKey(SALE_BIKES_FILTER_REGIONS_URI_AND_NAME, "");
    }

    public static void saveSaleBikesFilterMinPrice(int value) {
        saveIntegerKey(SALE_BIKES_FILTER_MIN_PRICE, value);
    }

    public static int loadSaleBikesFilterMinPrice() {
        // -1 is returned when no minimum price is set; the same holds for the maximum.
        return loadIntegerKey(SALE_BIKES_FILTER_MIN_PRICE, -1);
    }

    public static void saveSaleBikesFilterMaxPrice(int value) {
        saveIntegerKey(SALE_BIKES_FILTER_MAX_PRICE, value);
    }

    public static int loadSaleBikesFilterMaxPrice() {
        return loadIntegerKey(SALE_BIKES_FILTER_MAX_PRICE, -1);
    }


    public static void saveGeoStatusFilterTrip(boolean value) {
        saveBooleanKey(GEO_STATUS_FILTER_TRIP, value);
    }

    public static boolean loadGeoStatusFilterTrip() {
        // Each geo-status filter flag is true until the user saves false.
        return loadBooleanKey(GEO_STATUS_FILTER_TRIP, true);
    }

    public static void saveGeoStatusFilterGroupRide(boolean value) {
        saveBooleanKey(GEO_STATUS_FILTER_GROUP_RIDE, value);
    }

    public static boolean loadGeoStatusFilterGroupRide() {
        return loadBooleanKey(GEO_STATUS_FILTER_GROUP_RIDE, true);
    }

    public static void saveGeoStatusFilterCrash(boolean value) {
        saveBooleanKey(GEO_STATUS_FILTER_CRASH, value);
    }

    public static boolean loadGeoStatusFilterCrash() {
        return loadBooleanKey(GEO_STATUS_FILTER_CRASH, true);
    }

    public static void saveGeoStatusFilterBreak(boolean value) {
        saveBooleanKey(GEO_STATUS_FILTER_BREAK, value);
    }

    public static boolean loadGeoStatusFilterBreak() {
        return loadBooleanKey(GEO_STATUS_FILTER_BREAK, true);
    }

    public static void saveGeoStatusFilterCompanies(boolean value) {
        saveBooleanKey(GEO_STATUS_FILTER_COMPANIES, value);
    }

    public static boolean loadGeoStatusFilterCompanies() {
        return loadBooleanKey(GEO_STATUS_FILTER_COMPANIES, true);
    }
}
