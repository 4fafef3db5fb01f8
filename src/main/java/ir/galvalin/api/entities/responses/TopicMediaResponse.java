/*
 * Extends the media response with the list under the topic_medias key and a helper that maps that
 * list to topic ids.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.TopicMedia;

import java.util.ArrayList;

public class TopicMediaResponse extends MediaResponse {

    @SerializedName("topic_medias")
    private ArrayList<TopicMedia> topicMedias;


    public ArrayList<TopicMedia> getTopicMedias() {
        return topicMedias;
    }

    /**
     * Returns a new list holding each entry's topic id in order. topicMedias must be non-null.
     */
    public ArrayList<String> getTopicIds() {
        ArrayList<String> result = new ArrayList<String>();

        for (int i = 0; i < topicMedias.size(); i++)
            result.add(topicMedias.get(i).getTopicId());

        return result;
    }
}
