/*
 * Row holder that adds a required avatar ImageView, filled in by ButterKnife, on top of what
 * TextAndCoverViewHolder binds; getAvatar hands it to callers.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import ir.galvalin.R;

public class AvatarAndCoverViewHolder extends TextAndCoverViewHolder {

    @BindView(R.id.avatar)
    protected ImageView avatar;

    public AvatarAndCoverViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView getAvatar() {
        return avatar;
    }
}
