/*
 * Screen that lists users of one of five kinds, chosen by usersType, for a uri given at creation.
 * getInstance stores both values in the arguments bundle, and onCreate reads them back before
 * calling super.onCreate, so they survive recreation. adjustView sets the title and the scroll
 * paging, then either asks the presenter for data or reattaches the adapter it already holds. The
 * presenter answers through showData, showMoreData, the wait-item methods and showPlaceholder. The
 * presenter also acts as the adapter's event listener.
 */
package ir.galvalin.users.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Const;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.users.models.UsersModel;
import ir.galvalin.users.presenters.IUsersPresenter;
import ir.galvalin.users.presenters.UsersPresenter;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class UsersFragment extends BaseMainFragment<UsersResponse, IUsersPresenter>
    implements IBaseBottomTabItem, IUsersView {
    /**
     * Here these list kinds choose only the toolbar title; the presenter reads them through
     * getUsersType.
     */
    public static final int USERS_FOLLOWERS = 0;
    public static final int USERS_FRIENDS = 1;
    public static final int USERS_OWNERS = 2;
    public static final int USERS_WHO_LIKED = 3;
    public static final int USERS_MEMBERS = 4;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.list)
    DefaultRecyclerView list;
    @BindView(R.id.place_holder_users)
    TextView placeholderUsers;

    private String uri;
    private UsersAdapter adapter;
    private int usersType;

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        getMainActivity().onBackPressed();
    }

    public static UsersFragment getInstance(String uri, int usersType) {
        UsersFragment instance = new UsersFragment();
        instance.uri = uri;
        instance.usersType = usersType;
        // The fields are also set directly, but only the bundle survives when the system recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putInt("users_type", usersType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The values are read before super.onCreate, so uri and usersType are set before any
        // base-class setup that runs there.
        if (getArguments() != null) {
            uri = getArguments().getString("uri");
            usersType = getArguments().getInt("users_type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        initToolbarTitle();
        // Each scroll callback from the list asks the presenter for more data.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // A null adapter means no data has been shown yet. Otherwise the view was recreated, and
        // the kept adapter and a new decoration are attached to the new list.
        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
            list.addItemDecoration(new UsersItemDecoration());
        }
    }

    private void initToolbarTitle() {
        String text;
        switch (usersType) {
            case USERS_FOLLOWERS:
                text = getString(R.string.follows);
                break;
            case USERS_FRIENDS:
                text = getString(R.string.friends);
                break;
            case USERS_OWNERS:
                text = getString(R.string.riders);
                break;
            case USERS_WHO_LIKED:
                text = getString(R.string.who_liked);
                break;
            case USERS_MEMBERS:
                text = getString(R.string.users_members);
                break;
            // For an unknown type the title keeps whatever text the layout gives it.
            default:
                return;
        }
        toolbarTitle.setText(text);
    }

    @Override
    public IUsersPresenter createPresenter() {
        return new UsersPresenter(this, new UsersModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showData(UsersResponse response) {
        List<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
        // getPresenter() is passed as the IEventListener, so the presenter handles row taps and
        // friend-button events. The response count goes to the base adapter along with the first
        // items.
        adapter = new UsersAdapter(items, response.getCount(), getPresenter(), getMode());
        list.addItemDecoration(new UsersItemDecoration());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<User> newItems) {
        List<IBaseAdapterItem> items = new ArrayList<>(newItems);
        // showData must have run first, because it is what creates the adapter.
        adapter.addItemsAndNotify(items);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public void switchMode() {
    }

    @Override
    public int getUsersType() {
        return usersType;
    }

    @Override
    public void showWaitItem() {
        // Like showMoreData, this relies on showData having created the adapter.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public String getUniqueTag() {
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void showPlaceholder(int stringResId) {
        // placeholderUsers is null once the view binding has been unbound, so a late call from the
        // presenter does nothing.
        if (placeholderUsers != null) {
            placeholderUsers.setVisibility(View.VISIBLE);
            placeholderUsers.setText(getString(stringResId));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees each result first and returns true if it handled it as the guest-mode
        // add-friend result. Only results it does not handle reach the base class.
        if (!getPresenter().onAddFriendFromGuestModeResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_users;
    }
}
