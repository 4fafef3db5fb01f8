/*
 * Switches between a single add-photo button and a four-column grid of media cells. setupList
 * creates the adapter, so it must run before galleryAdd, removeAt or getImagesIds. The first
 * galleryAdd switches to the grid and inserts the add cell before appending images. removeAt drops
 * an image, and once only the add cell is left it removes that cell too and switches back to the
 * button.
 */
package ir.galvalin.widgets.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;

import java.util.List;

public class GalleryView extends LinearLayout {

    @BindView(R.id.btn_add_photo)
    protected Button btnAddPhoto;

    @BindView(R.id.list)
    protected RecyclerView mediaList;

    private Context context;
    private GalleryAdapter adapter;
    /**
     * Tracks which of the two views is visible; showGallery flips it on every call.
     */
    boolean isGalleryShow = false;

    public GalleryView(Context context) {
        super(context);
        initView(context);
    }

    public GalleryView(Context context , AttributeSet attrs) {
        super(context , attrs);
        initView(context);
    }

    public GalleryView(Context context , AttributeSet attrs , int defStyleAttr) {
        super(context , attrs , defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so layout params are set by hand before binding the fields
        // and adding the view.
        View view = inflate(getContext( ) , R.layout.multi_image_view , null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this , view);
        addView(view);
    }

    /**
     * Reuses an existing adapter, so repeated calls keep the loaded images and only replace the
     * listeners; a new layout manager is set each time.
     */
    public void setupList(GalleryAdapter.AddItemClickListener addItemClickListener , GalleryAdapter.CancelItemClickListener cancelItemClickListener) {
        if (adapter == null) {
            adapter = new GalleryAdapter( );
        }
        adapter.setAddItemClickListener(addItemClickListener);
        adapter.setCancelItemClickListener(cancelItemClickListener);

        mediaList.setLayoutManager(new GridLayoutManager(context , 4));
        mediaList.setAdapter(adapter);
    }

    public void galleryAdd(List<Media> mediaModels) {
        // On the first add, showGallery switches to the grid and setButton puts the add cell at
        // position 0, ahead of the new images.
        if (!isGalleryShow) {
            showGallery( );
            adapter.setButton( );
        }
        adapter.addImages(mediaModels);
    }

    public List<String> getImagesIds() {
        return adapter.getImagesIds( );
    }

    public void removeAt(int position) {
        adapter.removeAt(position);

        // A count of 1 means only the add cell is left. For [button, a], removeAt(1) leaves
        // [button], so the button is removed and the view switches back. The next galleryAdd then
        // re-adds it, since isGalleryShow is false again.
        if (adapter.getItemCount( ) == 1) {
            adapter.removeAt(0);
            showGallery( );
        }
    }

    public void showGallery() {
        if (!isGalleryShow) {
            btnAddPhoto.setVisibility(GONE);
            mediaList.setVisibility(VISIBLE);
        } else {
            btnAddPhoto.setVisibility(VISIBLE);
            mediaList.setVisibility(GONE);
        }
        isGalleryShow = !isGalleryShow;
    }
}
