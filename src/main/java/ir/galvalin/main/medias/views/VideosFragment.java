/*
 * Shows a paged list of videos with pull-to-refresh and plays one item at a time automatically.
 * The presenter feeds data through showData, showMoreData and showNewData. Each scroll, refresh or
 * fragment show picks an item with Utils.getPlayingItemPosition and posts a PlayVideo task with a
 * one-second delay. The task starts the item only if the same item is still picked when it runs.
 * The shared player from the adapter is handed to the full-screen activity, and the playback
 * position it returns is copied back when that activity finishes.
 */
package ir.galvalin.main.medias.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Video;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.app.Const;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.main.medias.models.VideosModel;
import ir.galvalin.main.medias.presenters.IVideosPresenter;
import ir.galvalin.main.medias.presenters.VideosPresenter;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.media.video.fullscreen.FullScreenVideoActivity;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class VideosFragment
        extends BaseMainFragment<MediasWithTopicInfoResponse<Video>, IVideosPresenter>
        implements IVideosView {
    @BindView(R.id.list) DefaultRecyclerView list;
    @BindView(R.id.refresh) BikeSwipeRefreshLayout refresh;
    @BindView(R.id.place_holder) View placeHolder;

    @BindString(R.string.share) String share;
    @BindString(R.string.device_can_not_share_link) String deviceCanNotShareLink;
    @BindString(R.string.complain) String complain;

    private VideosAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Position most recently scheduled for playback, starting at Const.WRONG_POSITION; the scroll
     * listener compares against it so a new task is posted only when the picked item changes.
     */
    private int previousFirstVisiblePosition = Const.WRONG_POSITION;
    /**
     * Set only by PlayVideo.run once a video was actually turned on; refresh and hide turn this
     * item off, and onActivityResult resumes it only when it is zero or more.
     */
    private int playingPosition = Const.WRONG_POSITION;
    /**
     * Queues delayed PlayVideo tasks; they are all removed in onDestroyView so none runs against
     * views that are gone.
     */
    private final Handler handler = new Handler();
    private String uriOwner;
    private static final String ARG_URI_OWNER = "uri_owner";
    /**
     * Milliseconds, as passed to Handler.postDelayed.
     */
    public static final int PLAYING_DELAY = 1000;
    public static final int FULL_SCREEN_REQUEST_CODE = 1;
    /**
     * Gates scroll-driven playback; toggled by onFragmentShow and onFragmentHide.
     */
    public boolean isShown = false;

    /**
     * The owner is kept both in the field and in the arguments, so getUriOwner can read it back
     * from the arguments when the field is null after the fragment is recreated.
     */
    public static VideosFragment getInstance(String uriOwner) {
        VideosFragment videosFragment = new VideosFragment();
        videosFragment.uriOwner = uriOwner;
        Bundle args = new Bundle();
        args.putString(ARG_URI_OWNER, uriOwner);
        videosFragment.setArguments(args);
        return videosFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_videos;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // The cast requires the list to use a LinearLayoutManager, otherwise a ClassCastException
        // is thrown here.
        layoutManager = (LinearLayoutManager) list.getLayoutManager();
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Recomputed on every scroll event.
                int firstPosition = Utils.getPlayingItemPosition(
                        layoutManager,
                        adapter.getItemCount(),
                        list);
                // The old item is stopped at once, but the new one only starts after the delay and
                // a recheck. For example, scrolling from item 2 to 3 to 4 within a second posts
                // tasks for 3 and 4; when the task for 3 runs it sees 4 picked and does nothing,
                // and only 4 plays.
                if (previousFirstVisiblePosition != firstPosition && isShown) {
                    adapter.turnVideoOff(previousFirstVisiblePosition);
                    handler.postDelayed(new PlayVideo(firstPosition, previousFirstVisiblePosition), PLAYING_DELAY);
                    previousFirstVisiblePosition = firstPosition;
                    Timber.d("firstpos = %s", firstPosition);
                }
            }
        });

        // Initial load is requested after the listeners are in place.
        getPresenter().getData();

        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(() -> {
            // The adapter is only created by showData, so it can still be null if no data has
            // arrived yet.
            if (adapter != null) {
                adapter.turnVideoOff(playingPosition);
            }
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
    }

    @Override
    public IVideosPresenter createPresenter() {
        return new VideosPresenter(this, new VideosModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showData(MediasWithTopicInfoResponse<Video> data) {
        // Copied into a list of IBaseAdapterItem for the adapter; each call replaces the adapter
        // and its items.
        List<IBaseAdapterItem> videos = new ArrayList<>(data.getItems());
        adapter = new VideosAdapter(videos, data.getCount(), getPresenter(), this);
        list.setAdapter(adapter);
        startAutomaticallyVideoPlaying();
        // The placeholder is visible only when zero items came back.
        placeHolder.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWaitItem() {
        // Relies on showData having created the adapter first.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Video> videos) {
        adapter.addItemsAndNotify(new ArrayList<>(videos));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onExpandClick() {
        // The player is passed through MainActivity so the full-screen activity uses the same
        // instance; the result comes back to onActivityResult under FULL_SCREEN_REQUEST_CODE.
        MainActivity.setPlayer(adapter.getCommonExoPlayer());
        Intent intent = new Intent(getActivity(), FullScreenVideoActivity.class);
        startActivityForResult(intent, FULL_SCREEN_REQUEST_CODE);
    }

    @Override
    public void scrollItemToCenterOfScreen(int position) {
        int center = Utils.getCenterOfView(getBaseActivity(), list);
        // Scrolls by the difference in pixels, so position 900 with center 600 scrolls the content
        // down by 300 pixels.
        list.scrollBy(0, position - center);
    }

    @Override
    public void onRefreshCompleted() {
        refresh.setRefreshing(false);
        // Playback restarts because refresh turned the current item off.
        startAutomaticallyVideoPlaying();
    }

    @Override
    public void showNewData(MediasWithTopicInfoResponse<Video> data) {
        adapter.addNewItemsAndNotify(new ArrayList<>(data.getItems()));
    }

    @Override
    public String getUriOwner() {
        // Lazily restores the owner from the arguments when the field was lost.
        if (uriOwner == null && getArguments() != null)
            uriOwner = getArguments().getString(ARG_URI_OWNER);
        return uriOwner;
    }

    @Override
    public void showShareMenu(View.OnClickListener onShareClick) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(share, onShareClick));
    }

    @Override
    public void showShareComplainMenu(View.OnClickListener onShareClick, View.OnClickListener onComplainClick) {
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(
                share, complain, onShareClick, onComplainClick));
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onShareClick(final String shareLink) {
        // A null or empty link is ignored silently.
        if (Utils.isNullOrEmpty(shareLink)) {
            return;
        }
        Intent shareIntent = Utils.createShareMediaByLinkIntent(requireContext(), shareLink);
        // A null intent means no share intent could be built, so the user gets a toast instead.
        if (shareIntent != null) {
            startActivity(shareIntent);
        } else {
            showToast(deviceCanNotShareLink);
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the shared player; any exception is swallowed, including when the adapter
            // was never created.
            adapter.getCommonExoPlayer().release();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        isShown = true;
        startAutomaticallyVideoPlaying();
    }

    private void startAutomaticallyVideoPlaying() {
        // Nothing is scheduled without an adapter or with no items. Unlike the scroll path, this
        // schedules even when the picked item has not changed, so showing the fragment again
        // restarts the same item.
        if (adapter != null && !adapter.getItems().isEmpty()) {
            int firstPosition = Utils.getPlayingItemPosition(
                    layoutManager,
                    adapter.getItemCount(),
                    list);
            handler.postDelayed(new PlayVideo(firstPosition, previousFirstVisiblePosition), PLAYING_DELAY);
            previousFirstVisiblePosition = firstPosition;
            Timber.d("firstpos = %s", firstPosition);
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        isShown = false;
        if (adapter != null) {
            // Pauses the shared player and stops the last started item; with isShown now false,
            // scrolling no longer schedules playback.
            adapter.getCommonExoPlayer().setPlayWhenReady(false);
            adapter.turnVideoOff(playingPosition);
        }
    }

    /**
     * Starts the video at the given position if it is still the one to play once the delay has passed.
     */
    public class PlayVideo implements Runnable {
        /**
         * Position this task was posted for.
         */
        private final int position;
        /**
         * Earlier scheduled position, used only for logging.
         */
        private final int previousPosition;

        public PlayVideo(final int pos, final int previousPosition) {
            position = pos;
            this.previousPosition = previousPosition;
        }

        @Override
        public void run() {

            // Recomputed when the delay ends, so a task whose item has scrolled away does nothing.
            int currentFirstVisible = Utils.getPlayingItemPosition(
                    layoutManager,
                    adapter.getItemCount(),
                    list);
            if (position == currentFirstVisible) {
                adapter.turnVideoOn(position);
                playingPosition = position;
                Timber.d("Handler position = %s", position);
                Timber.d("Handler previousPosition = %s", previousPosition);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FULL_SCREEN_REQUEST_CODE) {
            // Nothing resumes unless a video had been started before going full screen.
            if (playingPosition >= 0) {
                // The item at the playing index is cast to Video, so that index must hold a video
                // item.
                Video video = (Video) adapter.getItems().get(playingPosition);
                if (data != null) {
                    // Takes the position reported by the full-screen activity, keeping the current
                    // one when the extra is absent.
                    video.setCurrentPosition(data.getLongExtra(
                            "CURRENT_POSITION",
                            video.getCurrentPosition()));
                }
                adapter.turnVideoOn(playingPosition);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
