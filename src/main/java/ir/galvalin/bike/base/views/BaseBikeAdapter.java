/*
 * Extends the topics list adapter with three extra row kinds: a media row with a photo slideshow
 * and a looping muted video, a section title, and a clickable description. Any other view type
 * falls through to TopicsAdapter. One player and one slideshow Runnable belong to the adapter
 * rather than to a row, and both are set up on the first bind of a media row and then reused. The
 * Medias item owns the Handler that schedules the slideshow and the cursor over its photos, and it
 * asks the listener for more photos as the cursor nears the end. The hosting fragment drives
 * stopMediaPlaying, resumeMediaPlaying and finally releaseVideoPlayer from its lifecycle.
 */
package ir.galvalin.bike.base.views;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Application;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.ExoPlayerHelper;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.DescriptionViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SectionTitleViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

import timber.log.Timber;

public class BaseBikeAdapter extends TopicsAdapter {

    /**
     * Delay in milliseconds between the end of one slide's image fetch and the start of the next
     * slide.
     */
    private static final int SLIDE_SHOW_FREQUENCY = 2000;

    public BaseBikeAdapter(final List<IBaseAdapterItem> items, final int itemCount, final TopicsAdapter.IEventListener listener,
                           final IBaseActivity.Mode mode, final IEventListener eventListener) {
        super(items, itemCount, listener, mode);
        this.eventListener = eventListener;
        // One player per adapter: it is muted, starts as soon as a source is prepared, and scales
        // video to fill the view with cropping.
        this.exoPlayer = ExoPlayerHelper.createExoPlayer();
        this.exoPlayer.setVolume(0f);
        this.exoPlayer.setPlayWhenReady(true);
        this.exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case BIKE_ENTITY_MEDIA_ITEM: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_medias, parent, false);
                return new MediasViewHolder(view);
            }
            case SECTION_TITLE_ITEM: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_title, parent, false);
                return new SectionTitleViewHolder(view);
            }
            case DESCRIPTION_ITEM: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_description, parent, false);
                return new DescriptionViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MediasViewHolder) {
            final MediasViewHolder mediasViewHolder = (MediasViewHolder) holder;
            // A MediasViewHolder is only created for BIKE_ENTITY_MEDIA_ITEM, which is the view
            // type Medias reports, so this cast matches the item.
            final Medias medias = (Medias) getItems().get(position);
            mediasViewHolder.photoCount.setText(Application.getContext().getResources().getString(R.string.photo_count, medias.photoCount));
            mediasViewHolder.videoCount.setText(Application.getContext().getResources().getString(R.string.video_count, medias.videoCount));
            // The slideshow starts once per adapter, and only when the item's photo count is
            // positive. Later binds, including rebinds of a recycled holder, keep the first task,
            // which stays tied to the Medias and holder captured here.
            if (slideShowTask == null && medias.photoCount > 0) {
                slideShowTask = () -> {
                    Timber.d("slideShow");
                    // Each run snapshots the generation. stopMediaPlaying bumps it, so a fetch
                    // still in flight when playback stops does not schedule another slide when it
                    // completes.
                    final int generation = slideShowGeneration;
                    final String url = ImageUtils.getUrl(medias.getCurrentMedia(), mediasViewHolder.photo, "h");
                    // fetch loads the image into Picasso's cache first, so the into call below can
                    // show it without a loading gap. A failed fetch still reschedules, so one bad
                    // image does not end the slideshow.
                    Picasso.get().load(url).fetch(new Callback() {
                        @Override
                        public void onSuccess() {
                            Picasso.get().load(url).placeholder(mediasViewHolder.placeholder).into(mediasViewHolder.photo);
                            if (generation == slideShowGeneration)
                                medias.handler.postDelayed(slideShowTask, SLIDE_SHOW_FREQUENCY);
                        }

                        @Override
                        public void onError(Exception e) {
                            if (generation == slideShowGeneration)
                                medias.handler.postDelayed(slideShowTask, SLIDE_SHOW_FREQUENCY);
                        }
                    });
                };
                // Posting instead of running inline makes the first slide run on the handler's
                // thread after this bind returns.
                medias.handler.post(slideShowTask);
            }
            if (medias.video != null) {
                mediasViewHolder.videoPlaceholder.setVisibility(View.GONE);
                mediasViewHolder.videoPlayerView.setVisibility(View.VISIBLE);
                // Only the first bound video row prepares the player. Later binds just toggle
                // visibility, so the video stays the one from the first Medias and its texture
                // view.
                if (mediaSource == null) {
                    mediaSource = new LoopingMediaSource(ExoPlayerHelper.createMediaSource(medias.video.getVideoUrl()));
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.setVideoTextureView(mediasViewHolder.videoPlayerView);
                }
            } else {
                mediasViewHolder.videoPlayerView.setVisibility(View.GONE);
                mediasViewHolder.videoPlaceholder.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof SectionTitleViewHolder) {
            Binder.bindText((SectionTitle) getItems().get(position), (SectionTitleViewHolder) holder);
        } else if (holder instanceof DescriptionViewHolder) {
            final DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            final Description description = (Description) getItems().get(position);
            Binder.bindText(description, descriptionViewHolder);
            descriptionViewHolder.getText().setOnClickListener(view -> {
                if (eventListener != null)
                    eventListener.onDescriptionClick(description.getText());
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Null until the first media row with a positive photo count is bound; this class never sets
     * it back to null.
     */
    Runnable slideShowTask;

    /**
     * Incremented on each stop; the slideshow callbacks compare their snapshot against it to tell
     * whether they belong to the current run.
     */
    private int slideShowGeneration;

    private final SimpleExoPlayer exoPlayer;

    private LoopingMediaSource mediaSource;


    /**
     * The generation is bumped before the callbacks are removed, because removeCallbacks only
     * clears a task that is already queued. Bumping first also ends the chain for a task whose
     * fetch is still pending.
     */
    public void stopMediaPlaying() {
        final Medias medias = getMedias();
        slideShowGeneration++;
        if (medias != null)
            medias.handler.removeCallbacks(slideShowTask);
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Posts the existing task again and resumes the player. If no media row has been bound yet,
     * nothing is posted for the slideshow. The new run reads the current generation, so its chain
     * continues.
     */
    public void resumeMediaPlaying() {
        final Medias medias = getMedias();
        if (slideShowTask != null && medias != null && medias.handler != null)
            medias.handler.post(slideShowTask);
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Linear scan that returns the first Medias in the list, or null when the list has none.
     */
    private Medias getMedias() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Medias)
                return (Medias) getItems().get(i);
        }
        return null;
    }

    /**
     * Expects a Medias to be in the list. While the flag is true, getCurrentMedia does not ask for
     * more photos.
     */
    public void setMediasLoading(final boolean isLoading) {
        getMedias().isLoading = isLoading;
    }

    /**
     * Medias
     */
    public static class Medias implements IBaseAdapterItem {

        public List<Media> getPhotos() {
            return photos;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public Media getVideo() {
            return video;
        }

        public int getVideoCount() {
            return videoCount;
        }

        /**
         * photos holds the photos loaded so far, while photoCount is the total; getCurrentMedia
         * compares the two to decide whether more can be requested.
         */
        private final List<Media> photos;
        private final int photoCount;
        private final Media video;
        private final int videoCount;
        private final INeedMorePhotoListener needMorePhotoListener;
        private int currentPosition;
        private boolean isLoading;
        private static final int PHOTO_COUNT_BEFORE_LOADING = 5;
        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * built this item. The slideshow and the adapter's stop and resume calls all go through
         * it.
         */
        final Handler handler;

        /**
         * Returns the photo at the cursor, advances the cursor and wraps it to 0 at the end.
         * Example: with 10 photos, photoCount 30 and the cursor at 5, the cursor moves to 6; since
         * 10 - 6 = 4 is below 5, the listener is asked for more unless a load is flagged. At
         * cursor 9 the cursor moves to 10 and wraps to 0.
         */
        private Media getCurrentMedia() {
            final Media media = photos.get(currentPosition);
            currentPosition++;
            if (photos.size() - currentPosition < PHOTO_COUNT_BEFORE_LOADING && !isLoading && photos.size() < photoCount && needMorePhotoListener != null)
                needMorePhotoListener.onNeedMorePhoto(photos);
            if (currentPosition == photos.size())
                currentPosition = 0;
            return media;
        }

        public Medias(final List<Media> photos, final int photoCount, final Media video, final int videoCount,
                      final INeedMorePhotoListener needMorePhotoListener) {
            this.photos = photos;
            this.photoCount = photoCount;
            this.video = video;
            this.videoCount = videoCount;
            this.needMorePhotoListener = needMorePhotoListener;
            this.handler = new Handler();
            this.currentPosition = 0;
            this.isLoading = false;
        }

        @Override
        public int getViewType() {
            return BIKE_ENTITY_MEDIA_ITEM;
        }

        /**
         * getCurrentMedia calls this on the slideshow's handler thread every time the
         * remaining-photo rule holds, which can happen on consecutive slides until isLoading is
         * set.
         */
        public interface INeedMorePhotoListener {
            void onNeedMorePhoto(final List<Media> photos);
        }
    }

    /**
     * Inner class rather than static, so its click handlers can reach the adapter's eventListener
     * and getMedias.
     */
    public class MediasViewHolder extends BaseSpannableViewHolder {

        public Drawable getPlaceholder() {
            return placeholder;
        }

        /**
         * Height-to-width factor applied to the computed tile width.
         */
        private static final double RATIO = 0.6923076923076923;
        @BindView(R.id.photo)
        protected ImageView photo;
        @BindView(R.id.photo_count)
        protected TextView photoCount;
        @BindDrawable(R.drawable.placeholder_star)
        protected Drawable placeholder;
        @BindView(R.id.video_placeholder)
        protected ImageView videoPlaceholder;
        @BindView(R.id.video_player_view)
        protected TextureView videoPlayerView;
        @BindView(R.id.video_count)
        protected TextView videoCount;
        @BindDimen(R.dimen.padding)
        protected int padding;

        /**
         * Both photo handlers report the total photo count of the first Medias in the list, not of
         * this holder's own item.
         */
        @OnClick(R.id.photo)
        protected void onPhotoViewClick() {
            if (eventListener != null)
                eventListener.onPhotoClick(getMedias().photoCount);
        }

        @OnClick(R.id.photo_count)
        protected void onPhotoCountClick() {
            if (eventListener != null)
                eventListener.onPhotoClick(getMedias().photoCount);
        }

        /**
         * Both video handlers likewise report the video count of the first Medias in the list.
         */
        @OnClick(R.id.video_player_view)
        protected void onVideoViewClick() {
            if (eventListener != null)
                eventListener.onVideoClick(getMedias().videoCount);
        }

        @OnClick(R.id.video_count)
        protected void onVideoCountClick() {
            if (eventListener != null)
                eventListener.onVideoClick(getMedias().videoCount);
        }

        public MediasViewHolder(final View view) {
            super(view);
            // The fields are read right after super(view), so they must already be bound. Example:
            // a 1080 px screen with 30 px padding gives width (1080 - 90) / 2 = 495 and height
            // (int)(495 * RATIO) = 342. The casts assume the photo sits in a LinearLayout and the
            // video views in a FrameLayout.
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photo.getLayoutParams();
            params.width = (Utils.getScreenWidth(Application.getContext()) - 3 * padding) / 2;
            params.height = (int) (params.width * RATIO);
            // Both video views take the photo's size so that the video tile matches it.
            final FrameLayout.LayoutParams videoPlaceholderParams = (FrameLayout.LayoutParams) videoPlaceholder.getLayoutParams();
            videoPlaceholderParams.width = params.width;
            videoPlaceholderParams.height = params.height;
            final FrameLayout.LayoutParams videoPlayerViewParams = (FrameLayout.LayoutParams) videoPlayerView.getLayoutParams();
            videoPlayerViewParams.width = params.width;
            videoPlayerViewParams.height = params.height;
        }
    }

    /**
     * A single implementation handles row clicks and also receives the more-photos request.
     */
    public interface IEventListener extends Medias.INeedMorePhotoListener {

        void onPhotoClick(final int count);

        void onVideoClick(final int count);

        void onDescriptionClick(final String description);
    }

    /**
     * May be null; every use in this class checks for null first.
     */
    private final IEventListener eventListener;

    /**
     * Ends the player's life, but the field still points at the released instance, so this call
     * belongs after the last stop or resume.
     */
    public void releaseVideoPlayer() {
        if (exoPlayer != null)
            exoPlayer.release();
    }

}
