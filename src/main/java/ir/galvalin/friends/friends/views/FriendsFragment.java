/*
 * Hosts the friends list screen and carries out the presenter's view calls. On first display it
 * asks the presenter for data; when an adapter already exists it reattaches that adapter instead
 * of loading again. showData builds a new adapter for each full reply, with the presenter as row
 * listener. Later pages and state changes go through that existing adapter. Removing a friend
 * shows a two-option dialog whose complain and delete options call the listeners the presenter
 * prepared.
 */
package ir.galvalin.friends.friends.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.friends.friends.models.FriendsModel;
import ir.galvalin.friends.friends.presenters.FriendsPresenter;
import ir.galvalin.friends.friends.presenters.IFriendsPresenter;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class FriendsFragment extends BaseMainFragment<FriendsResponse, IFriendsPresenter>
        implements IFriendsView{

    @BindView(R.id.list)
    DefaultRecyclerView list;

    @BindView(R.id.place_holder_friends)
    TextView placeholderFriends;

    @BindString(R.string.complain)
    String complain;

    @BindString(R.string.delete_friend)
    String removeFromFriends;

    @BindString(R.string.no_friends)
    String noFriends;

    /**
     * Stays null until the first showData; showWaitItem, hideWaitItem, showMoreData and
     * reloadStateButton use it without a check, so they depend on data having been shown.
     */
    private FriendsAdapter adapter;

    public static FriendsFragment getInstance(){
        return new FriendsFragment();
    }


    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);

        // The list asks the presenter for the next page through this callback when scrolled.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
            list.addItemDecoration(new FriendsItemDecorator());
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_friends;
    }



    @Override
    public IFriendsPresenter createPresenter() {
        return new FriendsPresenter(this, new FriendsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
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
    public void showData(FriendsResponse data) {
        ArrayList<IBaseAdapterItem> items = new ArrayList<>(data.getItems());
        // The reply's count is passed as the total item count, alongside the items loaded so far.
        adapter = new FriendsAdapter(items, data.getCount(), getPresenter());
        list.addItemDecoration(new FriendsItemDecorator());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<Friend> items) {
        ArrayList<IBaseAdapterItem> recyclerViewItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(recyclerViewItems);
    }

    @Override
    public void goToFriend(String id) {
        String uri = StringUtils.getUriFromId("user://", id);
        getMainActivity().addBottomItem(ProfileFragment.getInstance(uri));
    }

    @Override
    public void showDialogOnRemoveFromFriendsClick(FriendsPresenter.OnComplainClickListener complainListener,
                                                   FriendsPresenter.OnRemoveClickListener removeListener) {
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(
                complain, removeFromFriends,
                complainListener, removeListener
        ));
    }

    @Override
    public void reloadStateButton(String state, int position) {
        adapter.changeFriendState(state, position);
    }

    @Override
    public void showNoFriendsPlaceholder() { if(placeholderFriends != null) { placeholderFriends.setVisibility(View.VISIBLE); placeholderFriends.setText(noFriends); } }
}
