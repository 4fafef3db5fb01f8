/*
 * Shows a topic's content blocks in a RecyclerView, one row per element of a mixed list of Video,
 * Photo, Audio and text items. getItemViewType maps each element's class to a code from 0 to 3.
 * onCreateViewHolder inflates the matching layout for that code. onBindViewHolder picks its branch
 * from the holder's class and casts the element at that position back to its type. Each media
 * element is wrapped in a one-element list and passed, together with the shared event listener, to
 * a custom list view. The four inner holders get their fields from the _ViewBinding classes.
 */
package ir.galvalin.topic.views;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.Video;
import ir.galvalin.app.Application;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.media.photo.PhotoFullWidthList;
import ir.galvalin.media.upload.models.TextBlock;
import ir.galvalin.media.video.VideoFullWidthList;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicItemsAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {

    /**
     * The list reference is stored as given, so element order and classes are the caller's
     * responsibility. Besides Video, Photo and Audio, every element must be a TextBlock.
     */
    final List<Object> items;
    private final TopicAdapter.IEventListener eventListener;

    public TopicItemsAdapter(List<Object> items, TopicAdapter.IEventListener eventListener) {
        this.items = items;
        this.eventListener = eventListener;
    }

    /**
     * The codes here must match getItemViewType. For example, an Audio item yields 2 and gets
     * item_block_audio. Code 3, or any other unmatched code, falls through to the text layout.
     */
    @Override
    public BaseSpannableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_block_video, parent, false);
            return new VideoViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_block_photo, parent, false);
            return new PhotoViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_block_audio, parent, false);
            return new AudioViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_block_text, parent, false);
            return new TextViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(BaseSpannableViewHolder holder, int position) {
        // The branch follows the holder's class, not the item's. This stays correct only while
        // getItemViewType and onCreateViewHolder agree; otherwise one of the casts below throws
        // ClassCastException.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            Video video = (Video) items.get(position);
            // The media list views take lists, so the single item is wrapped. Each row shows
            // exactly one video.
            List<Video> list = new ArrayList<>();
            list.add(video);
            // RecyclerView reuses holders, so child views from the previous bind are removed
            // before the new video is added.
            videoViewHolder.videoList.removeAllViews();
            videoViewHolder.videoList.setVideos(list, eventListener);
            videoViewHolder.videoList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);

        } else if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            Photo photo = (Photo) items.get(position);
            List<Photo> list = new ArrayList<>();
            list.add(photo);
            // The same clearing as for video keeps the photos of a recycled row from piling up.
            photoViewHolder.photoList.removeAllViews();
            photoViewHolder.photoList.addPhotos(list, eventListener);
            photoViewHolder.photoList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);

        } else if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            // Only the first row gets 16 pixels of top and bottom padding, since setPadding takes
            // raw pixels.
            if (position==0)
            audioViewHolder.root.setPadding(0,16,0,16);

            Audio audio = (Audio) items.get(position);
            List<Audio> list = new ArrayList<>();
            list.add(audio);
            List<AudioPlayer.AudioTrack> tracks = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // AudioTrack is an inner class of AudioPlayer, so each track is created against
                // this holder's player. The index i is 0 for the single audio.
                tracks.add(audioViewHolder.audioList.new AudioTrack(Application.getContext(), list.get(i), i));
            }
            if (tracks.isEmpty()) audioViewHolder.audioList.clear();
            else
                audioViewHolder.audioList.setTracks(tracks, new MediaPlayer(), eventListener);

            // Both the row root and the player are given fresh params: full parent width and a
            // height that wraps the content.
            audioViewHolder.root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            audioViewHolder.audioList.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        } else {
            // This is the fallback for type code 3. An element that is not a TextBlock fails this
            // cast.
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            TextBlock block = (TextBlock) items.get(position);
            textViewHolder.text.setText(block.getText());
        }

    }

    @Override
    public int getItemViewType(int position) {


        // The checks run in order: Video gives 0, Photo 1, Audio 2, and anything else 3.
        if (items.get(position) instanceof Video) return 0;
        else if (items.get(position) instanceof Photo) return 1;
        else if (items.get(position) instanceof Audio) return 2;
        else return 3;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * root and videoList are filled by TopicItemsAdapter$VideoViewHolder_ViewBinding. The
     * constructor here only passes the view to the superclass.
     */
    public class VideoViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected FrameLayout root;
        @BindView(R.id.videoList)
        protected VideoFullWidthList videoList;

        public VideoViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * The photoList field is assigned by TopicItemsAdapter$PhotoViewHolder_ViewBinding, using the
     * view found under R.id.photoList.
     */
    public class PhotoViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected FrameLayout root;
        @BindView(R.id.photoList)
        protected PhotoFullWidthList photoList;

        public PhotoViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the AudioPlayer that onBindViewHolder feeds with tracks. root also receives the first
     * row's padding.
     */
    public class AudioViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected FrameLayout root;
        @BindView(R.id.audioList)
        protected AudioPlayer audioList;

        public AudioViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * The text field receives the TextBlock's text on every bind.
     */
    public class TextViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected FrameLayout root;
        @BindView(R.id.text)
        protected TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);

        }
    }
}
