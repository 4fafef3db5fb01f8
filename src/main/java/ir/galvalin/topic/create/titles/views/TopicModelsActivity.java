/*
 * Searchable screen for choosing a model. onCreate sets up the list and asks the presenter for its
 * initial data. showData then lays out up to two labeled sections: the user's own bikes under the
 * "in garage" header, and the response items under the "popular search" header. Later pages are
 * appended below them through showMoreData. Choosing a model can open TopicModificationsActivity
 * for a result, and that result goes to the presenter first. The close methods hide the keyboard
 * before finishing.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.app.Const;
import ir.galvalin.topic.create.titles.models.TopicModelsModel;
import ir.galvalin.topic.create.titles.models.TopicModelsResponse;
import ir.galvalin.topic.create.titles.presenters.ITopicModelsPresenter;
import ir.galvalin.topic.create.titles.presenters.TopicModelsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicModelsActivity extends BaseSearchActivity<TopicModelsResponse, ITopicModelsPresenter> implements ITopicModelsView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.empty_result_placeholder)
    protected View emptyResultPlaceholder;
    @BindString(R.string.topic_select_model)
    protected String selectModel;
    @BindString(R.string.in_garage)
    protected String inGarage;
    @BindString(R.string.popular_search)
    protected String popularSearch;

    /**
     * Rebuilt on every showData, and it must exist before showWaitItem, hideWaitItem or
     * showMoreData run.
     */
    private TopicModelsAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_models;
    }

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list.setLayoutManager(new LinearLayoutManager(this));
        // Requests for more rows as the list scrolls go to the presenter.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        getPresenter().getInitialData();
    }

    @Override
    public ITopicModelsPresenter createPresenter() {
        // The presenter is built with Const.DOUBLE_DEFAULT_COUNT as its count.
        return new TopicModelsPresenter(this, new TopicModelsModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    public String getHint() {
        return selectModel;
    }

    @Override
    public void showEmptyResultPlaceholder() {
        emptyResultPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyResultPlaceholder() {
        emptyResultPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void showData(TopicModelsResponse data) {
        List<IBaseAdapterItem> items = new ArrayList<>();
        // A section header is added only when its section has rows. For example, 2 garage bikes
        // and 3 popular items give 7 rows: header, 2 bikes, header, 3 items. With no garage bikes
        // the list starts directly at the popular header.
        List<? extends IBaseTopicTitleItem> userBikes = data.getUserBikes();
        if(userBikes != null && userBikes.size() > 0)
        {
            items.add(new TopicModelsAdapter.GroupTitle(inGarage));
            items.addAll(userBikes);
        }

        if(data.getItems() != null && !data.getItems().isEmpty())
        {
            items.add(new TopicModelsAdapter.GroupTitle(popularSearch));
            items.addAll(data.getItems());
        }

        // The presenter is passed directly as the tap listener, so ITopicModelsPresenter must be
        // assignable to the adapter's IEventListener.
        adapter = new TopicModelsAdapter(items, data.getCount(), getPresenter());
        list.setAdapter(adapter);

        // The placeholder depends only on the rows built here, so a response with no garage bikes
        // and no items shows it.
        if(items.isEmpty())
            showEmptyResultPlaceholder();
        else hideEmptyResultPlaceholder();
    }

    private void scrollToStart() {

    }

    @Override
    public void close() {
        // The keyboard is hidden before finishing so it does not stay up as this search screen
        // closes.
        hideKeyboard();
        finish();
    }

    @Override
    public void closeWithResult(int result, Intent intent) {
        hideKeyboard();
        setResult(result, intent);
        finish();
    }

    @Override
    public String getSelectedUri() {
        return getIntent().getStringExtra("SELECTED_URI");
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
    public void showMoreData(List<Model> items) {
        // Further pages contain plain models only and are appended after everything already shown,
        // so they continue the popular section.
        List<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(adapterItems);
    }

    @Override
    public void goToModificationSelection(String modelId) {
        // show next page
        Intent intent = new Intent(this, TopicModificationsActivity.class);
        // Passes the current selection on so that the modification screen can read it through its
        // own getSelectedUri and mark it.
        intent.putExtra("SELECTED_URI", getSelectedUri());
        intent.putExtra("GENERAL_MODEL_ID", modelId);
        // The result comes back to onActivityResult with request code 17.
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The presenter reports whether it handled the result; only when it returns false does the
        // superclass process it.
        if(!getPresenter().onSelectModificationResult(requestCode, resultCode, intent))
            super.onActivityResult(requestCode, resultCode, intent);
    }
}
