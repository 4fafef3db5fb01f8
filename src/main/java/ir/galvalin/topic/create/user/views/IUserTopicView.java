/*
 * Contract for the user topic screen. It fixes the extras keys and request codes shared by the
 * activity, presenter and callers, plus the two theme callbacks.
 */
package ir.galvalin.topic.create.user.views;

import ir.galvalin.topic.create.base.titles.views.IBaseTitlesTopicView;

public interface IUserTopicView extends IBaseTitlesTopicView {
    int SELECT_THEME_REQUEST_CODE = 16;
    String REQUEST_CODE = "REQUEST_CODE";
    String BIKE_URI = "BIKE_URI";

    /**
     * These codes travel as the REQUEST_CODE extra and pick which titles fillTitlesFromIntent
     * pre-fills.
     */
    int EMPTY_TOPIC_REQUEST_CODE = 30;
    int TOPIC_ABOUT_BIKE_REQUEST_CODE = 31;
    int TOPIC_ABOUT_MODEL_REQUEST_CODE = 32;
    int TOPIC_ABOUT_TYPE_REQUEST_CODE = 33;
    int TOPIC_ABOUT_VENDOR_REQUEST_CODE = 34;

    void goToThemeSelection();
    void updateTheme(String theme);
}
