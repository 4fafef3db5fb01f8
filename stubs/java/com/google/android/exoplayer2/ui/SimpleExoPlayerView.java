// Stand-in for SimpleExoPlayerView of the old ExoPlayer API (gone from the served 2.14.2): a frame
// holding a texture view that the player draws its video into, sized to the video's aspect ratio,
// and a play/pause button (id exo_pause) with a replay button (id replay, hidden) above it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import ir.galvalin.R;

public class SimpleExoPlayerView extends FrameLayout {

    private final TextureView textureView;
    private final ImageView pauseView;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            aspectRatio = videoSize.height == 0 ? 0
                    : videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            requestLayout();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updatePauseIcon();
        }
    };
    private SimpleExoPlayer player;
    private float aspectRatio;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int buttonSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pauseView = new ImageView(context);
        pauseView.setId(R.id.exo_pause);
        pauseView.setOnClickListener(v -> {
            if (player != null) player.setPlayWhenReady(!player.getPlayWhenReady());
        });
        addView(pauseView, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));
        ImageView replayView = new ImageView(context);
        replayView.setId(R.id.replay);
        replayView.setImageResource(android.R.drawable.ic_menu_rotate);
        replayView.setVisibility(View.GONE);
        addView(replayView, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));
        updatePauseIcon();
    }

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** The old player stops drawing here and the new one, if any, starts. */
    public void setPlayer(@Nullable SimpleExoPlayer player) {
        if (this.player == player) return;
        if (this.player != null) {
            this.player.removeListener(listener);
            this.player.clearVideoTextureView(textureView);
        }
        this.player = player;
        aspectRatio = 0;
        if (player != null) {
            player.setVideoTextureView(textureView);
            player.addListener(listener);
        }
        updatePauseIcon();
        requestLayout();
    }

    private void updatePauseIcon() {
        pauseView.setImageResource(player != null && player.getPlayWhenReady()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** With a free height, the height follows the width in the video's aspect ratio. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
