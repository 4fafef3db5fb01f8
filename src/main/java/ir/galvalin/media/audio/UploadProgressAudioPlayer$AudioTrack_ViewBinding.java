/*
 * Connects the views of an AudioTrack row to its fields, and sends clicks on its play, resume,
 * pause and delete views to the track's handler methods. The constructor looks up each view,
 * stores it on the target, and keeps the four clickable views in fields of its own. This lets
 * unbind later remove their listeners and drop every reference. unbind can run only once.
 */
package ir.galvalin.media.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UploadProgressAudioPlayer$AudioTrack_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * cleared.
   */
  private UploadProgressAudioPlayer.AudioTrack target;

  /**
   * Holds the play button view only so that unbind can remove its click listener.
   */
  private View view2131362683;

  private View view2131362735;

  private View view2131362653;

  private View view2131362156;

  public UploadProgressAudioPlayer$AudioTrack_ViewBinding(final UploadProgressAudioPlayer.AudioTrack target) {
    // Looks up the views inside the target's own view tree.
    this(target, target);
  }

  public UploadProgressAudioPlayer$AudioTrack_ViewBinding(final UploadProgressAudioPlayer.AudioTrack target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent, and its message names the field.
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = view;
    view2131362683 = view;
    // Clicks pass through a debouncing listener, which ignores extra clicks that arrive in quick
    // succession, and then call the track's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_button, "field 'resumeButton' and method 'onResumeClick'");
    target.resumeButton = view;
    view2131362735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_button, "field 'pauseButton' and method 'onPauseClick'");
    target.pauseButton = view;
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", SeekBar.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    // The delete view must be an ImageView; the uncast view is kept so that unbind can reach it.
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131362156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    UploadProgressAudioPlayer.AudioTrack target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadProgress = null;
    target.playButton = null;
    target.resumeButton = null;
    target.pauseButton = null;
    target.progressBar = null;
    target.progressTime = null;
    target.delete = null;

    // Removing the listeners stops the anonymous listeners, which hold the track, from keeping it
    // reachable through its views.
    view2131362683.setOnClickListener(null);
    view2131362683 = null;
    view2131362735.setOnClickListener(null);
    view2131362735 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
  }
}
