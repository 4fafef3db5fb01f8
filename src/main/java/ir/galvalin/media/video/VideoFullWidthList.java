package ir.galvalin.media.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Video;
import ir.galvalin.ui.ExoPlayerHelper;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of videos, each as wide as the screen with height taken from its aspect ratio. Each shows
 * its preview until its play button is tapped; one player is shared, so only the current video
 * plays.
 */
public class VideoFullWidthList extends LinearLayout {

    private int delimiterHeight;

    private IEventListener eventListener;
    private final List<Video> videos = new ArrayList<>();
    private final List<View> items = new ArrayList<>();
    private SimpleExoPlayer commonExoPlayer;
    /**
     * Index of the current video, kept after stopPlaying so it can be resumed; -1 when none.
     */
    private int currentPosition = -1;

    public VideoFullWidthList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MediaFullWidthList);
        try {
            delimiterHeight = array.getDimensionPixelOffset(0,
                    (int) getResources().getDimension(R.dimen.full_width_photo_default_delimiter));
        } finally {
            array.recycle();
        }
    }

    /**
     * Replaces the shown videos; the caller removes the old views first.
     */
    public void setVideos(List<Video> videos, IEventListener eventListener) {
        stopPlaying();
        this.eventListener = eventListener;
        this.videos.clear();
        this.videos.addAll(videos);
        items.clear();
        currentPosition = -1;
        for (int i = 0; i < videos.size(); i++)
            addVideo(i);
    }

    private void addVideo(final int position) {
        Video video = videos.get(position);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_video_full_width, this, false);
        LayoutParams layoutParams = (LayoutParams) item.getLayoutParams();
        layoutParams.width = Utils.getScreenWidth(getContext());
        // Example: screen width 1080 and a 1920 x 1080 video give height 607.
        layoutParams.height = (int) (layoutParams.width * 1.00 / video.getMedia().getVideo().getX() * video.getMedia().getVideo().getY());
        if (position > 0) {
            layoutParams.setMargins(0, delimiterHeight, 0, 0);
        }
        addView(item, layoutParams);
        items.add(item);

        ImageUtils.loadImage(video.getMedia().getVideo().getPreviewPhoto(), (ImageView) item.findViewById(R.id.preview_image),
                new ColorDrawable(getResources().getColor(R.color.default_image_placeholder)), "o");
        item.findViewById(R.id.play).setOnClickListener(v -> play(position));
        item.findViewById(R.id.expand).setOnClickListener(v -> {
            // The full-screen screen continues the current video on the shared player.
            if (position != currentPosition) {
                play(position);
            }
            if (eventListener != null) {
                eventListener.onExpandClick(this);
            }
        });
    }

    /**
     * Stops the current video and plays the one at position from its saved position.
     */
    private void play(int position) {
        if (currentPosition >= 0 && currentPosition != position) {
            stopPlaying();
        }
        currentPosition = position;
        Video video = videos.get(position);
        video.setCurrent(true);
        if (commonExoPlayer == null) {
            commonExoPlayer = ExoPlayerHelper.createExoPlayer();
        }
        View item = items.get(position);
        SimpleExoPlayerView playerView = item.findViewById(R.id.player_view);
        playerView.setPlayer(commonExoPlayer);
        commonExoPlayer.prepare(ExoPlayerHelper.createMediaSource(video.getMedia().getVideoUrl()));
        commonExoPlayer.seekTo(video.getCurrentPosition());
        commonExoPlayer.setPlayWhenReady(true);
        playerView.setVisibility(VISIBLE);
        item.findViewById(R.id.preview_image).setVisibility(INVISIBLE);
        item.findViewById(R.id.play).setVisibility(GONE);
    }

    /**
     * Pauses the current video, keeping its position, and shows its preview again.
     */
    public void stopPlaying() {
        if (currentPosition < 0 || commonExoPlayer == null) {
            return;
        }
        Video video = videos.get(currentPosition);
        video.setCurrentPosition(commonExoPlayer.getCurrentPosition());
        commonExoPlayer.setPlayWhenReady(false);
        View item = items.get(currentPosition);
        SimpleExoPlayerView playerView = item.findViewById(R.id.player_view);
        playerView.setPlayer(null);
        playerView.setVisibility(INVISIBLE);
        item.findViewById(R.id.preview_image).setVisibility(VISIBLE);
        item.findViewById(R.id.play).setVisibility(VISIBLE);
    }

    /**
     * Plays the current video again from its saved position, e.g. after the full-screen screen.
     */
    public void resumeCurrentVideo() {
        if (currentPosition >= 0) {
            play(currentPosition);
        }
    }

    /**
     * The current video, or null before any was played.
     */
    public Video getCurrentVideo() {
        return currentPosition >= 0 ? videos.get(currentPosition) : null;
    }

    /**
     * The shared player, or null before any video was played.
     */
    public SimpleExoPlayer getCommonExoPlayer() {
        return commonExoPlayer;
    }

    public interface IEventListener {
        void onExpandClick(VideoFullWidthList videoList);
    }
}
