/*
 * Holds a comments response, passed to BaseCommentsExtendedResponse, together with the topic it
 * belongs to; the topic stays null until setTopic is called.
 */
package ir.galvalin.topic.models;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.comments.models.BaseCommentsExtendedResponse;

public class TopicResponse extends BaseCommentsExtendedResponse
{
    private Topic topic;

    public TopicResponse(CommentsResponse commentsResponse)
    {
        super(commentsResponse);
    }

    public Topic getTopic()
    {
        return topic;
    }

    public void setTopic(Topic topic)
    {
        this.topic = topic;
    }
}
