/*
 * Fills a PhotosAdapter.ViewHolder's image view and column count from the inflated item, so both
 * are set before the holder's constructor body uses them. unbind clears the image field and throws
 * if it is called again.
 */
package ir.galvalin.main.medias.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class PhotosAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private PhotosAdapter.ViewHolder target;

    public PhotosAdapter$ViewHolder_ViewBinding(PhotosAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        // Read from resources so the holder can size its cell; unbind leaves this int as it is.
        target.photoColumnsCount = source.getContext().getResources().getInteger(R.integer.photo_columns_count);
    }

    @Override
    public void unbind()
    {
        PhotosAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
    }
}
