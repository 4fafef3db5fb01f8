/*
 * Media entry with topic info that can also carry a locally cached URL.
 */
package ir.galvalin.api.entities;

import java.io.Serializable;

public class Photo extends MediaWithTopicInfo implements Serializable {
    private String cachedUrl;

    public Photo(Media media, TopicMedia topicMedia, String createDate) {
        super(media, topicMedia, createDate);
    }


    public String getCachedUrl() {
        // An empty string is reported as null, so callers need only a null check.
        return cachedUrl != null && cachedUrl.isEmpty() ? null : cachedUrl;
    }

    public void setCachedUrl(String cachedUrl) {
        this.cachedUrl = cachedUrl;


    }
}
