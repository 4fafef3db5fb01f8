/*
 * Comment-attachment preview that shows a bitmap in the base upload-progress view and passes taps
 * on its delete control to a listener. The layout is inflated and bound once in the constructor,
 * so reinitialize can later swap the bitmap and listener without rebuilding anything.
 */
package ir.galvalin.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.galvalin.R;

public class UploadProgressCommentImageView extends BaseUploadProgressImageView {

    private IEventListener eventListener;

    @OnClick(R.id.delete)
    protected void onDeleteClick() {
        // No listener is held until reinitialize runs, so taps before that are ignored.
        if (eventListener != null) {
            eventListener.onDeleteClick();
        }
    }

    public UploadProgressCommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.upload_progress_comment_image_view, this);
        ButterKnife.bind(this);
    }

    public void reinitialize(Bitmap bitmap, IEventListener eventListener) {
        this.eventListener = eventListener;
        imageView.setImageBitmap(bitmap);
    }

    public interface IEventListener {
        void onDeleteClick();
    }
}
