/*
 * Presenter contract for the model picker. It adds search, a first load that includes the user's
 * bikes, forwarding of the modification screen's result, and extra keys for model, type and vendor
 * details.
 */
package ir.galvalin.topic.create.titles.presenters;

import android.content.Intent;

import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface ITopicModelsPresenter extends IBaseTopicTitlesPresenter, ISearcher {
    void getInitialData();
    boolean onSelectModificationResult(int requestCode, int resultCode, Intent data);
    String SELECTED_MODEL_URI = "SELECTED_MODEL_URI";
    String SELECTED_TYPE_NAME = "SELECTED_TYPE_NAME";
    String SELECTED_TYPE_URI = "SELECTED_TYPE_URI";
    String SELECTED_VENDOR_NAME = "SELECTED_VENDOR_NAME";
    String SELECTED_VENDOR_URI = "SELECTED_VENDOR_URI";
}
