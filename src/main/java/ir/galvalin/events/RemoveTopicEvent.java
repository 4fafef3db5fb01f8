/*
 * Immutable event pairing an int position with a Topic; both are set once in the constructor and
 * then only read.
 */
package ir.galvalin.events;

import ir.galvalin.api.entities.Topic;

public class RemoveTopicEvent {

    private final int position;
    private final Topic topic;


    public RemoveTopicEvent(int position, Topic topic) {
        this.position = position;
        this.topic = topic;
    }

    public int getPosition() {
        return position;
    }

    public Topic getTopic() {
        return topic;
    }

}
