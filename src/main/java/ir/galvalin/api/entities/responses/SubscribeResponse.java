/*
 * Carries the theme ids for a subscription, read from the JSON key theme_ids into themeIds.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubscribeResponse
{
    @SerializedName("theme_ids")
    private ArrayList<String> themeIds;

    public ArrayList<String> getThemeIds() {
        return themeIds;
    }
}
