/*
 * Feeds video rows to a RecyclerView where the row whose Video is flagged current plays inline
 * through one ExoPlayer. The adapter creates that player muted and shares it across all rows. A
 * row is activated by flagging its Video and rebinding it: binding attaches the shared player,
 * prepares the row's stream and seeks to the position stored on the Video. Other rows show their
 * preview image under a tinted foreground. turnVideoOff saves the player's position back onto the
 * Video before clearing the flag, so a later turnVideoOn resumes there. Row clicks and description
 * links go to the IEventListener.
 */
package ir.galvalin.main.medias.views;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Video;
import ir.galvalin.app.Application;
import ir.galvalin.ui.ExoPlayerHelper;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

import timber.log.Timber;

public class VideosAdapter extends DefaultRecyclerViewAdapter
{

    private final IEventListener eventListener;
    /**
     * A single player holds one prepared stream at a time, and the mute checkbox on any row
     * changes its volume for every row.
     */
    private final SimpleExoPlayer commonExoPlayer;
    private final VideosFragment videosFragment;

    public SimpleExoPlayer getCommonExoPlayer() {
        return commonExoPlayer;
    }

    public VideosAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IEventListener eventListener, VideosFragment videosFragment) {
        super(items, totalAvailableItemsCount);
        this.eventListener = eventListener;
        commonExoPlayer = ExoPlayerHelper.createExoPlayer();
        // Volume 0 is the muted state that isMute reads, so each new adapter starts muted.
        commonExoPlayer.setVolume(0);
        this.videosFragment = videosFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the video row type is inflated here. Progress and other types fall through to the
        // base adapter.
        switch (viewType) {
            case VIEW_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
                return new ViewHolder(view);
            }

        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getProgressLayout() {
        return R.layout.item_progress_no_background;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ViewHolder) {
                final ViewHolder videoHolder = (ViewHolder) holder;
                final Video video = (Video) getItems().get(position);
                FrameLayout.LayoutParams previewImageLayoutParams = (FrameLayout.LayoutParams) videoHolder.previewLayout.getLayoutParams();
                // Sizes the preview to the video's aspect ratio at full screen width. For example,
                // a 1080-pixel screen and a 1920x1080 video give 1080 / 1920 * 1080 = 607 pixels.
                // The 1.00 factor makes the division floating point.
                previewImageLayoutParams.height = (int) (Utils.getScreenWidth(Application.getContext()) * 1.00 / video.getMedia().getVideo().getX() * video.getMedia().getVideo().getY());
                // The listener is replaced on each bind because holders are recycled between rows.
                // setChecked below then fires it with the state that already matches the current
                // volume.
                videoHolder.mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                        if(on)
                            commonExoPlayer.setVolume(0);
                        else
                            commonExoPlayer.setVolume(1);
                    }
                });
                videoHolder.mute.setChecked(isMute());
                ImageUtils.loadImage(video.getMedia().getVideo().getPreviewPhoto(), videoHolder.previewImage, null, "o");
                // The player is attached only while the fragment is shown, so a row flagged
                // current that is bound while hidden still shows its preview.
                if (video.isCurrent() && videosFragment.isShown) {
                    ExoPlayerHelper.addListener(commonExoPlayer, videoHolder.playerView);
                    if (videoHolder.playerView.getPlayer() != null) {
                        videoHolder.playerView.setPlayer(null);
                    }
                    videoHolder.playerView.setPlayer(commonExoPlayer);
                    // The stream is prepared again on every bind of the current row and resumes
                    // from the position stored on the Video by turnVideoOff.
                    commonExoPlayer.prepare(ExoPlayerHelper.createMediaSource(video.getMedia().getVideoUrl()));
                    commonExoPlayer.seekTo(video.getCurrentPosition());
                    commonExoPlayer.setPlayWhenReady(true);
                    videoHolder.playerView.setVisibility(View.VISIBLE);
                    videoHolder.previewLayout.setVisibility(View.INVISIBLE);
                    videoHolder.setItemActive();
                } else {
                    // Detaching here means a recycled view that last showed the playing video
                    // stops rendering the shared player.
                    videoHolder.playerView.setPlayer(null);
                    videoHolder.previewLayout.setVisibility(View.VISIBLE);
                    videoHolder.playerView.setVisibility(View.INVISIBLE);
                    videoHolder.setItemInactive();
                }
                videoHolder.date.setText(DateUtils.dateToString(video.getCreateDate()));
                videoHolder.description.setText(StringUtils.prepareClickableSpan(video.getTopicMedia().getMediaDescription(), eventListener));
            } else {
                // Any exception while binding is logged and a video row falls back to its preview.
                super.onBindViewHolder(holder, position);
            }
        } catch (Exception e) {
            Timber.e(e, "Failed to bind row at position %d", position);
            if (holder instanceof ViewHolder) {
                ViewHolder failedHolder = (ViewHolder) holder;
                failedHolder.playerView.setPlayer(null);
                failedHolder.previewLayout.setVisibility(View.VISIBLE);
                failedHolder.playerView.setVisibility(View.INVISIBLE);
                failedHolder.setItemInactive();
                // Texts are cleared so a recycled holder shows nothing left over from the row it
                // showed before.
                failedHolder.date.setText(null);
                failedHolder.description.setText(null);
            }
        }
    }

    private boolean isMute() {
        // An exact comparison works because this class only ever sets the volume to 0 or 1.
        return commonExoPlayer.getVolume() == 0;
    }

    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.preview_layout)
        protected FrameLayout previewLayout;
        @BindView(R.id.root)
        protected FrameLayout root;
        @BindView(R.id.preview_image)
        protected ImageView previewImage;
        @BindView(R.id.expand)
        protected ImageView expand;
        @BindView(R.id.date)
        protected TextView date;
        @BindView(R.id.description)
        protected TextView description;
        @BindView(R.id.mute)
        protected CheckBox mute;
        @BindView(R.id.player_view)
        protected SimpleExoPlayerView playerView;
        @BindColor(R.color.image_default_eclipse)
        protected int eclipse;

        @OnClick(R.id.root)
        protected void onItemClick() {
            if(eventListener != null)
                eventListener.onItemClick(getCenterOfViewOnScreen());
        }
        @OnClick(R.id.expand)
        protected void onExpandClick() {
            if(eventListener != null)
                eventListener.onExpandClick();
        }
        @OnClick(R.id.menu)
        protected void onMenuClick() {
            // getAdapterPosition returns NO_POSITION when the holder has no current position, for
            // example during removal. The click is then ignored rather than used as an index.
            if(eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                eventListener.onMenuClick((Video) getItems().get(getAdapterPosition()));
        }
        public ViewHolder(View view) {
            super(view);
            // Link spans in the description become tappable through this movement method. The
            // spans come from StringUtils.prepareClickableSpan.
            description.setMovementMethod(new LinkTouchMovementMethod());
        }

        private void setItemInactive() {
            // A new ColorDrawable in the eclipse colour dims the whole row, and setItemActive
            // removes it.
            root.setForeground(new ColorDrawable(eclipse));
        }

        private void setItemActive() {
            root.setForeground(null);
        }
        /**
         * Returns the row's vertical centre in screen coordinates. For example, a row 600 pixels
         * tall whose top is at y=400 gives 300 + 400 = 700.
         */
        private int getCenterOfViewOnScreen() {
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            return root.getHeight()/2 + location[1];
        }
    }

    public void turnVideoOn(int position) {
        Timber.d("position on = " + position);
        ((Video)getItems().get(position)).setCurrent(true);
        // Rebinding lets onBindViewHolder attach and start the shared player on this row. The
        // index is not range-checked, so callers must pass a valid video position.
        notifyItemChanged(position);
    }

    public void turnVideoOff(int position) {
        // Negative positions, such as -1 when no row was playing, are ignored.
        if(position < 0)
            return;
        Video video = (Video)getItems().get(position);
        // Only the current video saves the shared player's position. Saving it for any other row
        // would store a position taken from a different stream.
        if (video.isCurrent()) {
            video.setCurrentPosition(commonExoPlayer.getCurrentPosition());
            video.setCurrent(false);
            Timber.d("player current position = " + commonExoPlayer.getCurrentPosition());
            notifyItemChanged(position);
        }
    }

    /**
     * Extends UriClickListener so the same object can be passed to prepareClickableSpan for the
     * description links.
     */
    public interface IEventListener extends UriClickListener {
        void onItemClick(int yPosition);
        void onExpandClick();
        void onMenuClick(Video video);
    }
}
