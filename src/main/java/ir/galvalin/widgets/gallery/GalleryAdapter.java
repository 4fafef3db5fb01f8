/*
 * Adapts a list of Media for a RecyclerView, where a null entry stands for the add-photo cell.
 * getItemViewType maps null to the button layout and any other entry to an image-with-cancel
 * layout. setButton appends the null placeholder and addImages appends media. GalleryView calls
 * setButton before its first images, which is why getImagesIds skips index 0. Cell clicks are
 * forwarded to the add and cancel listeners held here.
 */
package ir.galvalin.widgets.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int BUTTON_ITEM = 0;
    private static final int IMAGE_ITEM = 1;
    /**
     * Null entries are button placeholders; every other entry is shown as an image cell.
     */
    private final ArrayList<Media> images;
    private AddItemClickListener addListener;
    private CancelItemClickListener cancelListener;

    public GalleryAdapter() {
        images = new ArrayList<>( );
    }

    public void setAddItemClickListener(AddItemClickListener listener) {
        addListener = listener;
    }

    public void setCancelItemClickListener(CancelItemClickListener listener) {
        cancelListener = listener;
    }

    /**
     * Appends the placeholder at the current end, so it lands at position 0 only when the list is
     * empty.
     */
    public void setButton() {
        images.add(null);
        notifyDataSetChanged( );
    }

    public void addImages(List<Media> images) {
        this.images.addAll(images);
        notifyDataSetChanged( );
    }

    /**
     * Treats position 0 as the button. For [null, a, b] it returns [a's id, b's id]; with one
     * entry or none it returns an empty list.
     */
    public List<String> getImagesIds() {
        List<String> ids = new ArrayList<>( );
        if (images.size() > 1) {
            for (Media mediaModel : images.subList(1 , images.size())) {
                ids.add(mediaModel.getMediaID( ));
            }
        }
        return ids;
    }

    /**
     * Notifies only the removed position, so later items shift down one place; a stale position
     * would remove a different item.
     */
    public void removeAt(int position) {
        images.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return images.get(position) == null ? BUTTON_ITEM : IMAGE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
        // The parent is passed for layout params but not attached to, since RecyclerView attaches
        // the view itself.
        switch (viewType) {
            case IMAGE_ITEM: {
                View view = LayoutInflater.from(parent.getContext( )).inflate(R.layout.item_image_with_cancel , parent , false);
                return new ImageViewHolder(view);
            }
            case BUTTON_ITEM: {
                View view = LayoutInflater.from(parent.getContext( )).inflate(R.layout.item_image_add , parent , false);
                return new ImageAddViewHolder(view);
            }
            default: {
                // Unreachable with getItemViewType as written, which returns only the two known
                // types.
                throw new RuntimeException("The viewType has to be IMAGE_ITEM or BUTTON_ITEM");
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder , int position) {
        // Dispatches on the holder class: image cells get their media and the cancel listener, and
        // the button cell gets the add listener.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(images.get(position) , cancelListener);
        } else if (holder instanceof ImageAddViewHolder) {
            ((ImageAddViewHolder) holder).bind(addListener);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the button placeholder, so one button and two images give 3.
        return images.size( );
    }

    public interface AddItemClickListener {
        void onAddImageClick();
    }

    public interface CancelItemClickListener {
        /**
         * Receives the clicked cell's adapter position, placeholder included.
         */
        void onCancelClick(int position);
    }
}
