/*
 * Pairs a topic id with a media id and an optional description; two instances are equal when both
 * ids match.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicMedia implements Serializable {
    
    @SerializedName("topic_id")
    private String topicId;

    @SerializedName("media_id")
    private String mediaId;

    @SerializedName("description")
    private String mediaDescription;

    public String getTopicId() {
        return topicId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaDescription() {
        return mediaDescription;
    }

    public TopicMedia() {
    }

    public TopicMedia(String topicId, String mediaId) {
        this.topicId=topicId;
        this.mediaId=mediaId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TopicMedia topicMedia = (TopicMedia) o;
        // True only when topicId and mediaId both match; the double negation is just the
        // conjunction of the two equals calls.
        return !(!topicId.equals(topicMedia.topicId) || !mediaId.equals(topicMedia.mediaId));

    }

    @Override
    public int hashCode() {
        // Combines both ids with the usual multiply-by-31 step, so equal pairs hash alike.
        int result = topicId.hashCode();
        result = 31 * result + mediaId.hashCode();
        return result;
    }
}
