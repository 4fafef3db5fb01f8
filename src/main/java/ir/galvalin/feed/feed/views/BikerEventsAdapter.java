/*
 * A RecyclerView adapter showing a list of users as biker cards. Each card has a cover, an avatar,
 * a name, a garage line and subscribe/subscribed buttons. Each holder gets the listener through
 * its constructor. bind fills the views and connects the card tap and both subscribe buttons. A
 * subscribe tap flips the follow flag on the User object itself, redraws the buttons and reports
 * the new state to the listener.
 */
package ir.galvalin.feed.feed.views;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.viewholders.SubscribeButtonViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class BikerEventsAdapter extends RecyclerView.Adapter<BikerEventsAdapter.ViewHolder> {
    private final List<User> items;
    private final IEventListener eventListener;

    public BikerEventsAdapter(List<User> entities, IEventListener eventListener) {
        this.items = entities;
        this.eventListener = eventListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_feed_biker_card, parent, false);
        return new ViewHolder(view, eventListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so the listener is passed in explicitly rather than read from the adapter.
     */
    public static class ViewHolder extends SubscribeButtonViewHolder {
        @BindView(R.id.card_layout)
        protected View cardLayout;
        @BindView(R.id.cover)
        protected ImageView cover;

        @BindView(R.id.biker_avatar)
        protected ImageView bikerAvatar;
        @BindView(R.id.garage)
        protected TextView garage;
        @BindView(R.id.biker_name)
        protected TextView bikerName;

        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable avatarPlaceHolder;
        @BindColor(R.color.black)
        protected int colorBlack;

        private final IEventListener eventListener;

        public ViewHolder(View itemView, IEventListener eventListener) {
            super(itemView);

            this.eventListener = eventListener;

            // cover's parent in item_feed_biker_card must be a FrameLayout, or the cast throws.
            // The cover is 0.8444… of the screen width and half as tall, for example 844 × 422 on
            // a 1000 px screen.
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) cover.getLayoutParams();
            coverParams.width = (int) (Utils.getScreenWidth(Application.getContext()) * 0.8444444444444444d);
            coverParams.height = (int) (coverParams.width * 0.5);
        }

        public void bind(final User item) {
            // This runs before the other views are filled, so the buttons show the item's current
            // follow state and get handlers for this item rather than a recycled one.
            bindSubscribeButton(item);

            bikerName.setText(item.getDisplayableName());

            bindGarageText(item.getBikesListString());

            // The placeholder is passed for the avatar load only; the cover load gets none.
            ImageUtils.loadImage(item.getAvatar(), bikerAvatar,  avatarPlaceHolder, "s");
            ImageUtils.loadImage(item.getCover(), cover, "h");

            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onBikerCardClick(item.getUri());
                }
            });
        }

        /* --------------- Subscribe methods -----------------------------*/

        private void bindSubscribeButton(final User item) {
            super.bindSubscribeButton(item.getFlags().getIsFollow(), item.getUri());
            // Both buttons call the same handler, which flips the current flag, so either button
            // toggles the state.
            subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubscribeButtonClick(item);
                }
            });
            subscribed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubscribeButtonClick(item);
                }
            });
        }

        private void onSubscribeButtonClick(User item) {
            boolean isFollow = item.getFlags().getIsFollow();
            // The flag is written back into the User in the adapter's list, so a later bind of
            // this item shows the new state without reloading. For example, true becomes false,
            // the buttons are redrawn as not following, and onSubscribeUser receives false.
            item.getFlags().setIsFollow(!isFollow);

            String uri = item.getUri();

            super.bindSubscribeButton(!isFollow, uri);

            eventListener.onSubscribeUser(uri, !isFollow);
        }

        /* --------------- Garage text methods ----------------------------*/

        private void bindGarageText(String bikesList) {
            String text = Application.getContext().getString(R.string.bikes_in_garage, bikesList);

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

            // Only the text after the first colon is coloured black. If there is no colon, indexOf
            // is -1 and the whole text is coloured.
            setSpan(spannable, new ForegroundColorSpan(colorBlack), text.indexOf(":") + 1, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            garage.setText(spannable);
            // An empty bikes list hides the line, but the text is still set, so a recycled view
            // holds no stale list.
            garage.setVisibility(bikesList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public interface IEventListener {
        void onSubscribeUser(String uri, boolean isSubscribing);

        void onBikerCardClick(String uri);
    }
}
