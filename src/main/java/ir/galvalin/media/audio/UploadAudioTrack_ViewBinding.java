/*
 * Assigns UploadAudioTrack's four views by id from the source view tree and nulls them again in
 * unbind(), which throws if called a second time.
 */
package ir.galvalin.media.audio;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UploadAudioTrack_ViewBinding implements Unbinder {
    private UploadAudioTrack target;

    public UploadAudioTrack_ViewBinding(UploadAudioTrack target) {
        this(target, target);
    }

    public UploadAudioTrack_ViewBinding(UploadAudioTrack target, View source) {
        this.target = target;

        target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
        // The field is a plain View, so this lookup does no type check.
        target.playButton = Utils.findRequiredView(source, R.id.play_button, "field 'playButton'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", SeekBar.class);
        target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadAudioTrack target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uploadProgress = null;
        target.playButton = null;
        target.progressBar = null;
        target.progressTime = null;
    }
}
