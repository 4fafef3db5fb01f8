/*
 * Playable audio item that tracks whether it is playing and a leftPosition counter, and can be
 * serialized.
 */
package ir.galvalin.api.entities;

import java.io.Serializable;

public class Audio extends PlayableMedia implements Serializable {

    private boolean isPlaying = false;
    private long leftPosition;

    public Audio(Media media, TopicMedia topicMedia, String createDate) {
        super(media, topicMedia, createDate);
        // Starts at the media's audio duration times 1000, e.g. 42 gives 42000; media.getAudio()
        // must be non-null or this line throws.
        leftPosition = media.getAudio().getDuration() * 1000;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setLeftPosition(long leftPosition) {
        this.leftPosition = leftPosition;
    }

    public long getLeftPosition() {
        return leftPosition;
    }
}
