/*
 * Hosts the outgoing friend requests list and acts as the view for its presenter. The adapter
 * field is kept on the fragment, so adjustView loads data only when no adapter exists and
 * otherwise reattaches the kept one. showData replaces the adapter with one built from a fresh
 * reply. Scrolling asks the presenter for more rows, which arrive through showMoreData.
 */
package ir.galvalin.friends.outcoming.view;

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
import ir.galvalin.friends.outcoming.model.OutcomingModel;
import ir.galvalin.friends.outcoming.presenter.IOutcomingPresenter;
import ir.galvalin.friends.outcoming.presenter.OutcomingPresenter;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class OutcomingFragment extends BaseMainFragment<FriendsResponse, IOutcomingPresenter> implements IOutcomingView {
  @BindView(R.id.list) DefaultRecyclerView list;
  @BindString(R.string.no_outcoming_requests) String noOutcomingRequests;
  @BindView(R.id.place_holder_requests) TextView placeholderRequests;
  private OutcomingAdapter adapter;

  @Override public RecyclerView getRecyclerView() {
    return list;
  }

  @Override protected void adjustView(View view) {
    super.adjustView(view);
    // Scrolling the list asks the presenter for the next page.
    list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

    // The first load starts only when there is no adapter. Otherwise the kept adapter and a
    // divider are attached to the newly created list view.
    if (adapter == null) getPresenter().getData();
    else {
      list.setAdapter(adapter);
      list.addItemDecoration(new OutcomingItemDecorator());
    }
  }

  @Override public IOutcomingPresenter createPresenter() {
    // The page size passed to the presenter is Const.DEFAULT_COUNT.
    return new OutcomingPresenter(this, new OutcomingModel(), Const.DEFAULT_COUNT);
  }

  @Override public void showData(FriendsResponse data) {
    List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());
    // The presenter is passed as the row listener, so row clicks and button presses reach it. The
    // reply's count is the adapter's total.
    adapter = new OutcomingAdapter(items, data.getCount(), getPresenter());
    list.addItemDecoration(new OutcomingItemDecorator());
    list.setAdapter(adapter);
  }

  @Override public void showMoreData(List<Friend> items) {
    // adapter is created in showData, which must run before this method, showWaitItem or
    // hideWaitItem.
    adapter.addItemsAndNotify(new ArrayList<>(items));
  }

  @Override public void goToFriend(String userId) {
    String uri = StringUtils.getUriFromId("user://", userId);
    getMainActivity().addBottomItem(ProfileFragment.getInstance(uri));
  }

  @Override public void showNoRequestsPlaceholder() {
    // The view field is null once the binding is cleared, so a late reply skips showing the
    // placeholder.
    if (placeholderRequests != null) {
      placeholderRequests.setVisibility(View.VISIBLE);
      placeholderRequests.setText(noOutcomingRequests);
    }
  }

  @Override public void showWaitItem() {
    adapter.addProgressBarItem();
  }

  @Override public void hideWaitItem() {
    adapter.removeProgressBarItem();
  }

  @Override protected int getLayoutID() {
    return R.layout.fragment_outcoming;
  }
}
