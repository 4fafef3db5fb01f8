/*
 * Extends the comments list with a full-topic header row. Items of view type 70 get a
 * TopicViewHolder inflated from item_topic_full_info, and every other row is handled by
 * CommentsAdapter. The header holds a nested list that renders the topic's text and media blocks
 * from listItems. The adapter also keeps the last expanded video player so the fragment can stop,
 * query or resume it. The comment counter methods assume the header sits at index 0.
 */
package ir.galvalin.topic.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Video;
import ir.galvalin.app.Application;
import ir.galvalin.comments.views.CommentsAdapter;
import ir.galvalin.media.photo.PhotoFullWidthList;
import ir.galvalin.media.video.VideoFullWidthList;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseTopicViewHolder;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.List;

public class TopicAdapter extends CommentsAdapter {

    /**
     * Ordered text and media blocks for the header's nested list, shared by every TopicViewHolder
     * this adapter creates.
     */
    private final List<Object> listItems;
    private final IBaseActivity.Mode mode;
    /**
     * Set by setVideoPlayer when a video is expanded and null until then, so getCurrentVideo needs
     * setVideoPlayer to have run first.
     */
    private VideoFullWidthList videoList;
    private final TopicAdapter.IEventListener eventListener;

    public TopicAdapter(List<IBaseAdapterItem> items, int commentsCount, IEventListener eventListener, IBaseActivity.Mode mode, List<Object> listItems) {
        super(items, commentsCount, eventListener, mode);
        this.eventListener = eventListener;
        this.mode = mode;
        this.listItems = listItems;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TopicFull.VIEW_TYPE_TOPIC_FULL) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_topic_full_info, parent, false);
            return new TopicViewHolder(view, eventListener, mode, listItems);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TopicViewHolder) {
            // TopicFull.topic is private but reachable here because TopicFull is nested in this
            // class.
            Topic topic = ((TopicFull) getItems().get(position)).topic;
            ((TopicViewHolder) holder).bind(topic);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void incrementCommentsCount() {
        // Changes the header's counter in place and redraws only row 0, where showNewData always
        // puts the TopicFull; e.g. a count of 4 becomes 5.
        TopicFull item = (TopicFull) getItems().get(0);
        Topic topic = item.topic;
        topic.getCounters().setComment(topic.getCounters().getComment() + 1);
        notifyItemChanged(0);
    }

    /**
     * Same row-0 assumption as incrementCommentsCount; e.g. a count of 5 becomes 4.
     */
    public void decrementCommentsCount() {
        TopicFull item = (TopicFull) getItems().get(0);
        Topic topic = item.topic;
        topic.getCounters().setComment(topic.getCounters().getComment() - 1);
        notifyItemChanged(0);
    }

    public void stopVideoPlayer() {
        if (videoList != null) {
            videoList.stopPlaying();
        }
    }

    public VideoFullWidthList getVideoPlayer() {
        return videoList;
    }

    public void setVideoPlayer(VideoFullWidthList videoList) {
        this.videoList = videoList;
    }

    public Video getCurrentVideo() {
        return videoList.getCurrentVideo();
    }

    public static class TopicFull implements IBaseAdapterItem {

        /**
         * Returned by getViewType and checked in onCreateViewHolder to choose the header holder.
         */
        static final int VIEW_TYPE_TOPIC_FULL = 70;

        private Topic topic;

        public TopicFull(Topic topic) {
            this.topic = topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_TOPIC_FULL;
        }
    }

    /**
     * Inner rather than static, so the constructor can reach the outer adapter's eventListener for
     * the nested items adapter.
     */
    public class TopicViewHolder extends BaseTopicViewHolder {

        @BindView(R.id.list)
        protected RecyclerView list;

        public TopicViewHolder(View itemView, BaseTopicViewHolder.IEventListener eventListener, IBaseActivity.Mode mode, List<Object> listItems) {
            super(itemView, eventListener, mode);
            // Lets links inside the header text respond to touches.
            header.setMovementMethod(new LinkTouchMovementMethod());

            // Each header holder builds its own vertical nested adapter over the same listItems
            // list.
            TopicItemsAdapter adapter = new TopicItemsAdapter(listItems, TopicAdapter.this.eventListener);
            list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
            list.setAdapter(adapter);
        }

        @Override
        public void bindMedias(Topic topic) {
        }
    }

    /**
     * Combines the header, comment, photo and video listener contracts so that one object can
     * serve this adapter and its nested lists; TopicFragment passes its presenter.
     */
    public interface IEventListener extends BaseTopicViewHolder.IEventListener, CommentsAdapter.IEventListener, PhotoFullWidthList.IEventListener, VideoFullWidthList.IEventListener {
    }
}
