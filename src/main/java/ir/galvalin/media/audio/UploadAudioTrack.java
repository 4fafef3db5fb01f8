/*
 * Shows a conversation row for an audio file while it is uploaded. The constructor inflates the
 * upload layout, reads the file's duration for the time label and the seek bar's maximum, and
 * disables the bar. The uploader reports progress, finish and error through the UploadMedia
 * callbacks, which show the progress bar in place of the play button during upload and bring the
 * button back afterwards. The getters hand out the file, media type, server type, media id and
 * search id.
 */
package ir.galvalin.media.audio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.conversation.views.ConversationAdapter;
import ir.galvalin.media.upload.UploadMedia;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.utils.StringUtils;

import java.io.File;

import okhttp3.MediaType;

import rx.Subscription;

public class UploadAudioTrack extends LinearLayout implements UploadMedia, ConversationAdapter.SendingMediaEntity {

    private final File audio;
    @BindView(R.id.upload_progress)
    protected ProgressBar uploadProgress;
    @BindView(R.id.play_button)
    protected View playButton;
    @BindView(R.id.progress_bar)
    protected SeekBar progressBar;
    @BindView(R.id.progress_time)
    protected TextView progressTime;
    private Subscription subscription;
    private String uniqueIdForSearchInAdapter;
    private String mediaId;
    private final MediaType mediaType;
    private final String serverType;

    public UploadAudioTrack(Context context, File audio, MediaType mediaType, String serverType) {
        super(context);

        this.audio = audio;
        this.mediaType = mediaType;
        this.serverType = serverType;

        inflate(getContext(), R.layout.audio_track_conversation_upload, this);

        ButterKnife.bind(this);

        // The result is cast to int and used as milliseconds for both the label and the bar's
        // maximum.
        int milliSecond = (int) FileUtils.getDuration(audio);

        progressTime.setText(StringUtils.milliSecondsToTimer(milliSecond));
        progressBar.setMax(milliSecond);
        // Disabled, so the bar cannot be dragged in this row.
        progressBar.setEnabled(false);
    }

    @Override
    public String getUniqueIdForSearchInAdapter() {
        // Returns an empty string instead of null until an id is set, so callers can compare it
        // without a null check.
        return uniqueIdForSearchInAdapter == null ? "" : uniqueIdForSearchInAdapter;
    }

    @Override
    public void setUniqueIdForSearchInAdapter(String uniqueIdForSearchInAdapter) {
        this.uniqueIdForSearchInAdapter = uniqueIdForSearchInAdapter;
    }

    @Override
    public void onProgressUpdate(int progress) {
        uploadProgress.setProgress(progress);
        // INVISIBLE rather than GONE keeps the play button's space, so the row does not shift
        // while the progress bar shows.
        playButton.setVisibility(INVISIBLE);
        uploadProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onError() {
        // Error and finish both hide the progress bar and bring back the play button.
        uploadProgress.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onFinish() {
        uploadProgress.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    @Override
    public String getMediaId() {
        // Null until setMediaId() is called.
        return mediaId;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String getServerType() {
        return serverType;
    }

    @Override
    public File getFile() {
        return audio;
    }
}
