/*
 * Holds one image cell: it loads the media into ivPic and reports cancel taps through the
 * adapter's cancel listener.
 */
package ir.galvalin.widgets.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.ImageUtils;

public class ImageViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }

    void bind(Media media , GalleryAdapter.CancelItemClickListener listener) {
        ImageUtils.loadImage(media , ivPic , "s");

        // The position is read when the tap happens, not at bind time, so it stays right after
        // earlier removals have shifted this cell.
        ivCancel.setOnClickListener(v -> listener.onCancelClick(getAdapterPosition( )));
    }

}
