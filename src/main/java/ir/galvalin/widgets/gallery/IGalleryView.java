/*
 * Combines the gallery's add and cancel click callbacks with a request to edit a photo file.
 */
package ir.galvalin.widgets.gallery;

import java.io.File;

public interface IGalleryView extends GalleryAdapter.AddItemClickListener , GalleryAdapter.CancelItemClickListener {
    void goToEditPhoto(File file);
}
