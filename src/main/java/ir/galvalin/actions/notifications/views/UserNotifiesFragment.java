/*
 * Shows the user's notifications as a paged list with pull-to-refresh, and reports to the
 * presenter which rows the user has actually seen. setUpView wires scrolling and refresh to the
 * presenter and asks it for data. The presenter calls back into showData, showNewData and
 * showMoreData, and each of these triggers a seen-item check. A check records the fully visible
 * range, then one second later sends the presenter the part of that range that is still fully
 * visible. Checks run only while this fragment is the visible page of the active tab, and all
 * pending checks are dropped when the view is destroyed.
 */
package ir.galvalin.actions.notifications.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.actions.ActionsPagerFragment;
import ir.galvalin.actions.notifications.models.UserNotifiesModel;
import ir.galvalin.actions.notifications.presenters.IUserNotifiesPresenter;
import ir.galvalin.actions.notifications.presenters.UserNotifiesPresenter;
import ir.galvalin.app.Const;
import ir.galvalin.api.entities.UserNotify;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.instructions.views.InstructionsActivity;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UserNotifiesFragment
        extends BaseMainFragment<UserNotifiesResponse, IUserNotifiesPresenter>
        implements IUserNotifiesView {
	
	/**
	 * Taken from the list after binding; CatchSeenItems reads visible positions from it when it
	 * runs.
	 */
	private LinearLayoutManager layoutManager;
	
	@BindView(R.id.list)
    DefaultRecyclerView list;
	@BindView(R.id.refresh)
    BikeSwipeRefreshLayout refresh;
	@BindView(R.id.place_holder)
    View placeholder;
    /**
     * Carries every delayed seen-item check, so onDestroyView can cancel them all with one call.
     */
    private Handler handler;
    /**
     * Rebuilt by each showData call. The other callbacks that touch it assume showData has already
     * run.
     */
    private UserNotifiesAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user_notifications;
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // The cast assumes the list's layout was given a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) list.getLayoutManager();

        //noinspection ConstantConditions
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // Every scroll state change (drag, settle, idle) posts its own check, so several checks
        // may be pending at once.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                startCatchSeenItems();
            }
        });
        refresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red));
        refresh.setOnRefreshListener(() -> {
            //noinspection ConstantConditions
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });

        getPresenter().getData();

        // Created only after getData() is called, so startCatchSeenItems cannot run before this
        // line.
        handler = new Handler();
    }

    @Override
    public void showData(UserNotifiesResponse userNotifiesResponse) {
        final List<UserNotify> items = userNotifiesResponse.getItems();
        // The placeholder is shown only when the first page comes back empty.
        placeholder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        final ArrayList<IBaseAdapterItem> listItems = new ArrayList<>(items);
        // Replaces any earlier adapter. The total count from the response goes to the adapter
        // together with this first page of items.
        adapter = new UserNotifiesAdapter(listItems, userNotifiesResponse.getCount(), getPresenter());
        list.setAdapter(adapter);
        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());

        // Waits briefly so the list can lay out the new adapter before visible positions are read.
        // Read too early, they may be -1.
        startCatchSeenItemsWithDelay();
    }

    /**
     * Treats a row as seen only if it stayed fully visible for the whole delay. The visible range
     * saved when the check was posted is intersected with the range visible when it runs.
     */
    public class CatchSeenItems implements Runnable {

        private final int previousFirstVisiblePosition;
        private final int previousLastVisiblePosition;

        public CatchSeenItems(final int firstVisiblePosition, final int lastVisiblePosition) {
            previousFirstVisiblePosition = firstVisiblePosition;
            previousLastVisiblePosition = lastVisiblePosition;
        }

        @Override
        public void run() {

            // Intersects the two ranges. For example, a saved range of 2..6 and a current range of
            // 4..8 give 4..6, so rows 4, 5 and 6 are reported.
            final int firstVisiblePosition = Math.max(
                    previousFirstVisiblePosition,
                    layoutManager.findFirstCompletelyVisibleItemPosition()
            );
            final int lastVisiblePosition = Math.min(
                    previousLastVisiblePosition,
                    layoutManager.findLastCompletelyVisibleItemPosition()
            );

            final List<Integer> seenItems = new ArrayList<>();
            // If the ranges do not overlap, first is greater than last, the loop does not run, and
            // an empty list is still sent.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                Timber.d("seen position = %s", i);
                // Drops -1, the value the layout manager returns when no row is fully visible.
                if (i >= 0) {
                    seenItems.add(i);
                }
            }

            getPresenter().sendSetSeenRequest(seenItems);

            Timber.v("previousFirstCompletelyVisiblePosition = %s", previousFirstVisiblePosition);
            Timber.v("firstCompletelyVisiblePosition = %s", layoutManager.findFirstCompletelyVisibleItemPosition());
            Timber.v("previousLastVisiblePosition = %s", previousLastVisiblePosition);
            Timber.v("lastCompletelyVisiblePosition = %s", layoutManager.findLastCompletelyVisibleItemPosition());
        }
    }

    private void startCatchSeenItems() {

        // No check is posted unless this fragment is the shown page, so rows behind another tab
        // are never reported as seen.
        if (isCurrentFragmentVisible()) {
            handler.postDelayed(
                    new CatchSeenItems(
                            layoutManager.findFirstCompletelyVisibleItemPosition(),
                            layoutManager.findLastCompletelyVisibleItemPosition()
                    ),
                    1000
            );
        }
    }

    private void startCatchSeenItemsWithDelay() {

        handler.postDelayed(
                this::startCatchSeenItems,
                100L
        );
    }

    @Override
    public void onRefreshCompleted() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void showNewData(UserNotifiesResponse userNotifiesResponse) {

        final ArrayList<IBaseAdapterItem> newItems = new ArrayList<>(userNotifiesResponse.getItems());

        adapter.addNewItemsAndNotify(newItems);

        startCatchSeenItems();
    }

    @Override
    public IUserNotifiesPresenter createPresenter() {
        // The model reads from the shared NotificationCountRepository instance;
        // Const.DOUBLE_DEFAULT_COUNT is passed as the presenter's third argument.
        return new UserNotifiesPresenter(
                this,
                new UserNotifiesModel(NotificationCountRepository.getInstance()),
                Const.DOUBLE_DEFAULT_COUNT
        );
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
    public void showMoreData(List<UserNotify> userNotifies) {

        final ArrayList<IBaseAdapterItem> moreItems = new ArrayList<>(userNotifies);

        adapter.addItemsAndNotify(moreItems);

        startCatchSeenItems();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public UserNotifiesAdapter getAdapter() {
        return adapter;
    }

    /**
     * True only if the main activity exists, its active bottom tab is an ActionsPagerFragment, and
     * that pager's visible page is this fragment.
     */
    private boolean isCurrentFragmentVisible() {

        boolean isVisible = false;

        if (getMainActivity() != null) {

            final IBaseBottomTabItem activeBottomItem = getMainActivity().getActiveBottomItem();

            if (activeBottomItem instanceof ActionsPagerFragment) {
                final ActionsPagerFragment activeFragment = (ActionsPagerFragment) activeBottomItem;

                if (
                        activeFragment.getVisibleFragment() != null
                                && activeFragment.getVisibleFragment().equals(this)
                ) {
                    isVisible = true;
                }
            }
        }

        return isVisible;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        // Any exception from the check is caught and logged rather than passed on to the caller of
        // onFragmentShow.
        try {
            startCatchSeenItems();
        } catch (Exception e) {
            Timber.d("");
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Runs before super so that no delayed check can fire against a view that has been
            // torn down.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void beginInstructionsActivity() {
        Intent intent = new Intent(getActivity(), InstructionsActivity.class);
        getMainActivity().startActivity(intent);
    }
    
}
