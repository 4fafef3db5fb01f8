/*
 * Shows a cover image with optional text and fixes the cover height in proportion to the screen
 * width. getCover and getText hand the views to outside binding code.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.utils.Utils;

public class TextAndCoverViewHolder extends BaseSpannableViewHolder {
    protected @BindView(R.id.cover) ImageView cover;
    protected @BindView(R.id.text) TextView text;

    public TextAndCoverViewHolder(View itemView) {
        super(itemView);
        // The cast requires the cover's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cover.getLayoutParams();
        // The height is the screen width times Const.COVER_RATIO, truncated to an int. For
        // example, a ratio of 0.5 on a 1080-pixel screen gives 540. The params object is changed
        // in place without a layout request, so the value applies at the view's next layout.
        layoutParams.height = (int) (Utils.getScreenWidth(Application.getContext()) * Const.COVER_RATIO);
    }

    public ImageView getCover() {
        return cover;
    }

    public TextView getText() {
        return text;
    }
}
