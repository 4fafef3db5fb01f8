/*
 * These are the callbacks the titles presenter drives: opening a picker, or setting the model,
 * vendor or type label.
 */
package ir.galvalin.topic.create.base.titles.views;

import ir.galvalin.topic.create.base.views.IBaseTopicView;

public interface IBaseTitlesTopicView extends IBaseTopicView {

    String VENDOR_URI = "VENDOR_URI";
    String VENDOR_NAME = "VENDOR_NAME";

    String MODEL_URI = "MODEL_URI";
    String MODEL_NAME = "MODEL_NAME";

    String TYPE_URI = "TYPE_URI";
    String TYPE_NAME = "TYPE_NAME";

    /**
     * Each picker has its own code, which lets the presenter's handlers tell results apart.
     */
    int SELECT_MODEL_REQUEST_CODE = 17;
    int SELECT_VENDOR_REQUEST_CODE = 18;
    int SELECT_TYPE_REQUEST_CODE = 19;

    void goToModelSelection();

    void goToVendorSelection();

    void goToTypeSelection();

    void updateModel(String name);

    void updateVendor(String name);

    void updateType(String name);
}
