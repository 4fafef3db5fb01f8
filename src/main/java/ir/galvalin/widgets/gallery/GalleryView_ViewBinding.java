/*
 * Fills GalleryView's button and grid fields by looking up their ids in a source view, and clears
 * them on unbind. Lookups go through ButterKnife's findRequiredViewAsType, which fails when a
 * required view is absent.
 */
package ir.galvalin.widgets.gallery;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class GalleryView_ViewBinding implements Unbinder {
    private GalleryView target;

    @UiThread
    public GalleryView_ViewBinding(GalleryView target) {
        // With no separate source, the target view itself is searched for the ids.
        this(target , target);
    }

    @UiThread
    public GalleryView_ViewBinding(GalleryView target , View source) {
        this.target = target;

        target.btnAddPhoto = Utils.findRequiredViewAsType(source , R.id.btn_add_photo , "field 'btnAddPhoto'" , Button.class);
        target.mediaList = Utils.findRequiredViewAsType(source , R.id.list , "field 'mediaList'" , RecyclerView.class);
    }

    @Override
    public void unbind() {
        GalleryView target = this.target;
        // Unbinding works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call sees the bindings as gone.
        this.target = null;

        target.btnAddPhoto = null;
        target.mediaList = null;
    }
}
