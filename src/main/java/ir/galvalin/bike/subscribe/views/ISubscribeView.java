/*
 * Contract between the subscribe screen and its presenter: the view shows a ThemesResponse, can
 * close with or without a result, and exposes the object URI; the constants are intent keys plus
 * request and result codes.
 */
package ir.galvalin.bike.subscribe.views;

import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ISubscribeView extends IBaseMVPView<ThemesResponse> {

    int SUBSCRIBE_REQUEST_CODE = 41;
    int SUBSCRIBE_CHANGED_RESULT_CODE = 42;

    String POSITION = "POSITION";
    String POSITION_IN_HORIZONTAL_LIST = "POSITION_IN_HORIZONTAL_LIST";
    String SUBSCRIBE_OBJECT_URI = "SUBSCRIBE_OBJECT_URI";
    String IS_SUBSCRIBED = "IS_SUBSCRIBED";

    void close();

    void closeWithResult(boolean isSubscribed);

    String getObjectUri();
}
