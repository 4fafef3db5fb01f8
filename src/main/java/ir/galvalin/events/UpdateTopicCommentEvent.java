/*
 * Immutable event pairing an int position with a Comment; both are set once in the constructor and
 * exposed through getters.
 */
package ir.galvalin.events;

import ir.galvalin.api.entities.Comment;

public class UpdateTopicCommentEvent {
    private final int position;
    private final Comment comment;

    public UpdateTopicCommentEvent(int position, Comment comment) {
        this.position = position;
        this.comment = comment;
    }

    public int getPosition() {
        return position;
    }

    public Comment getComment() {
        return comment;
    }
}
