/*
 * Shared view of topic authors: avatar, URI and header name.
 */
package ir.galvalin.api.entities;

import java.io.Serializable;

public interface TopicAuthor extends Serializable {
    Media getAvatar();
    String getUri();
    String getTopicHeaderName();
}
