/*
 * Shows the dialogs list inside the actions pager and wires it to DialogsPresenter. The view
 * passes scrolling to the end of the list, fab taps and activity results to the presenter. The
 * presenter calls back with showData, showMoreData, the wait row and navigation. The first page is
 * requested in adjustView and again on every UpdateUserDialogs event. The adapter is only built in
 * showData, so the paging callbacks that use it rely on showData having run first.
 */
package ir.galvalin.actions.messages.dialogs.views;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.actions.messages.dialogs.models.DialogsModel;
import ir.galvalin.actions.messages.dialogs.presenters.DialogsPresenter;
import ir.galvalin.actions.messages.dialogs.presenters.IDialogsPresenter;
import ir.galvalin.actions.messages.new_conversation.views.NewConversationActivity;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.events.UpdateUserDialogs;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs page of the actions tab: the last message of each conversation of the current user.
 * The list is loaded again when a conversation is left (UpdateUserDialogs).
 */
public class DialogsFragment extends BaseMainFragment<MessagesResponse, IDialogsPresenter> implements IDialogsView {

    @BindView(R.id.list)
    DefaultRecyclerView list;
    @BindView(R.id.place_holder)
    View placeholder;

    private DialogsAdapter adapter;

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Reaching the end of the list asks the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
        // Loads the first page only after the views are bound, because showData needs list and
        // placeholder.
        getPresenter().getData();
    }

    @OnClick(R.id.new_conversation)
    void onNewConversationClick() {
        getPresenter().onFabButtonClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserDialogs event) {
        // Reloads from the first page. showData then replaces the whole adapter, so rows added by
        // paging are dropped.
        getPresenter().getData();
    }

    @Override
    public void showData(MessagesResponse data) {
        // Placeholder visibility depends only on this page: zero items gives VISIBLE, and one or
        // more gives GONE.
        placeholder.setVisibility(data.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on each call from a new list holding the items, and the presenter
        // receives its row taps.
        adapter = new DialogsAdapter(new ArrayList<>(data.getItems()), data.getCount(), getPresenter());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<Message> items) {
        // Appends to the adapter created by the last showData.
        adapter.addItemsAndNotify(new ArrayList<IBaseAdapterItem>(items));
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
    public void goToConversation(String partnerUri, String partnerName) {
        getMainActivity().addBottomItem(ConversationFragment.getInstance(partnerUri, partnerName));
    }

    @Override
    public void goToNewConversation(int requestCode) {
        // The result comes back to onActivityResult below under the same request code.
        startActivityForResult(new Intent(getActivity(), NewConversationActivity.class), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter claims SEARCH_USER results, and only other results reach the default
        // handling.
        if (!getPresenter().onNewConversationResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public IDialogsPresenter createPresenter() {
        // Each page request asks for Const.DOUBLE_DEFAULT_COUNT items.
        return new DialogsPresenter(this, new DialogsModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_dialogs;
    }
}
