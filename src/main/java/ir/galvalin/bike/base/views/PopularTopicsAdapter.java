/*
 * Horizontal RecyclerView adapter for popular-topic cards that renders each Topic as a cover,
 * author, title and counters. Taps on a card go to an optional listener as the topic's uri and its
 * current position. Rows of any other view type are created and bound by the superclass. That
 * includes the progress row, whose layout this class overrides.
 */
package ir.galvalin.bike.base.views;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class PopularTopicsAdapter extends DefaultRecyclerViewAdapter {
	private final IEventListener eventListener;

	public PopularTopicsAdapter(List<IBaseAdapterItem> items, int itemCount, PopularTopicsAdapter.IEventListener eventListener) {
		super(items, itemCount);
		this.eventListener = eventListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_popular_topic, parent, false);
			return new ViewHolder(view);
		}
		// Rows other than topic cards, such as the progress row, use the base adapter's views.
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ViewHolder) {
			ViewHolder viewHolder = (ViewHolder) holder;
			// The cast assumes every VIEW_ITEM row holds a Topic.
			final Topic topic = (Topic) getItems().get(position);

			ImageUtils.loadImage(topic.getCover(), viewHolder.cover,
					new ColorDrawable(Application.getContext().getResources().getColor(R.color.default_image_placeholder)) , "h");
			ImageUtils.loadImage(topic.getAuthor().getAvatar(), viewHolder.authorAvatar,
					Application.getContext().getResources().getDrawable(R.drawable.placeholder_foto) , "s");

			viewHolder.authorName.setText(topic.getAuthor().getTopicHeaderName());
			viewHolder.topicTitle.setText(topic.getTitle());
			// The format string takes the like count first and the comment count second.
			viewHolder.counters.setText(
					Application.getContext().getResources()
							.getString(R.string.type_popular_topic_counters,
									topic.getCounters().getLike(),
									topic.getCounters().getComment())
			);

			viewHolder.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (eventListener != null) {
						// The position is read at tap time instead of captured at bind time, so it
						// stays correct after rows are removed. A null listener makes taps do
						// nothing.
						eventListener.onPopularTopicClick(topic.getUri(), holder.getAdapterPosition());
					}
				}
			});
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	@Override
	public int getProgressLayout() {
		// Gives the progress row a horizontal layout so it fits this sideways list.
		return R.layout.item_progress_horizontal;
	}

	public class ViewHolder extends BaseSpannableViewHolder {
		private static final double WIDTH_RATIO = 0.6833333333333333;
		private static final double IMAGE_RATIO = 0.5284552845528455;

		@BindView(R.id.root)
		protected View root;

		@BindView(R.id.cover)
		protected ImageView cover;

		@BindView(R.id.author_avatar)
		protected ImageView authorAvatar;

		@BindView(R.id.author_name)
		protected TextView authorName;

		@BindView(R.id.topic_title)
		protected TextView topicTitle;

		@BindView(R.id.counters)
		protected TextView counters;

		/**
		 * The cover size is set once per holder and scales with the screen width. For example, a
		 * 720-pixel screen gives a cover about 492 wide and about 260 tall, with each value
		 * truncated by the int cast.
		 */
		public ViewHolder(View itemView) {
			super(itemView);

			// The fields must already be bound when super returns, and the cover's parent must be
			// a LinearLayout, or the cast fails.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)cover.getLayoutParams();
			params.width = (int)(Utils.getScreenWidth(Application.getContext()) * WIDTH_RATIO);
			params.height = (int)(params.width * IMAGE_RATIO);
		}
	}

	public interface IEventListener {
		/**
		 * Receives the topic's uri and its adapter position at the time of the tap.
		 */
		public void onPopularTopicClick(String topicUri, int position);
	}
}
