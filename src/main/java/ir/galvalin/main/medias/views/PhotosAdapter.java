/*
 * Shows a grid of square Photo thumbnails loaded with Picasso, on top of
 * DefaultRecyclerViewAdapter, which covers the other row types. Each holder sizes its image to the
 * screen width divided by the column count. Binding loads the image URL and records it on the
 * photo once the load succeeds. Taps go to the IEventListener with the holder's position at click
 * time.
 */
package ir.galvalin.main.medias.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.galvalin.R;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class PhotosAdapter extends DefaultRecyclerViewAdapter {

    public interface IEventListener {
        void onItemClick(Photo item, int position);
    }

    private final IEventListener eventListener;

    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.photo)
        protected ImageView photo;
        @BindInt(R.integer.photo_columns_count)
        protected int photoColumnsCount;

        public ViewHolder(View v) {
            super(v);
            // The cast requires the image's parent to be a LinearLayout. The side is screen width
            // over columns, so 1080 px with 3 columns gives a 360 by 360 cell.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photo.getLayoutParams();
            layoutParams.width = Utils.getScreenWidth(Application.getContext()) / photoColumnsCount;
            layoutParams.height = layoutParams.width;
        }
    }

    public PhotosAdapter(List<IBaseAdapterItem> data, int count, IEventListener eventListener) {
        super(data, count);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_ITEM rows use the photo layout; the base class builds every other view type.
        if (viewType != VIEW_ITEM) return super.onCreateViewHolder(parent, viewType);
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder photoItem = (ViewHolder) holder;

            final Photo photo = (Photo) getItems().get(position);

            // Builds the URL from the media and the target view. onSuccess stores this exact URL
            // on the photo through setCachedUrl.
            String photoUrl = ImageUtils.getUrl(photo.getMedia(), photoItem.photo, "s");

            Picasso.get().load(photoUrl).into(photoItem.photo, new Callback() {
                @Override
                public void onSuccess() {
                    photo.setCachedUrl(photoUrl);
                }

                // Load failures are ignored and leave the photo's cached URL unchanged.
                @Override
                public void onError(Exception e) {

                }
            });

            // Reads getAdapterPosition at click time, and a null listener makes the tap do
            // nothing.
            photoItem.photo.setOnClickListener((view) -> {
                if (eventListener != null)
                    eventListener.onItemClick(photo, holder.getAdapterPosition());
            });
        } else
            super.onBindViewHolder(holder, position);
    }

    /**
     * Progress row layout that the base adapter shows while more photos load.
     */
    @Override
    public int getProgressLayout() {
        return R.layout.item_progress_no_background;
    }
}
