package ir.galvalin.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.ProgressRequestBody;
import ir.galvalin.utils.StringUtils;

import rx.Subscription;

/**
 * A photo or video preview under upload: the bar shows the sent percentage over a shadow, and a
 * video shows its duration. Subclasses inflate a layout holding the bound views, then bind.
 */
public abstract class BaseUploadProgressImageView extends FrameLayout implements UploadMedia {

    @BindView(R.id.image_view)
    protected ImageView imageView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.shadow)
    protected View shadow;
    @BindView(R.id.delete)
    protected View deleteButton;
    @BindView(R.id.video_info)
    protected View videoInfo;
    @BindView(R.id.video_duration)
    protected TextView videoDuration;

    protected Type type = Type.PHOTO;
    protected Bitmap bitmap;
    /**
     * Video length in milliseconds; 0 for photos.
     */
    protected long duration;
    /**
     * Another view that mirrors this upload's progress, e.g. the single-photo view.
     */
    protected ProgressRequestBody.UploadCallbacks uploadCallbacks;

    private Subscription subscription;

    public BaseUploadProgressImageView(Context context) {
        super(context);
    }

    public BaseUploadProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the duration block for a video and hides it for a photo.
     */
    protected void setVideoInfo() {
        if (type == Type.VIDEO) {
            videoDuration.setText(StringUtils.milliSecondsToTimer(duration));
            videoInfo.setVisibility(VISIBLE);
        } else {
            videoInfo.setVisibility(GONE);
        }
    }

    /**
     * Makes the preview a square of the given side in pixels.
     */
    protected void setImageSize(int size) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        progressBar.setProgress(percentage);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onFinish() {
        progressBar.setProgress(100);
        progressBar.setVisibility(GONE);
        shadow.setVisibility(GONE);
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void setUploadCallbacks(ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        this.uploadCallbacks = uploadCallbacks;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Type getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public enum Type {
        PHOTO,
        VIDEO
    }
}
