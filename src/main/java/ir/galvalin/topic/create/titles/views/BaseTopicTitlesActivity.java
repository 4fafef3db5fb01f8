/*
 * Base screen for choosing a topic title from a paged list. onCreate sets up a vertical list,
 * sends scroll-driven requests for more rows to the presenter's onNeedMoreData, shows the
 * subclass's title text and asks the presenter for data. From then on the presenter drives the
 * screen: showData builds a fresh adapter, showMoreData appends to it, and showWaitItem and
 * hideWaitItem add or remove a progress row. close and closeWithResult end the screen. The
 * currently selected URI comes from the launching intent's "SELECTED_URI" extra.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.topic.create.titles.presenters.IBaseTopicTitlesPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTopicTitlesActivity<ItemClass extends IBaseTopicTitleItem, DataClass extends BaseListResponse<ItemClass>>
        extends BaseMVPActivity<DataClass, IBaseTopicTitlesPresenter>
        implements IBaseTopicTitlesView<ItemClass, DataClass> {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.title)
    protected TextView title;

    /**
     * Assigned only in showData, while showWaitItem, hideWaitItem and showMoreData dereference it,
     * so those three need showData to have run first.
     */
    private BaseTopicTitlesAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_base_topic_titles;
    }

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list.setLayoutManager(new LinearLayoutManager(this));
        // Every time the list signals that its end is near, the presenter decides whether another
        // page is needed.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        title.setText(getTitleText());

        // Runs after the list and title are set up, so the first response has a configured list to
        // go into.
        getPresenter().getData();
    }

    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showData(DataClass data) {
        // Copies the response items into a list of the adapter's wider item type. Each call builds
        // a new adapter, so any rows shown earlier are replaced rather than merged.
        List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());

        // The presenter is cast to the adapter's listener, so the concrete presenter must
        // implement BaseTopicTitlesAdapter.IEventListener, or this cast throws ClassCastException.
        adapter = new BaseTopicTitlesAdapter(items, data.getCount(), (BaseTopicTitlesAdapter.IEventListener) getPresenter());
        list.setAdapter(adapter);
    }

    private void scrollToStart() {

    }

    @Override
    public void showMoreData(List<ItemClass> items) {
        List<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(adapterItems);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closeWithResult(int result, Intent intent) {
        // The result is stored before finish so the calling screen receives this code and intent
        // in its onActivityResult.
        setResult(result, intent);
        finish();
    }

    @Override
    public String getSelectedUri() {
        return getIntent().getStringExtra("SELECTED_URI");
    }

    /**
     * Supplies the header text that onCreate shows in the title view.
     */
    protected abstract String getTitleText();
}
