/*
 * Shows a set of audio tracks, each with an upload bar and its own play, pause, resume, seek and
 * delete controls, and plays them one at a time through one MediaPlayer that every track shares.
 * The outer view owns the player, the track list, a Handler and a repeating task that copies the
 * player position into the current track's time label and seek bar. currentPlayingPosition holds
 * the index in tracks of the one track that is playing or paused. Each AudioTrack reads and
 * changes this shared state, and starting a track first stops the current one, which resets the
 * player. Tracks also take upload callbacks: they show upload progress, delete themselves on error
 * and refresh their controls when the upload finishes.
 */
package ir.galvalin.media.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.app.Const;
import ir.galvalin.media.upload.UploadMedia;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Subscription;

import timber.log.Timber;

public class UploadProgressAudioPlayer extends LinearLayout implements MediaPlayer.OnCompletionListener {

    /**
     * Delay in milliseconds between position updates, so the label and bar refresh about 100 times
     * a second while a track plays.
     */
    private static final int PROGRESS_UPDATE_FREQUENCY = 10;

    /**
     * Must match the current track's position field, which onDeleteClick renumbers after each
     * removal.
     */
    private int currentPlayingPosition = Const.WRONG_POSITION;
    private final ArrayList<AudioTrack> tracks = new ArrayList<>();
    private MediaPlayer player = new MediaPlayer();
    private String mediaId;
    public UploadProgressAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        player.setOnCompletionListener(this);
        handler = new Handler();
        updateTimeTask = new Runnable() {
            @Override
            public void run() {
                long currentPosition = player.getCurrentPosition();
                // Runs only while a track is current, because stopPlaying removes this task before
                // it clears the index.
                AudioTrack audioTrack = tracks.get(currentPlayingPosition);
                audioTrack.progressTime.setText(StringUtils.milliSecondsToTimer(currentPosition));
                // The bar's maximum is the track's duration, so positions share its scale: a track
                // built from Audio with a 90 s duration has a maximum of 90000, and position 45000
                // puts the bar halfway.
                audioTrack.progressBar.setProgress((int) currentPosition);
                // Reposts itself, so the task keeps running until a handler call removes it.
                handler.postDelayed(this, PROGRESS_UPDATE_FREQUENCY);
            }
        };
    }

    public UploadProgressAudioPlayer(Context context) {
        this(context, null);
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }


    private IDeleteItemListener deleteItemListener;
    private final Handler handler;
    /**
     * Periodically updates the playing track's time and progress
     */
    private final Runnable updateTimeTask;

    public void setDeleteItemListener(IDeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops the current track, which resets its controls and returns the player to idle.
        tracks.get(currentPlayingPosition).stopPlaying();
    }

    public interface IDeleteItemListener {
        void onAudioItemDelete(AudioTrack audioTrack);
    }

    /**
     * Adds the track to the list and to the layout. The position given to the track should equal
     * its index here, because delete removes by that index.
     */
    public void addTrack(AudioTrack track) {
        tracks.add(track);
        addView(track);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AudioTrack> getTracks() {
        return tracks;
    }

    public interface IMusicLoadFinish {
        void loadFinish();
    }

    /**
     * Not static: each track uses the enclosing view's player, handler, timer task and track list,
     * so it can't exist apart from one UploadProgressAudioPlayer.
     */
    public class AudioTrack extends LinearLayout implements UploadMedia {
        @BindView(R.id.upload_progress)
        protected ProgressBar uploadProgress;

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
        @BindView(R.id.delete)
        public ImageView delete;


        /**
         * Used both as the seek bar's maximum and as the label text when the track is idle; fixed
         * at construction.
         */
        private final int duration;
        private boolean isPlaying;
        /**
         * True from play until stop, even while paused; isPlaying tells playing apart from paused.
         */
        private boolean isCurrent;
        private int position;

        private File audioFile;
        private Audio audio;
        private String mediaId;


        private Subscription subscription;
        private int seekToProgress;
        private IMusicLoadFinish iMusicLoadFinish;

        public AudioTrack(Context context, File audioFile, int position) {
            super(context);
            this.audioFile = audioFile;
            duration = (int) FileUtils.getDuration(audioFile);
            initAudio(context, position);
        }

        public AudioTrack(Context context, Audio audio, int position) {
            super(context);
            this.audio = audio;
            this.mediaId = audio.getMedia().getMediaID();
            // The audio metadata gives seconds; for example, 90 becomes 90000 to match the
            // player's millisecond positions.
            duration = audio.getMedia().getAudio().getDuration() * 1000;
            initAudio(context, position);
        }

        public void unSubscribe() {
            // Skips when there is no subscription or it has already ended.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                Timber.d("unsubscribe");
            }
        }

        public String getMediaId() {
            return mediaId;
        }

        private void initAudio(Context context, int position) {
            this.position = position;
            // Inflates the row into this view before binding, because the bind call looks up the
            // fields inside it.
            inflate(context, R.layout.audio_track_upload_progress, this);
            ButterKnife.bind(this);
            progressTime.setText(StringUtils.milliSecondsToTimer(duration));
            progressBar.setMax(duration);


            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Records only the user's drags; the timer task's own setProgress calls
                        // are ignored here.
                        seekToProgress = progress;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stopping the timer during a drag keeps it from moving the thumb under the
                    // user's finger.
                    handler.removeCallbacks(updateTimeTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek is applied once, when the user releases the thumb, and then updates
                    // resume.
                    player.seekTo(seekToProgress);
                    handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
                }
            });
        }


        @OnClick(R.id.delete)
        protected void onDeleteClick() {
            // Ends any pending upload before the row is removed.
            unSubscribe();
            if (isCurrent) {
                stopPlaying();
                currentPlayingPosition = Const.WRONG_POSITION;
            }
            UploadProgressAudioPlayer.this.removeView(this);
            tracks.remove(position);
            // Renumbers the remaining tracks and finds the current track's new index. With tracks
            // A, B and C and C playing at index 2, deleting A moves C to 1 and sets
            // currentPlayingPosition to 1.
            for (int i = 0; i < tracks.size(); i++) {
                tracks.get(i).position = i;
                if (tracks.get(i).isCurrent) {
                    currentPlayingPosition = i;
                }
            }
            if (deleteItemListener != null) {
                deleteItemListener.onAudioItemDelete(this);
            }
        }

        @OnClick(R.id.play_button)
        protected void onPlayButtonClick() {
            if (currentPlayingPosition >= 0) {
                // Stopping the current track resets the shared player, leaving it idle for the
                // setDataSource call below.
                tracks.get(currentPlayingPosition).stopPlaying();
            }
            try {
                // Plays the local file when the track was built from a File, and the remote audio
                // address otherwise.
                player.setDataSource(getContext(), (audioFile == null) ? Uri.parse(audio.getMedia().getAudioUrl()) : Uri.fromFile(audioFile));
                // Prepares off the UI thread, as an audio address may be slow to load, and the track
                // starts once it is prepared. If it throws, the flags below stay unchanged and the
                // track stays idle.
                player.setOnPreparedListener(mp -> {
                    isPlaying = true;
                    player.start();
                    adjustButtons();
                    handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
                });
                player.prepareAsync();
                // Set while it prepares, so that another track's play, a delete or a failed
                // preparation (it ends in onCompletion) stops this track and resets the player.
                isCurrent = true;
                currentPlayingPosition = position;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed data source or prepare leaves the player out of the idle state that the
                // next setDataSource requires.
                player.reset();
            }
        }

        @OnClick(R.id.resume_button)
        public void onResumeClick() {
            // Continues the paused player from where it stopped. adjustButtons shows the resume
            // button only for the current track while it is paused.
            player.start();
            isPlaying = true;
            adjustButtons();
            handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
        }

        @OnClick(R.id.pause_button)
        public void onPauseClick() {
            // The timer is removed before pausing, so the label keeps the paused position.
            handler.removeCallbacks(updateTimeTask);
            player.pause();
            isPlaying = false;
            adjustButtons();
        }

        private void stopPlaying() {
            handler.removeCallbacks(updateTimeTask);
            // Clears both flags and the shared index, then returns the row to its idle look before
            // resetting the player.
            isPlaying = isCurrent = false;
            currentPlayingPosition = Const.WRONG_POSITION;
            adjustButtons();
            progressTime.setText(StringUtils.milliSecondsToTimer(duration));
            progressBar.setProgress(0);
            player.reset();
        }

        private void adjustButtons() {
            // There are three states: current and playing shows pause, current and paused shows
            // resume, and not current shows only play with seeking disabled.
            if (isCurrent) {
                progressBar.setEnabled(true);
                playButton.setVisibility(GONE);
                if (isPlaying) {
                    resumeButton.setVisibility(GONE);
                    pauseButton.setVisibility(VISIBLE);
                } else {
                    pauseButton.setVisibility(GONE);
                    resumeButton.setVisibility(VISIBLE);
                }
            } else {
                progressBar.setEnabled(false);
                playButton.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
            // Upload progress drives its own bar, separate from the playback seek bar.
            uploadProgress.setProgress(progress);
        }

        @Override
        public void onError() {
            // A failed upload removes the track just as a user delete would, so the delete
            // listener is also told.
            onDeleteClick();
        }


        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        @Override
        public void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }

        @Override
        public void onFinish() {

            // The upload is done, so its bar is hidden and the playback controls are refreshed.
            uploadProgress.setVisibility(GONE);
            adjustButtons();
            if (iMusicLoadFinish != null) {
                iMusicLoadFinish.loadFinish();
            }
        }

        public void setiMusicLoadFinish(IMusicLoadFinish iMusicLoadFinish) {
            this.iMusicLoadFinish = iMusicLoadFinish;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list detaches this view each time it binds its row again; the player released then
        // is made anew.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Stops any playing track before the player is released below.
            tracks.get(currentPlayingPosition).stopPlaying();
        }catch (Exception e){

        }
        if (player != null) {
            // After release the shared player can't be used again by any track, so a new one is
            // made when the view is attached again.
            player.release();
            player = null;
        }
    }
}
