/*
 * Lays out a list of audio rows that share one MediaPlayer, and one row at a time is loaded into
 * it, tracked by currentPlayingPosition. setTracks() must run before any row is used: it supplies
 * the list, player and click listener, creates the Handler and builds updateTimeTask. That task
 * copies the player's position into the current row's seek bar and time label, then reposts itself
 * every 20 ms. Play, resume, pause and seek-bar drags start or stop the task, and stopping a row
 * resets the shared player so another row can load its source.
 */
package ir.galvalin.media.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.app.Const;
import ir.galvalin.utils.StringUtils;

import java.io.IOException;
import java.util.List;

public class AudioPlayer extends LinearLayout implements MediaPlayer.OnCompletionListener {

    private static final int PROGRESS_UPDATE_FREQUENCY = 20;  //delay in milliseconds between progress updates

    private List<AudioTrack> tracks;
    /**
     * Index in tracks of the row loaded into the player; stopPlaying() treats any negative value
     * as none.
     */
    private int currentPlayingPosition = Const.WRONG_POSITION;
    private IOnItemClickListener iOnItemClickListener;
    private MediaPlayer player;
    private Handler handler;
    private Runnable updateTimeTask;
    /**
     * Zero means no custom layout was set, and getAudioTrackLayout() falls back to
     * R.layout.audio_track.
     */
    private int audioTrackLayout = 0;

    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTracks(List<AudioTrack> tracks, MediaPlayer player, IOnItemClickListener iOnItemClickListener) {
        this.tracks = tracks;
        this.iOnItemClickListener = iOnItemClickListener;
        this.player = player;
        this.player.setOnCompletionListener(this);

        this.handler = new Handler();
        updateTimeTask = new Runnable() {
            @Override
            public void run() {
                // This is the current playback position in milliseconds. It can
                // drive the seek bar directly because the bar's max is the duration in
                // milliseconds.
                long currentPosition = AudioPlayer.this.player.getCurrentPosition();

                // Looks the row up by currentPlayingPosition, so each row's position must equal
                // its index in tracks.
                AudioTrack audioTrack = tracks.get(currentPlayingPosition);

                audioTrack.progressTime.setText(StringUtils.milliSecondsToTimer(currentPosition));
                audioTrack.progressBar.setProgress((int) currentPosition);

                // Running this task again after 20 milliseconds
                handler.postDelayed(this, PROGRESS_UPDATE_FREQUENCY);
            }
        };

        for (int i = 0; i < tracks.size(); i++) {
            AudioTrack audioTrack = tracks.get(i);

            // Rows are added in list order and start in the not-current state; the label shows the
            // full length, e.g. a duration of 95 becomes 95,000 ms before formatting.
            addView(audioTrack);
            audioTrack.adjustButtons();
            audioTrack.progressTime.setText(StringUtils.milliSecondsToTimer(audioTrack.audio.getMedia().getAudio().getDuration() * 1000));
        }

    }

    /**
     * Must be set before AudioTrack rows are constructed, because their constructor inflates the
     * layout returned by getAudioTrackLayout().
     */
    public void setAudioTrackLayout(int audioTrackLayout) {
        this.audioTrackLayout = audioTrackLayout;
    }

    public int getAudioTrackLayout() {
        if (this.audioTrackLayout == 0)
            return R.layout.audio_track;

        else
            return this.audioTrackLayout;
    }

    public void clear() {
        // The current row is stopped while tracks still exists, since stopping looks it up in the
        // list; with handler and task dropped afterwards, setTracks() must run again before the
        // view is reused.
        stopPlaying();
        tracks = null;
        currentPlayingPosition = Const.WRONG_POSITION;
        handler = null;
        updateTimeTask = null;
        removeAllViews();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        tracks.get(currentPlayingPosition).stopPlaying();
    }

    public void stopPlaying() {
        if (currentPlayingPosition >= 0) {
            tracks.get(currentPlayingPosition).stopPlaying();
        }
    }

    public void release() {
        // Removing the callbacks first keeps the task from reading the player after it is
        // released.
        if (this.handler != null)
            this.handler.removeCallbacks(updateTimeTask);

        if (this.player != null) {
            // A released MediaPlayer cannot be used again, so further playback needs a new player
            // passed through setTracks().
            this.player.release();
        }
        this.currentPlayingPosition = Const.WRONG_POSITION;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Exceptions are swallowed, e.g. when tracks is null after clear(), so detaching is
            // never interrupted here.
            tracks.get(currentPlayingPosition).stopPlaying();
        } catch (Exception ex) {
            //nothing
        }
    }

    //inner class audio track
    public class AudioTrack extends LinearLayout {

        private final Audio audio;
        /**
         * Becomes currentPlayingPosition when played, so it must match this row's index in tracks.
         */
        private final int position;
        @BindView(R.id.play_button)
        protected View playButton;
        @BindView(R.id.resume_button)
        protected View resumeButton;
        @BindView(R.id.pause_button)
        protected View pauseButton;
        @BindView(R.id.progress_bar)
        protected SeekBar progressBar;
        @BindView(R.id.progress_time)
        protected TextView progressTime;
        /**
         * Last position from the user's drag, applied only when the drag ends.
         */
        private int seekToProgress;

        public AudioTrack(Context context, Audio audio, int position) {
            super(context);
            this.audio = audio;
            this.position = position;
            inflate(getContext(), getAudioTrackLayout(), this);
            // Binding right after inflating fills the @BindView fields before the seek bar is set
            // up below.
            ButterKnife.bind(this);

            //Set total duration of audio file
            progressBar.setMax(audio.getMedia().getAudio().getDuration() * 1000);

            //listen on seek bar change to change audio position
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    if (fromUser) {
                        seekToProgress = i;
                    }
                    //We will seek to position when user stop holding the progressBar
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stopping the updates during a drag keeps the task from moving the thumb
                    // under the user's finger.
                    handler.removeCallbacks(updateTimeTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks once when the drag ends rather than on every change, then restarts the
                    // updates.
                    player.seekTo(seekToProgress);
                    handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
                }
            });

        }

        @OnClick(R.id.play_button)
        protected void onPlayButtonClick() {
            iOnItemClickListener.onAudioItemClick(AudioPlayer.this);

            // Stopping the previous row resets the shared player to idle, the state setDataSource
            // requires.
            if (currentPlayingPosition >= 0) {
                tracks.get(currentPlayingPosition).stopPlaying();
            }

            try {

                player.setDataSource(getContext(), Uri.parse(audio.getMedia().getAudioUrl()));
                // Playback starts only once preparation finishes, while the flags, buttons and
                // progress task below are updated at once.
                player.prepareAsync();

                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });

                audio.setCurrent(true);
                audio.setPlaying(true);
                currentPlayingPosition = position;
                adjustButtons();

                handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);

            } catch (IOException e) {
                e.printStackTrace();
                // A failed data source leaves the player out of the idle state that the next
                // setDataSource requires.
                player.reset();
            }
        }

        @OnClick(R.id.resume_button)
        public void onResumeClick() {
            player.start();

            audio.setPlaying(true);
            adjustButtons();

            handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
        }

        @OnClick(R.id.pause_button)
        public void onPauseClick() {
            // Updates stop before pausing so the bar freezes at the paused position.
            handler.removeCallbacks(updateTimeTask);

            player.pause();

            audio.setPlaying(false);
            adjustButtons();
        }

        // method for stopping audio, resetting player and changing buttons of that audio
        private void stopPlaying() {
            //Stop updating the progress bar
            handler.removeCallbacks(updateTimeTask);

            audio.setPlaying(false);
            audio.setCurrent(false);
            adjustButtons();

            // Label goes back to the full length and the bar to zero, the same look setTracks()
            // gives a fresh row.
            progressTime.setText(StringUtils.milliSecondsToTimer(audio.getMedia().getAudio().getDuration() * 1000));
            progressBar.setProgress(0);

            // Reset returns the shared player to idle so any row can load a new source next.
            player.reset();
        }

        private void adjustButtons() {
            // Three states: not current shows only play with the bar disabled; current and playing
            // shows pause; current and paused shows resume.
            if (audio.isCurrent()) {
                // enable progress bar
                progressBar.setEnabled(true);

                //hide play button
                playButton.setVisibility(GONE);

                if (audio.isPlaying()) {
                    resumeButton.setVisibility(GONE);
                    pauseButton.setVisibility(VISIBLE);
                } else {
                    pauseButton.setVisibility(GONE);
                    resumeButton.setVisibility(VISIBLE);
                }

            } else {
                //disable progress bar and show only play button
                progressBar.setEnabled(false);

                playButton.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
            }
        }
    }

    /**
     * A row calls this with its AudioPlayer at the start of a play click, before it stops the
     * previous row or loads its source.
     */
    public interface IOnItemClickListener {
        void onAudioItemClick(AudioPlayer currentAudioPlayer);
    }
}
