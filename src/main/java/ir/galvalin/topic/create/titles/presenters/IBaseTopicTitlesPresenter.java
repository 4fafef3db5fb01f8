/*
 * Presenter contract for title lists. It combines list paging, adapter item events and a back
 * action with the result codes and extra keys that the picker screens put on their results.
 */
package ir.galvalin.topic.create.titles.presenters;

import ir.galvalin.topic.create.titles.views.BaseTopicTitlesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IBaseTopicTitlesPresenter extends IBaseListPresenter, BaseTopicTitlesAdapter.IEventListener {
    void onBackClick();
    int SELECTED_RESULT_CODE = 12;
    int CLEAR_SELECTED_RESULT_CODE = 11;
    String SELECTED_NAME = "SELECTED_NAME";
    String SELECTED_URI = "SELECTED_URI";
}
