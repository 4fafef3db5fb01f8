/*
 * Shows a list of items in a RecyclerView, rendering Topic items with TopicViewHolder and passing
 * every other view type to the parent adapter. Each bound topic shows one kind of media, chosen in
 * priority order: photos, then the first video, then audio. The adapter is the click listener of
 * each audio player it fills, and it remembers the last clicked player in currentAudioPlayer so
 * that a click in one card stops playback in another. stopAudioPlayer and releaseAudioPlayer act
 * only on that remembered player, and turnVideoOn/turnVideoOff flip the first video's current flag
 * and request a rebind of that row.
 */
package ir.galvalin.topics.views;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Video;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseTopicViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TopicsAdapter extends DefaultRecyclerViewAdapter implements AudioPlayer.IOnItemClickListener {
    protected final TopicsAdapter.IEventListener topicEventListener;
    protected IBaseActivity.Mode mode;

    /**
     * Last audio player clicked in any card; null until the first click and shared across all
     * holders.
     */
    private AudioPlayer currentAudioPlayer;

    public TopicsAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, TopicsAdapter.IEventListener topicEventListener, IBaseActivity.Mode mode) {
        super(items, totalAvailableItemsCount);
        this.topicEventListener = topicEventListener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // view type 0 is a topic item
            case VIEW_ITEM:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_topic, parent, false);
                return new TopicsAdapter.TopicViewHolder(view, topicEventListener, mode);
            default:
                // Non-topic view types get their holders from the parent adapter.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicsAdapter.TopicViewHolder) {
            TopicsAdapter.TopicViewHolder topicViewHolder = (TopicsAdapter.TopicViewHolder) holder;
            // The cast relies on the view type: a TopicViewHolder is only created for VIEW_ITEM,
            // which is expected to be a Topic row.
            final Topic topic = (Topic) getItems().get(position);
            topicViewHolder.bind(topic);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class TopicViewHolder extends BaseTopicViewHolder {
        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.photos_layout)
        protected View photosLayout;

        @BindView(R.id.single_photo)
        protected ImageView singlePhoto;

        @BindView(R.id.first_photo)
        protected ImageView firstPhoto;

        @BindView(R.id.more_than_one_photo_layout)
        protected View moreThanOnePhotoLayout;

        @BindView(R.id.second_photo_layout)
        protected View secondPhotoLayout;

        @BindView(R.id.second_photo)
        protected ImageView secondPhoto;

        @BindView(R.id.photo_additional_count)
        protected TextView photoAdditionalCount;

        @BindView(R.id.video_layout)
        protected View videoLayout;

        @BindView(R.id.video_preview)
        protected ImageView videoPreview;

        @BindDimen(R.dimen.padding_quarter)
        protected int padding;

        public TopicViewHolder(View itemView, BaseTopicViewHolder.IEventListener eventListener, IBaseActivity.Mode mode) {
            super(itemView, eventListener, mode);
        }

        @Override
        public void bind(final Topic topic) {
            super.bind(topic);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than at bind time, so it
                    // stays correct if the row has moved.
                    TopicsAdapter.this.topicEventListener.onTopicClick(topic, getAdapterPosition());
                }
            });
        }

        @Override
        public void bindMedias(Topic topic) {
            List<Photo> photos = topic.getPhotos();
            // Visibility follows the same priority as the branches below. For example, no photos,
            // one video and two audios shows only videoLayout.
            photosLayout.setVisibility(!photos.isEmpty() ? View.VISIBLE : View.GONE);
            List<Video> videos = topic.getVideos();
            videoLayout.setVisibility(!videos.isEmpty() && photos.isEmpty() ? View.VISIBLE : View.GONE);
            List<Audio> audios = topic.getAudios();
            audioPlayer.setVisibility(!audios.isEmpty() && photos.isEmpty() && videos.isEmpty() ? View.VISIBLE : View.GONE);

            if (!photos.isEmpty()) {
                bindPhotos(photos);
            } else if (!videos.isEmpty()) {
                bindVideos(videos.get(0));
            } else if (!audios.isEmpty()){
                // Audio is bound only when there are no photos and no videos, matching the
                // audioPlayer visibility above.
                bindAudioPlayer(audios, getAdapterPosition());
            }
        }

        private void bindVideos(Video video) {
            // The video's preview photo supplies both the cover image and the aspect ratio used
            // for sizing.
            Media videoCover = video.getMedia().getVideo().getPreviewPhoto();

            adjustVideoLayoutSize(videoCover);
            ImageUtils.loadImage(videoCover, videoPreview,"o");
        }

        private void adjustVideoLayoutSize(Media videoCover) {
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) videoPreview.getLayoutParams();
            layoutParam.width = Utils.getScreenWidth(Application.getContext());
            // Height keeps the cover's aspect ratio at full screen width. For example, width 1080
            // with X 1920 and Y 1080 gives 607.5, truncated to 607. The existing params object is
            // changed in place.
            layoutParam.height = (int) ((layoutParam.width * 1.0 / videoCover.getPhoto().getX()) * (videoCover.getPhoto().getY()));
        }

        private void bindAudioPlayer(List<Audio> audios, int position) {
            // Holders are recycled, so views left by a previous topic are removed before new
            // tracks are set.
            audioPlayer.removeAllViews();
            List<AudioPlayer.AudioTrack> audioTracks = new ArrayList<>();
            // At most the first two audios become tracks; i is passed as each track's index.
            for (int i = 0; i < audios.size() && i < 2; i++) {
                audioTracks.add(audioPlayer.new AudioTrack(Application.getContext(), audios.get(i), i));
            }
            if (audioTracks.isEmpty())
                audioPlayer.clear();
            else {
                // A fresh MediaPlayer is supplied on each bind, and the adapter is passed as
                // listener so clicks reach onAudioItemClick.
                audioPlayer.setTracks(audioTracks, new MediaPlayer(), TopicsAdapter.this);
            }
        }

        private void bindPhotos(List<Photo> photos) {
            int photoCount = photos.size();
            bindPhotosVisibility(photoCount);
            // All photo views are sized from the first photo's dimensions only.
            adjustImageViewSizes(photos.get(0).getMedia());
            loadPhotos(photos, photoCount);
        }

        private void bindPhotosVisibility(int photoCount) {
            // With 1 photo only singlePhoto shows; with 2 the pair shows without a count; with 3
            // or more the pair and the count both show.
            singlePhoto.setVisibility(photoCount == 1 ? View.VISIBLE : View.GONE);
            moreThanOnePhotoLayout.setVisibility(photoCount > 1 ? View.VISIBLE : View.GONE);
            photoAdditionalCount.setVisibility(photoCount <= 2 ? View.GONE : View.VISIBLE);
        }

        private void loadPhotos(List<Photo> photos, int photoCount) {
            if (photoCount == 1) {
                // A lone photo loads the "o" variant, while pairs below load the "s" variant.
                ImageUtils.loadImage(photos.get(0).getMedia(), singlePhoto, "o");
            }
            else if (photoCount >= 2) {
                ImageUtils.loadImage(photos.get(0).getMedia(), firstPhoto, "s");
                ImageUtils.loadImage(photos.get(1).getMedia(), secondPhoto, "s");

                // The count excludes the two shown photos; for example, 5 photos displays 3.
                if (photoCount > 2)
                    photoAdditionalCount.setText(Application.getContext().getString(R.string.additional_photo_count, photoCount - 2));
            }
        }

        private void adjustImageViewSizes(Media photo) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) singlePhoto.getLayoutParams();
            layoutParams.width = Utils.getScreenWidth(Application.getContext());
            layoutParams.height = (int) ((layoutParams.width * 1.0 / photo.getPhoto().getX()) * (photo.getPhoto().getY()));

            // Two square tiles share the screen width minus one padding gap. For example, 1080 px
            // width and 8 px padding gives 536 px per tile.
            int halfSize = (Utils.getScreenWidth(Application.getContext()) - padding) / 2;

            LinearLayout.LayoutParams firstPhotoParams = (LinearLayout.LayoutParams) firstPhoto.getLayoutParams();
            firstPhotoParams.width = firstPhotoParams.height = halfSize;

            LinearLayout.LayoutParams secondPhotoLayoutParams = (LinearLayout.LayoutParams) secondPhotoLayout.getLayoutParams();
            secondPhotoLayoutParams.width = secondPhotoLayoutParams.height = halfSize;
        }
    }

    /**
     * Adds a whole-topic click on top of the base holder's events.
     */
    public interface IEventListener extends BaseTopicViewHolder.IEventListener {
        void onTopicClick(Topic item, int position);
    }

    /**
     * When we click on audio item in a card we have to stop the player running in another card.
     * This AudioItemClickListener catches the event and handles it.
     * For reference you can see : {@link AudioPlayer.IOnItemClickListener}
     * @param audioPlayer is the object of the AudioPlayer you are clicking on
     */
    @Override
    public void onAudioItemClick(AudioPlayer audioPlayer) {
        // The previous player is stopped only when a different player is clicked; clicking the
        // same player leaves it to handle its own state.
        if (currentAudioPlayer != null && !currentAudioPlayer.equals(audioPlayer))
            currentAudioPlayer.stopPlaying();
        currentAudioPlayer = audioPlayer;
    }

    public void turnVideoOn(int position){
        // The flag is set only for rows whose video is actually displayed, which means no photos
        // and at least one video.
        if (!hasItemVideo(position))
            return;
        ((Topic) getItems().get(position)).getVideos().get(0).setCurrent(true);
        notifyItemChanged(position);
    }

    public void turnVideoOff(int position){
        // Negative positions are ignored, and a rebind is requested only when the flag actually
        // changes from true to false.
        if (position >= 0 && hasItemVideo(position)){
            Topic topic = (Topic) getItems().get(position);
            if (topic.getVideos().get(0).isCurrent()){
                topic.getVideos().get(0)
                        .setCurrent(false);
                notifyItemChanged(position);
            }
        }
    }

    private boolean hasItemVideo(int position) {
        // The instanceof check keeps non-topic rows, such as footers, from being cast.
        return (getItems().get(position) instanceof Topic)
                && (((Topic) getItems().get(position)).getPhotos().isEmpty()
                && !((Topic) getItems().get(position)).getVideos().isEmpty());
    }

    public void stopAudioPlayer() {
        if (currentAudioPlayer != null) {
            // An IllegalStateException from the player is logged and swallowed, so stopping never
            // crashes the caller.
            try {
                currentAudioPlayer.stopPlaying();
            } catch (IllegalStateException e) {
                Timber.e("Неверное состояние плеера");
            }
        }
    }

    public void releaseAudioPlayer() {
        // Only the remembered player is released; players never clicked are not touched here.
        if (currentAudioPlayer != null)
            currentAudioPlayer.release();
    }

    public int getFirstTopicPosition() {
        int itemCount = getItems().size();
        // Linear scan returning the first Topic index, or Const.WRONG_POSITION when no item is a
        // Topic, including for an empty list.
        for (int i = 0; i < itemCount; i++) {
            if (getItems().get(i) instanceof Topic) {
                return i;
            }
        }
        return Const.WRONG_POSITION;
    }
}
