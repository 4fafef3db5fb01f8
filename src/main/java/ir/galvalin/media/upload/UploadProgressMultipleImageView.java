/*
 * Grid tile for one item of a multi-image upload, built from either a local bitmap being uploaded
 * or an already uploaded Media. After it updates itself, it forwards each progress, error and
 * finish callback to the base class's uploadCallbacks when that is set, and it records whether the
 * upload finished. Getters give the code that arranges the tiles the media, id, progress, delete
 * button and listener.
 */
package ir.galvalin.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

public class UploadProgressMultipleImageView extends BaseUploadProgressImageView {

    /**
     * At 1.0 the image size equals the screen width in pixels: a 1080-pixel screen gives 1080.
     */
    private static final double MULTIPLE_IMAGE_RATIO = 1.0;

    private Media image;

    private String mediaId;

    private IEventListener eventListener;

    private boolean isFinished;

    public UploadProgressMultipleImageView(Context context, Type type, Bitmap bitmap, IEventListener eventListener, long duration) {
        super(context);
        // init must run before the bitmap is shown because it inflates and binds imageView.
        init(context, type, eventListener, duration);
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public UploadProgressMultipleImageView(Context context, Type type, Media image, IEventListener eventListener, long duration) {
        super(context);
        init(context, type, eventListener, duration);
        this.image = image;
        // Here mediaId comes from the existing media, whereas bitmap tiles only get one through
        // setMediaId.
        mediaId = image.getMediaID();

        // Types other than photo and video leave the image empty.
        switch (image.getType()) {
            case "photo":
                ImageUtils.loadImage(image, imageView, "s");
                break;

            case "video":
                // A video shows its preview photo rather than the video media itself.
                ImageUtils.loadImage(image.getVideo().getPreviewPhoto(), imageView, "s");
                break;
        }
    }

    private void init(Context context, Type type, IEventListener eventListener, long duration) {
        this.type = type;
        this.eventListener = eventListener;
        this.duration = duration;
        // isFinished starts false even for already uploaded media; only onFinish sets it.
        this.isFinished = false;
        inflate(context, R.layout.upload_progress_image_view_item, this);
        ButterKnife.bind(this);

        setVideoInfo();

        setImageSize((int) (Utils.getScreenWidth(getContext()) * MULTIPLE_IMAGE_RATIO));
    }

    @Override
    public void onProgressUpdate(int percentage) {
        super.onProgressUpdate(percentage);
        // The forward target is optional. Without it the tile only updates itself.
        if (uploadCallbacks != null) {
            uploadCallbacks.onProgressUpdate(percentage);
        }
    }

    @Override
    public void onError() {
        super.onError();
        if (uploadCallbacks != null) {
            uploadCallbacks.onError();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        isFinished = true;
        if (uploadCallbacks != null) {
            uploadCallbacks.onFinish();
        }
    }

    public Media getImage() {
        return image;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public View getDeleteButton() {
        return deleteButton;
    }

    public IEventListener getEventListener() {
        return eventListener;
    }

    public int getProgress() {
        // Progress is read back from the bar and not stored separately.
        return progressBar.getProgress();
    }

    public interface IEventListener {
        /**
         * Unlike the comment view's listener, this one takes a position argument.
         */
        void onDeleteClick(int position);
    }
}
