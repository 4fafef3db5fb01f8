/*
 * Shows media items as a list of thumbnail rows, reading each bound item as a MediaWithTopicInfo
 * and loading its picture into the row's image view. Videos show a play badge and load their
 * preview photo, but a click still reports the video media itself along with the row position.
 * Other view types are built and bound by the base adapter, whose progress row uses the horizontal
 * progress layout given here.
 */
package ir.galvalin.profile.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class ProfileMediaAdapter extends DefaultRecyclerViewAdapter {

    private final IEventListener eventListener;

    public ProfileMediaAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IEventListener listener) {
        super(items, totalAvailableItemsCount);
        this.eventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the VIEW_ITEM type inflates the media row; any other view type is created by the
        // base adapter.
        if (viewType == VIEW_ITEM) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_media, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The cast requires every item bound to this holder type to be a MediaWithTopicInfo;
            // any other item class throws ClassCastException here.
            Media media = ((MediaWithTopicInfo) getItems().get(position)).getMedia();
            // For a "video" item the thumbnail is the video's preview photo, while the click
            // target stays the video media passed as the second argument.
            if (media.getType().equals("video")) {
                viewHolder.play.setVisibility(View.VISIBLE);
                loadPhoto(media.getVideo().getPreviewPhoto(), media, viewHolder.media, position);
            } else {
                // Holders are recycled, so the badge must be hidden explicitly, or a row that once
                // showed a video would keep its play icon.
                viewHolder.play.setVisibility(View.GONE);
                loadPhoto(media, media, viewHolder.media, position);
            }
        } else super.onBindViewHolder(holder, position);
    }

    /**
     * The picture comes from the first argument and the click reports the second, so the shown
     * image and the reported media can differ. The click handler is attached only when both a
     * listener and mediaClick exist.
     */
    private void loadPhoto(Media media, Media mediaClick, ImageView viewById, int position) {
        ImageUtils.loadImage(media, viewById, null, "h");
        if (eventListener != null && mediaClick != null)
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is the value captured at bind time, not read again when the click
                    // happens.
                    eventListener.onMediaClick(mediaClick, position);
                }
            });
    }

    @Override
    public int getProgressLayout() {
        return R.layout.item_progress_horizontal;
    }

    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.media)
        protected ImageView media;

        @BindView(R.id.play)
        protected ImageView play;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the clicked media and the adapter position the row had when it was bound.
     */
    public interface IEventListener {
        void onMediaClick(Media media, int position);
    }
}
