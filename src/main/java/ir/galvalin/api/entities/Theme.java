/*
 * Theme entries plus a static registry of them. initThemes must run first: it seeds the registry
 * with a default theme whose name comes from a string resource, and before that the list is null.
 * createThemes gives each caller its own copies, so the checked flags in each list stay apart.
 * setChosenTheme marks one theme in such a list, using getThemeById, which falls back to the
 * default theme for unknown ids. Equality uses themeId only.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Theme implements IBaseTopicTitleItem, Serializable{
    @SerializedName("theme_id")
    private final String themeId;

    /**
     * Id of the default theme, which also serves as the fallback for ids not found.
     */
    public static final String DEFAULT_THEME_ID = "0";
    public static Theme defaultTheme;

    /**
     * Shared registry, null until initThemes runs.
     */
    private static List<Theme> themes;

    public static void initThemes() {
        defaultTheme = new Theme(DEFAULT_THEME_ID);
        defaultTheme.setName(Application.getContext().getString(R.string.all_themes));

        themes = new ArrayList<>();
        themes.add(defaultTheme);
    }

    public static List<Theme> getThemes() {
        return themes;
    }

    private String name;
    private Counters counters;
    private boolean isChecked;
    private String uri;
    private boolean isSubscribed;


    /**
     * Copies each registry entry, so checking a theme in one list leaves other lists and the
     * registry alone. The counters object is still shared between copies.
     */
    public static List<Theme> createThemes() {
        final List<Theme> themes = new ArrayList<>();
        for (int i = 0; i < Theme.themes.size(); i++) {
            themes.add(Theme.themes.get(i).copy());
        }
        return themes;
    }

    /**
     * Returns the first checked theme, or null when none is checked.
     */
    private static Theme getChosenTheme(List<Theme> themes) {
        for (int i = 0; i < themes.size(); i++) {
            if (themes.get(i).isChecked()) {
                return themes.get(i);
            }
        }
        return null;
    }

    /**
     * Finds a theme by building a probe Theme and relying on equals by id. For example, id "7"
     * that is not in the list returns the entry equal to the default theme.
     */
    public static Theme getThemeById(List<Theme> themes, String themeId) {
        int index = themes.indexOf(new Theme(themeId));
        if (index == -1)
            index = themes.indexOf(defaultTheme);
        return themes.get(index);
    }

    /**
     * Clears every flag first so that only the matched theme, or the default as fallback, ends up
     * checked.
     */
    public static void setChosenTheme(List<Theme> themes, String themeId) {
        for (int i = 0; i < themes.size(); i++) {
            themes.get(i).setChecked(false);
        }
        getThemeById(themes, themeId).setChecked(true);
    }

    /**
     * Passes the id to Preferences.saveThemeId and does nothing else.
     */
    public static void saveThemeToPreferences(String themeId) {
        Preferences.saveThemeId(themeId);
    }


    public String getThemeId() {
        return themeId;
    }

    @Override
    public String getUri() {
        return uri == null ? "" : uri;
    }

    @Override
    public String getSearchName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public Counters getCounters() {
        return counters;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }


    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public Theme(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Theme theme = (Theme) obj;
        // A theme with a null id equals only itself.
        return themeId != null && themeId.equals(theme.themeId);
    }

    @Override
    public int hashCode() {
        return themeId.hashCode();
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Field-by-field copy; counters is the same object, not a duplicate.
     */
    public Theme copy() {
        Theme theme = new Theme(themeId);
        theme.name = name;
        theme.counters = counters;
        theme.isChecked = isChecked;
        theme.uri = uri;
        theme.isSubscribed = isSubscribed;

        return theme;
    }

    /**
     * Inner class holding the topic count for a theme, read from JSON.
     */
    public class Counters implements Serializable {
        private int topic;

        public int getTopic() {
            return topic;
        }
    }
}
