/*
 * Media entry with topic info, plus playback state: whether it is the current item, and a position
 * in it.
 */
package ir.galvalin.api.entities;

public class PlayableMedia extends MediaWithTopicInfo {
    private boolean isCurrent;
    private long currentPosition;

    /**
     * Every new instance starts as not current, at position zero.
     */
    public PlayableMedia(Media media, TopicMedia topicMedia, String createDate) {
        super(media, topicMedia, createDate);
        isCurrent = false;
        currentPosition = 0;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
