/*
 * Exposes the list under the themes_count_topics JSON key as the items of a list response,
 * returned as stored.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.ThemeCountTopic;

import java.util.ArrayList;

public class ThemeCountTopicResponse extends BaseListResponse<ThemeCountTopic>
{

    @SerializedName("themes_count_topics")
    private ArrayList<ThemeCountTopic> items;


    @Override
    public ArrayList<ThemeCountTopic> getItems() {
        return items;
    }

}
