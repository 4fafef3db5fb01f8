/*
 * Contract between the topic create and edit screens and their presenter, plus the intent extra
 * keys and request and result codes shared with callers: a caller passes TOPIC_URI, IS_EDIT_MODE
 * and URI_OWNER, and gets back either CREATED_TOPIC with 140 or EDITED_TOPIC and TOPIC_POSITION
 * with 131.
 */
package ir.galvalin.topic.create.base.views;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.media.upload.views.IBaseUploadView;

public interface IBaseTopicView extends IBaseUploadView<TopicsResponse> {
    String TOPIC_URI = "TOPIC_URI";
    String IS_EDIT_MODE = "IS_EDIT_MODE";

    String URI_OWNER = "URI_OWNER";

    int TOPIC_CREATED_RESULT_CODE = 140;
    int EDIT_TOPIC_REQUEST_CODE = 130;
    int TOPIC_EDITED_RESULT_CODE = 131;

    String EDITED_TOPIC = "EDITED_TOPIC";
    String CREATED_TOPIC = "CREATED_TOPIC";
    String TOPIC_POSITION = "TOPIC_POSITION";

    String getTopicUri();

    boolean isEditMode();

    String getTopicTitle();

    /**
     * In BaseTopicActivity these title getters return null when the layout lacks the matching
     * field.
     */
    String getThemeTitle();

    String getBikeTitle();

    String getReferer();

    String getBrandTitle();

    String getCategoryTitle();

    String getUriOwner();

    void closeWithResult(Topic topic);
}
