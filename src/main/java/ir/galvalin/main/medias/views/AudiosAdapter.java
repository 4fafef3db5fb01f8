/*
 * Shows a paged list of Audio items, each with a time label, a date, a description with clickable
 * links and play, pause and resume buttons. It builds on DefaultRecyclerViewAdapter, which handles
 * the other row types such as the progress row. Binding reads the item's isCurrent and isPlaying
 * flags to choose the visible button and the time text. Button, menu and link clicks all go to one
 * IEventListener, which also serves as the UriClickListener for the description spans.
 */
package ir.galvalin.main.medias.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.StringUtils;

import java.util.List;

public class AudiosAdapter extends DefaultRecyclerViewAdapter {

    /**
     * Receives row actions; position in the play, pause and resume callbacks is the position the
     * row had when it was bound.
     */
    public interface IEventListener extends UriClickListener {
        void onPlayClick(Audio audio, int position);

        void onPauseClick(Audio audio, int position);

        void onResumeClick(Audio audio, int position);

        void onMenuClick(Audio audio);
    }

    /**
     * May be null; every click path checks it first, so a null listener leaves the rows inert.
     */
    private final IEventListener eventListener;

    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.time)
        protected TextView time;
        @BindView(R.id.description)
        protected TextView description;
        @BindView(R.id.date)
        protected TextView date;
        @BindView(R.id.play_button)
        protected ImageView playButton;
        @BindView(R.id.resume_button)
        protected ImageView resumeButton;
        @BindView(R.id.pause_button)
        protected ImageView pauseButton;

        public ViewHolder(View v) {
            super(v);
            // Without a movement method the TextView would not route touches to the clickable
            // spans set in onBindViewHolder.
            description.setMovementMethod(new LinkTouchMovementMethod());
        }

        @OnClick(R.id.menu)
        protected void onMenuClick() {
            // Reads the live adapter position at click time and skips NO_POSITION, which a row has
            // while it is being removed, so the list is never indexed with -1.
            if (eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                eventListener.onMenuClick((Audio) getItems().get(getAdapterPosition()));
        }
    }

    public AudiosAdapter(List<IBaseAdapterItem> data, int count, IEventListener eventListener) {
        super(data, count);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_ITEM rows use the audio layout; the base class builds every other view type.
        if (viewType != VIEW_ITEM) return super.onCreateViewHolder(parent, viewType);
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            AudiosAdapter.ViewHolder audioItem = (ViewHolder) holder;

            final Audio audio = (Audio) getItems().get(position);

            // The current item shows remaining time with a leading minus, and the others show the
            // full duration. The duration is in seconds, so it is multiplied by 1000: for example,
            // 95 becomes 95000 ms before it is formatted.
            if (audio.isCurrent())
                audioItem.time.setText("-" + StringUtils.milliSecondsToTimer(audio.getLeftPosition()));
            else
                audioItem.time.setText(StringUtils.milliSecondsToTimer(audio.getMedia().getAudio().getDuration() * 1000));

            adjustButtons(audioItem, audio, position);

            audioItem.date.setText(DateUtils.dateToString(audio.getCreateDate()));
            audioItem.description.setText(StringUtils.prepareClickableSpan(audio.getTopicMedia().getMediaDescription(), eventListener));
        } else
            super.onBindViewHolder(holder, position);
    }

    /**
     * Exactly one button ends up visible: play when the item is not current, pause when it is
     * current and playing, and resume when it is current and paused.
     */
    private void adjustButtons(AudiosAdapter.ViewHolder audioItem, final Audio audio, final int position) {
        if (audio.isCurrent()) {
            audioItem.playButton.setVisibility(View.GONE);
            if (audio.isPlaying()) {
                audioItem.resumeButton.setVisibility(View.GONE);
                audioItem.pauseButton.setVisibility(View.VISIBLE);
            } else {
                audioItem.pauseButton.setVisibility(View.GONE);
                audioItem.resumeButton.setVisibility(View.VISIBLE);
            }
        } else {
            audioItem.playButton.setVisibility(View.VISIBLE);
            audioItem.resumeButton.setVisibility(View.GONE);
            audioItem.pauseButton.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so a recycled holder calls back with its newest
        // item. They capture the bound item and position, while the menu click reads the position
        // at click time.
        audioItem.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null)
                    eventListener.onPlayClick(audio, position);
            }
        });
        audioItem.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null)
                    eventListener.onResumeClick(audio, position);
            }
        });
        audioItem.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null)
                    eventListener.onPauseClick(audio, position);
            }
        });
    }

    /**
     * Progress row layout that the base adapter shows while more items load.
     */
    @Override
    public int getProgressLayout() {
        return R.layout.item_progress_no_background;
    }
}
