/*
 * Screen listing the user's incoming friend requests. adjustView hooks scrolling to the
 * presenter's onNeedMoreData. It then either asks the presenter for data or, after view
 * recreation, reattaches the existing adapter. showData builds that adapter with the presenter as
 * listener, and showMoreData and the wait-item methods change it in place. A friend click opens
 * that user's profile as a bottom item of the main activity.
 */
package ir.galvalin.friends.incoming.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.friends.friends.models.FriendsModel;
import ir.galvalin.friends.incoming.presenters.IIncomingPresenter;
import ir.galvalin.friends.incoming.presenters.IncomingPresenter;
import ir.galvalin.friends.outcoming.view.OutcomingItemDecorator;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the friend requests the current user received. The presenter also acts as the adapter's
 * event listener.
 */
public final class IncomingFragment extends BaseMainFragment<FriendsResponse, IIncomingPresenter> implements IIncomingView {
    @BindView(R.id.list) DefaultRecyclerView list;
    @BindView(R.id.place_holder_requests) TextView placeholderRequests;
    @BindString(R.string.no_incoming_requests) String noIncomingRequests;
    private IncomingAdapter adapter;

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        // The adapter outlives view recreation, so a recreated view gets it back without a request.
        if (adapter == null) getPresenter().getData();
        else {
            // The recreated list is a new view with no decorations, so one is added again along
            // with the adapter.
            list.setAdapter(adapter);
            list.addItemDecoration(new OutcomingItemDecorator());
        }
    }

    @Override
    public IIncomingPresenter createPresenter() {
        return new IncomingPresenter(this, new FriendsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showData(FriendsResponse data) {
        // Copies the Friend items into a list typed for the adapter, and the adapter keeps that
        // copy. data.getCount() becomes the adapter's totalCount.
        List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());
        adapter = new IncomingAdapter(items, data.getCount(), getPresenter());
        list.addItemDecoration(new OutcomingItemDecorator());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<Friend> items) {
        // Needs showData to have run first, since adapter is null until then.
        adapter.addItemsAndNotify(new ArrayList<>(items));
    }

    @Override
    public void goToFriend(String userId) {
        getMainActivity().addBottomItem(ProfileFragment.getInstance(StringUtils.getUriFromId("user://", userId)));
    }

    @Override
    public void showNoRequestsPlaceholder() {
        // The field is null after unbind, so a response that arrives once the view is gone changes
        // nothing.
        if (placeholderRequests != null) {
            placeholderRequests.setVisibility(View.VISIBLE);
            placeholderRequests.setText(noIncomingRequests);
        }
    }

    /**
     * Like showMoreData, relies on an adapter already made by showData.
     */
    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_incoming;
    }
}
