/*
 * A PlayableMedia subtype for video that passes all constructor arguments to its parent.
 */
package ir.galvalin.api.entities;

import java.io.Serializable;

public class Video extends PlayableMedia implements Serializable{
    public Video(Media media, TopicMedia topicMedia, String createDate) {
        super(media, topicMedia, createDate);
    }

}
