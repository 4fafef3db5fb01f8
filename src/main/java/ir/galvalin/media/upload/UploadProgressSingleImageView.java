/*
 * Single large preview that can be pointed at a new local bitmap or at an uploaded Media. It is
 * sized to the screen width minus padding on both sides. Both reinitialize variants set the image
 * and then share reInit, which restores the type, duration and saved progress and shows the
 * progress bar and shadow only while the upload is unfinished.
 */
package ir.galvalin.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

public class UploadProgressSingleImageView extends BaseUploadProgressImageView {

    @BindDimen(R.dimen.padding)
    protected int padding;

    public UploadProgressSingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.upload_progress_image_view, this);
        ButterKnife.bind(this);

        // padding is filled in by ButterKnife.bind just above, so binding must come first. With a
        // 1080-pixel screen and 32-pixel padding the size is 1016.
        setImageSize(Utils.getScreenWidth(getContext()) - padding * 2);
    }

    public void reinitialize(Type type, Bitmap bitmap, long duration, boolean isFinished, int progress) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        reInit(type, duration, isFinished, progress);
    }

    /**
     * Unlike the bitmap variant, this leaves the bitmap field unchanged.
     */
    public void reinitialize(Type type, Media image, long duration, boolean isFinished, int progress) {
        ImageUtils.loadImage(image, imageView, "s");
        reInit(type, duration, isFinished, progress);
    }

    private void reInit(Type type, long duration, boolean isFinished, int progress) {
        this.type = type;
        this.duration = duration;
        progressBar.setProgress(progress);
        setVideoInfo();

        if (!isFinished) {
            progressBar.setVisibility(VISIBLE);
            shadow.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
            shadow.setVisibility(GONE);
        }
    }
}
