/*
 * Screen for choosing a friend to message. Its list starts with a search row, followed by pages of
 * users supplied by the presenter. Scrolling asks the presenter for more, and typing in the search
 * row restarts the search. Tapping a user finishes with that user's URI and name as the activity
 * result, while the close button finishes with the not-selected code. The Handler is handed to the
 * search row and emptied on destroy.
 */
package ir.galvalin.actions.messages.new_conversation.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.actions.messages.new_conversation.models.NewConversationModel;
import ir.galvalin.actions.messages.new_conversation.presenters.INewConversationPresenter;
import ir.galvalin.actions.messages.new_conversation.presenters.NewConversationPresenter;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Const;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SearchItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class NewConversationActivity extends BaseMVPActivity<UsersResponse, INewConversationPresenter> implements INewConversationView {

    private NewConversationAdapter adapter;
    private final Handler handler = new Handler();
    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.place_holder_no_friends)
    protected View placeholderNoFriends;
    @BindView(R.id.place_holder_no_result)
    protected View placeholderNoResults;
    @BindString(R.string.select_friend)
    protected String selectFriend;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        setResult(INewConversationView.SEARCH_USER_RESPONSE_NOT_SELECTED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // With no adapter yet, the first page is requested and the adapter with its search row is
        // built. Otherwise the existing adapter is reattached without a new request.
        if (adapter == null) {
            getPresenter().getData();
            initializeAdapter();
        } else {
            list.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so nothing the search row
        // posted runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initializeAdapter() {
        List<IBaseAdapterItem> items = new ArrayList<>();

        // The search row must sit at index 0, because the adapter treats position 1 as the first
        // user row.
        items.add(new SearchItem(this, selectFriend, handler, getPresenter()));
        // The total starts at 1, counting only the search row until the first page arrives.
        adapter = new NewConversationAdapter(items, 1, getPresenter());
        list.setAdapter(adapter);
        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
    }

    @Override
    public void showData(UsersResponse data) {
        // One is added for the search row, so a count of 25 gives a total of 26 rows.
        adapter.setTotalAvailableItemsCount(data.getCount() + 1);
        // resetItems swaps in the new users but keeps the search row in place.
        adapter.resetItems(data.getItems());
    }

    @Override
    public void showMoreData(List<User> items) {
        // Copying into an IBaseAdapterItem list compiles because User is an IBaseAdapterItem.
        List<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(adapterItems);
    }

    private void scrollToStart() {
    }

    @Override
    public INewConversationPresenter createPresenter() {
        return new NewConversationPresenter(this, new NewConversationModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_conversation;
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
    public void onItemClick(String uri, String displayableName) {
        // The caller reads the picked user back from the USER_URI_KEY and USER_NAME_KEY extras of
        // this result.
        Intent data = new Intent();
        data.putExtra(USER_URI_KEY, uri);
        data.putExtra(USER_NAME_KEY, displayableName);
        setResult(INewConversationView.SEARCH_USER_RESPONSE_SELECTED,data);
        finish();
    }

    @Override
    public void showNoFriendsPlaceholder() {
        // The null check covers calls that arrive while the placeholder view is not bound.
        if (placeholderNoFriends != null)
            placeholderNoFriends.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoResultsPlaceholder() {
        if (placeholderNoResults != null)
            placeholderNoResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResultsPlaceholder() {
        if (placeholderNoResults != null)
            placeholderNoResults.setVisibility(View.GONE);
    }
}
