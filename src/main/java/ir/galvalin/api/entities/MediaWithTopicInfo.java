/*
 * Immutable pairing of a Media with its TopicMedia and a creation date, usable as a list row.
 */
package ir.galvalin.api.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;

public class MediaWithTopicInfo implements IBaseAdapterItem, Serializable {

    private final Media media;
    private final TopicMedia topicMedia;
    private final String createDate;

    public MediaWithTopicInfo(Media media, TopicMedia topicMedia, String createDate) {
        this.media = media;
        this.topicMedia = topicMedia;
        this.createDate = createDate;
    }

    public Media getMedia() {
        return media;
    }

    /**
     * A null topic yields a fresh empty TopicMedia on each call that is never stored, so changes
     * made to it are lost.
     */
    public TopicMedia getTopicMedia() {
        return topicMedia != null ? topicMedia : new TopicMedia();
    }

    public String getCreateDate() {
        return createDate;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }
}
