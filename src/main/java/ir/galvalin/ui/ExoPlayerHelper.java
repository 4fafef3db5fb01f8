/*
 * Static helpers that build an ExoPlayer with adaptive video track selection, build an
 * HTTP-capable extractor media source for a URL, and attach one shared event listener. The
 * listener keeps the screen on only while the player is actually playing. When playback ends it
 * shows a replay button and collapses the pause button's height. Tapping replay seeks back to the
 * start and restores that height. Callers normally create the player, set the media source, then
 * call addListener with the view that holds the replay and pause buttons.
 */
package ir.galvalin.ui;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class ExoPlayerHelper {

    /**
     * Holds the listener most recently attached through addListener, shared by all callers, so
     * that a later call can detach it before attaching a new one.
     */
    private static CustomEventListener customEventListener;

    /**
     * Builds a player whose video track choice adapts to the bandwidth measured by its own meter,
     * with default buffering.
     */
    public static SimpleExoPlayer createExoPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory =
            new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
            new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        return ExoPlayerFactory.newSimpleInstance(Application.getContext(), trackSelector, loadControl);
    }

    public static MediaSource createMediaSource(String url) {
        // The user agent is built from the app name through Util.getUserAgent, and that result is
        // passed through it a second time.
        String userAgent = Util.getUserAgent(Application.getContext(),
            Util.getUserAgent(Application.getContext(), Application.getContext().getString(R.string.app_name)));
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        DefaultHttpDataSourceFactory httpDataSourceFactory =
            new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter, 8000, 8000, true);
        DefaultDataSourceFactory dataSourceFactory =
            new DefaultDataSourceFactory(Application.getContext(), defaultBandwidthMeter, httpDataSourceFactory);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // Passing null for the handler and the listener means no load-error callbacks are
        // delivered from this source.
        return new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
    }

    /**
     * Removes the previously stored listener from the given player before attaching a new one, so
     * repeat calls on the same player do not stack listeners.
     */
    public static void addListener(SimpleExoPlayer exoPlayer, SimpleExoPlayerView playerView) {
        if(customEventListener != null)
            exoPlayer.removeListener(customEventListener);

        customEventListener = new CustomEventListener(exoPlayer, playerView);
        exoPlayer.addListener(customEventListener);
    }

    public static class CustomEventListener implements ExoPlayer.EventListener {

        private final SimpleExoPlayerView playerView;

        private final ImageView replay;
        private final ImageView pause;

        /**
         * The player view must contain views with the replay and exo_pause ids, or the click
         * listener setup fails with a null pointer.
         */
        public CustomEventListener(SimpleExoPlayer exoPlayer, SimpleExoPlayerView playerView) {
            this.playerView = playerView;
            replay = this.playerView.findViewById(R.id.replay);
            pause = this.playerView.findViewById(R.id.exo_pause);
            replay.setOnClickListener(view -> {
                exoPlayer.seekTo(0L);
                replay.setVisibility(View.GONE);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pause.getLayoutParams();
                // Sets the height back to the width, undoing the zero height set when playback
                // ended, which assumes a square pause button.
                layoutParams.height = layoutParams.width;
            });
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {}

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                                    TrackSelectionArray trackSelections) { }

        @Override
        public void onLoadingChanged(boolean isLoading) { }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Keeps the screen awake only while the player is ready and set to play, so pausing or
            // buffering lets the display sleep again.
            playerView.setKeepScreenOn(playbackState == ExoPlayer.STATE_READY && playWhenReady);
            // At the end of playback the replay button appears and the pause button is collapsed
            // to zero height, which hides it.
            if(playbackState == ExoPlayer.STATE_ENDED) {
                replay.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) pause.getLayoutParams()).height = 0;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) { }

        @Override
        public void onPositionDiscontinuity(int reason) { }
    }
}
