/*
 * Holds the add-photo cell, whose card forwards clicks to the adapter's add listener.
 */
package ir.galvalin.widgets.gallery;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public class ImageAddViewHolder extends BaseViewHolder {

    /**
     * Assigned by ImageAddViewHolder_ViewBinding from the R.id.root view.
     */
    @BindView(R.id.root)
    CardView root;

    public ImageAddViewHolder(View itemView) {
        super(itemView);
    }

    void bind(GalleryAdapter.AddItemClickListener addItemClickListener) {
        root.setOnClickListener(v -> {
            // Checked at click time, so clicks are ignored while no add listener is set.
            if (addItemClickListener != null) {
                addItemClickListener.onAddImageClick( );
            }
        });
    }

}
