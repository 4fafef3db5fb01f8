/*
 * Wires one AudioPlayer.AudioTrack row to its views. The play, resume and pause views are found by
 * id and stored both in the track's fields and in this object's own fields. Each gets a click
 * listener that calls the track's matching handler. The seek bar and time label are only assigned.
 * unbind() clears the track's fields, then removes the three listeners through the views kept
 * here.
 */
package ir.galvalin.media.audio;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class AudioPlayer$AudioTrack_ViewBinding implements Unbinder {
    private AudioPlayer.AudioTrack target;

    /**
     * Holds the play button so unbind() can still remove its listener after the track's field is
     * nulled.
     */
    private View view2131362683;

    private View view2131362735;

    private View view2131362653;

    public AudioPlayer$AudioTrack_ViewBinding(AudioPlayer.AudioTrack target) {
        this(target, target);
    }

    public AudioPlayer$AudioTrack_ViewBinding(final AudioPlayer.AudioTrack target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayButtonClick'");
        target.playButton = view;
        view2131362683 = view;
        // ButterKnife's DebouncingOnClickListener lets only one doClick run for a burst of rapid
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_button, "field 'resumeButton' and method 'onResumeClick'");
        target.resumeButton = view;
        view2131362735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResumeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pause_button, "field 'pauseButton' and method 'onPauseClick'");
        target.pauseButton = view;
        view2131362653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPauseClick();
            }
        });
        // These two views get no listener here; AudioTrack's constructor sets the seek bar's
        // change listener itself.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", SeekBar.class);
        target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioPlayer.AudioTrack target = this.target;
        // A second unbind() throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playButton = null;
        target.resumeButton = null;
        target.pauseButton = null;
        target.progressBar = null;
        target.progressTime = null;

        // The listeners are removed through this object's own fields, because the track's fields
        // were already set to null above.
        view2131362683.setOnClickListener(null);
        view2131362683 = null;
        view2131362735.setOnClickListener(null);
        view2131362735 = null;
        view2131362653.setOnClickListener(null);
        view2131362653 = null;
    }
}
