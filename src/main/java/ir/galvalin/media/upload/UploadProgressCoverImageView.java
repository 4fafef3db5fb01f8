/*
 * Cover-image slot with two modes: it previews a local bitmap with the progress bar reset to zero
 * and shown for a new upload, or it shows an already uploaded media with the progress bar hidden.
 * Both paths make the whole view visible.
 */
package ir.galvalin.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.utils.ImageUtils;

public class UploadProgressCoverImageView extends BaseUploadProgressImageView {

    public UploadProgressCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.upload_progress_cover_image_view, this);
        ButterKnife.bind(this);
    }

    public void reinitialize(Bitmap bitmap) {
        setVisibility(VISIBLE);
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    public void setImageFromMedia(Media media) {
        progressBar.setVisibility(INVISIBLE);
        // The "h" argument is passed through to ImageUtils unchanged, while the other upload views
        // here pass "s".
        ImageUtils.loadImage(media, imageView, "h");
        setVisibility(VISIBLE);
    }
}
