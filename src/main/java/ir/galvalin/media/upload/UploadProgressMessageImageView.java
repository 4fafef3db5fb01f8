/*
 * Chat-message placeholder for a photo or video being sent. It shows the local bitmap in a square
 * sized to the screen width minus margins and reports upload progress through the base view. It
 * also holds what ConversationAdapter uses for the entry: the file, its media type, a server type
 * string, an id for finding the entry in the adapter, and a media id set by callers.
 */
package ir.galvalin.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.conversation.views.ConversationAdapter;
import ir.galvalin.utils.ImageUtils;

import java.io.File;

import okhttp3.MediaType;

public class UploadProgressMessageImageView extends BaseUploadProgressImageView implements ConversationAdapter.SendingMediaEntity {

    @BindView(R.id.root)
    protected View root;

    @BindView(R.id.image_view)
    protected ImageView imageView;

    @BindView(R.id.play_button)
    protected View playButton;

    private String uniqueIdForSearchInAdapter;
    private String mediaId;
    private final File file;
    private final MediaType mediaType;
    private final String severType;

    private final boolean isVideo;

    public UploadProgressMessageImageView(Context context, Bitmap bitmap, boolean isVideo, File file, MediaType mediaType, String severType) {
        super(context);
        this.file = file;
        this.mediaType = mediaType;
        this.severType = severType;
        inflate(getContext(), R.layout.upload_progress_message_image_view, this);
        ButterKnife.bind(this);
        this.isVideo = isVideo;
        // The side inset passed is padding plus message margin in pixels, so the square fits
        // inside a message row.
        ImageUtils.setFullWidthSquareParams(root, (int) (getResources().getDimension(R.dimen.padding) + getResources().getDimension(R.dimen.message_margin)));
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The play icon appears only once a video's upload finishes. Photos keep it gone.
        playButton.setVisibility(isVideo ? VISIBLE : GONE);
    }

    @Override
    public void setUniqueIdForSearchInAdapter(String id) {
        uniqueIdForSearchInAdapter = id;
    }

    @Override
    public String getUniqueIdForSearchInAdapter() {
        // Callers always get a non-null string: when no id has been set it returns an empty
        // string.
        return uniqueIdForSearchInAdapter == null ? "" : uniqueIdForSearchInAdapter;
    }

    @Override
    public void onError() {
        super.onError();
        // On failure the shadow and the progress bar are hidden and the bar is reset, which leaves
        // only the plain preview.
        shadow.setVisibility(GONE);
        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        super.onProgressUpdate(percentage);
        // The bar is shown again on each update because onError may have hidden it.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String getServerType() {
        return severType;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }
}
