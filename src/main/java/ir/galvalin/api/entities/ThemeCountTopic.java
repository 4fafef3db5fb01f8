/*
 * Pairs a theme id, read from "theme_id", with a count.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public class ThemeCountTopic {

    @SerializedName("theme_id")
    private String themeId;
    private int count;

    public String getThemeId() {
        return themeId;
    }

    public int getCount() {
        return count;
    }
}
