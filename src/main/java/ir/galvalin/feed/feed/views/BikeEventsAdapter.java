/*
 * A RecyclerView adapter showing a list of bikes as cards, each with a cover image, an owner line,
 * a holding-period line and a like checkbox. onCreateViewHolder inflates a card and sizes its
 * cover. onBindViewHolder passes the bike at that position to the holder's bind, which fills every
 * part and attaches click handlers. Likes, card taps and taps on the owner link all go out through
 * one IEventListener. Card taps also carry mainItemPosition, which the adapter receives at
 * construction and never changes.
 */
package ir.galvalin.feed.feed.views;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.spannable.ClickSpanTouchableLink;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class BikeEventsAdapter extends RecyclerView.Adapter<BikeEventsAdapter.ViewHolder> {
    private final List<Bike> items;
    private final IEventListener eventListener;
    /**
     * Fixed for the adapter's life and passed as the mainPosition argument of every card-click
     * event, next to the card's own position.
     */
    private final int mainItemPosition;

    public BikeEventsAdapter(List<Bike> entities, IEventListener eventListener, int mainItemPosition) {
        this.items = entities;
        this.eventListener = eventListener;
        this.mainItemPosition = mainItemPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_feed_bike_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bike list is read by index and is not copied, so changes to the caller's list show
        // up on the next bind or count.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so each holder reaches the adapter's eventListener and mainItemPosition
     * directly.
     */
    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.card_layout)
        protected View cardLayout;
        @BindView(R.id.cover)
        protected ImageView cover;

        @BindView(R.id.bike_owner)
        public TextView bikeOwner;

        @BindView(R.id.holding_period)
        protected TextView holdingPeriod;

        @BindView(R.id.like_button)
        protected CheckBox likeButton;

        @BindString(R.string.now)
        protected String now;

        public ViewHolder(View itemView) {
            super(itemView);

            // The cast requires cover's parent in item_feed_bike_card to be a LinearLayout; any
            // other parent throws ClassCastException when the holder is created.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
            // The cover is 0.8444… of the screen width with a 2:1 aspect. For example, a 1000 px
            // wide screen gives width (int) 844.44 = 844 and height 422.
            params.width = (int) (Utils.getScreenWidth(Application.getContext()) * 0.8444444444444444d);
            params.height = (int) (params.width * 0.5);

            // The movement method is set once per holder, so it applies to the link span that
            // bindOwner places on every bike bound here.
            bikeOwner.setMovementMethod(new LinkTouchMovementMethod());
        }

        private void bind(final Bike bike) {
            bindLike(bike);
            bindOwner(bike.getOwner());
            bindHoldingPeriod(bike.getYearFrom(), bike.getYearTo());

            ImageUtils.loadImage(bike.getImage(), cover, "h");

            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the card is tapped, not when it is bound, so
                    // it reflects moves since binding. It is RecyclerView.NO_POSITION (-1) if the
                    // item is no longer in the adapter.
                    eventListener.onBikeInListCardClick(bike, mainItemPosition, getAdapterPosition());
                }
            });
        }

        private void bindOwner(final User owner) {
            final String owneName = owner.getDisplayableName();

            ClickSpanTouchableLink link = new ClickSpanTouchableLink(owner.getUri(), eventListener);
            String text = Application.getContext().getString(R.string.bike_owner, owneName);
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            // The link starts just after the first colon and runs to the end, so only the name
            // part is tappable. With a text like "Owner: Sam", the colon is at index 5 and the
            // span covers 6 to 10. If there is no colon, indexOf gives -1 and the span covers the
            // whole text.
            setSpan(spannable, link, text.indexOf(":") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This bolds the same range as the link.
            BikeEventsAdapter.ViewHolder.this.setSpan(spannable,
                    new StyleSpan(Typeface.BOLD), text.indexOf(":") + 1, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            bikeOwner.setText(spannable);
            // An empty name hides the line, but the text is still set, so a recycled view never
            // keeps an older owner.
            bikeOwner.setVisibility(owneName.isEmpty() ? View.GONE : View.VISIBLE);
        }

        private void bindHoldingPeriod(int yearFrom, int yearTo) {
            String from = getStringFromYear(yearFrom);
            String to = getStringFromYear(yearTo);

            // For example, yearFrom 2015 and yearTo -1 give "2015 - " followed by the "now"
            // string.
            String period = String.format("%1$s - %2$s", from, to);

            String text = Application.getContext().getString(R.string.holding_period_with_years, period);

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

            holdingPeriod.setText(spannable);
        }

        private String getStringFromYear(int year) {
            // Any negative year counts as open-ended and shows the "now" string; zero and positive
            // years are formatted as numbers.
            if (year < 0) {
                return now;
            } else {
                return StringUtils.convertIntToString(year);
            }
        }

        private void bindLike(final Bike bike) {
            // setChecked does not trigger the OnClickListener set below, so restoring the state on
            // bind sends no like event.
            likeButton.setChecked(bike.getFlags().isLiked());

            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundUtils.playLike();

                    // A CheckBox toggles itself before onClick runs, so isChecked here is the
                    // state after the tap, which is what is reported as isLiking.
                    boolean isChecked = likeButton.isChecked();

                    eventListener.onBikeInListLikeClick(isChecked, bike);
                }
            });

        }
    }

    /**
     * Extending UriClickListener is what lets the same listener be handed to
     * ClickSpanTouchableLink for owner taps.
     */
    public interface IEventListener extends UriClickListener {
        void onBikeInListLikeClick(boolean isLiking, Bike bike);

        void onBikeInListCardClick(Bike bike, int mainPosition, int position);
    }
}
