/*
 * Renders a bike card in a list: a cover image sized from the screen width, an owner line with a
 * tappable bold name, a holding-period line, a description, and like and comment counters. The
 * constructor sets the cover height once, while bind must run for each item and replaces every
 * click listener with one for the given Bike. Clicks are passed to IEventListener with the
 * holder's current adapter position. A like tap also changes the Bike's like count and flag in
 * place.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.spannable.ClickSpanTouchableLink;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

public class BaseBikeCardViewHolder extends BaseSpannableViewHolder {

    public interface IEventListener extends UriClickListener {
        void onBikeCardClick(Bike bike, int adapterPosition);
        void onBikeLikeClick(boolean isLiked, Bike bike);
        void onBikeCommentClick(Bike bike, int adapterPosition);
    }

    @BindView(R.id.card_layout)
    protected View cardLayout;
    @BindView(R.id.cover)
    protected ImageView cover;
    @BindView(R.id.bike_owner)
    public TextView bikeOwner;
    @BindView(R.id.holding_period)
    protected TextView holdingPeriod;
    @BindView(R.id.description)
    protected TextView description;
    @BindView(R.id.like_button)
    protected CheckBox likeButton;
    @BindView(R.id.like_counter)
    protected TextView likeCounter;
    @BindView(R.id.comment_button)
    protected View commentButton;
    @BindView(R.id.comment_counter)
    protected TextView commentCounter;

    @BindString(R.string.now) protected String now;
    @BindColor(R.color.black) protected int colorBlack;

    /**
     * Gets card, comment, like and owner-link events; only the like handler checks it for null, so
     * the card and comment clicks need a non-null listener.
     */
    private final IEventListener eventListener;

    public BaseBikeCardViewHolder(View itemView,
                                  IEventListener eventListener) {
        super(itemView);

        this.eventListener = eventListener;

        // Set once here so the clickable span that bindOwner puts on the owner text can receive
        // taps; a TextView without a movement method does not pass touches to its ClickableSpans.
        bikeOwner.setMovementMethod(new LinkTouchMovementMethod());

        double coverHeightRatio = 0.5;
        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
        // The cover height is half the screen width, so a 1080 px screen gives 540 px. The cast
        // requires the cover's parent to be a LinearLayout.
        coverLayoutParams.height = (int) (Utils.getScreenWidth(Application.getContext()) * coverHeightRatio);
    }

    public void bind(final Bike bike) {
        bindLike(bike);
        bindComment(bike);

        bindOwner(bike.getOwner());

        // An empty description hides the view; getDescription must not return null, or isEmpty
        // throws.
        description.setVisibility(bike.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        description.setText(bike.getDescription());

        ImageUtils.loadImage(bike.getImage(), cover, "h");

        bindHoldingPeriod(bike.getYearFrom(), bike.getYearTo());

        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onBikeCardClick(bike, getAdapterPosition());
            }
        });
    }

    /**
     * Joins the two years as "from - to", puts that into the holding_period_with_years string and
     * colors everything after the first colon black. For example, 2015 and -1 give the converted
     * 2015, " - ", then the now string. If the text has no colon, indexOf gives -1, the span
     * starts at 0, and the whole line is colored.
     */
    private void bindHoldingPeriod(int yearFrom, int yearTo){
        String yearsPeriod = String.format("%1$s - %2$s",
                getStringFromYear(yearFrom),
                getStringFromYear(yearTo));

        String finalText = Application.getContext().getString(
                R.string.holding_period_with_years,
                yearsPeriod);

        Spannable yearsSpannable = Spannable.Factory.getInstance().newSpannable(finalText);
        setSpan(yearsSpannable,
                new ForegroundColorSpan(colorBlack),
                finalText.indexOf(":") + 1,
                finalText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holdingPeriod.setText(yearsSpannable);
    }

    /**
     * Everything after the first colon of the bike_owner string gets a click span carrying the
     * owner's uri plus bold style. When the display name is empty, the line is hidden, but its
     * text is still set.
     */
    private void bindOwner(User owner){
        String ownerName = owner.getDisplayableName();

        ClickSpanTouchableLink ownerClickSpan = new ClickSpanTouchableLink(owner.getUri(), eventListener);

        String finalText = Application.getContext().getString(R.string.bike_owner, ownerName);

        Spannable ownerSpannable = Spannable.Factory.getInstance().newSpannable(finalText);

        setSpan(ownerSpannable,
                ownerClickSpan,
                finalText.indexOf(":") + 1,
                finalText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setSpan(ownerSpannable,
                new StyleSpan(Typeface.BOLD),
                finalText.indexOf(":") + 1,
                finalText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bikeOwner.setText(ownerSpannable);
        bikeOwner.setVisibility(ownerName.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Any negative year is shown as the now string; zero and above are converted through
     * StringUtils.
     */
    private String getStringFromYear(int year){
        if (year < 0)
            return now;
        return StringUtils.convertIntToString(year);
    }

    private void bindComment(final Bike bike) {
        commentCounter.setText(StringUtils.convertIntToString(bike.getCounters().getComment()));

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onBikeCommentClick(bike, getAdapterPosition());
            }
        });
    }

    /**
     * The like count is written with plain int concatenation because updateLike later reads it
     * back with Integer.parseInt.
     */
    private void bindLike(final Bike bike) {
        likeCounter.setText("" + bike.getCounters().getLike());
        likeButton.setChecked(bike.getFlags().isLiked());
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundUtils.playLike();

                // A CheckBox has already toggled by the time its click listener runs, so isChecked
                // is the new state.
                boolean isLiked = likeButton.isChecked();

                updateLike(isLiked, bike);

                if (eventListener != null)
                    eventListener.onBikeLikeClick(isLiked, bike);
            }
        });
    }

    /**
     * Starts from the count shown on screen, not the model's, adds or subtracts one, then writes
     * the result and the flag back into the Bike so a later bind shows the same values. For
     * example, "7" with checked gives 8, and with unchecked gives 6.
     */
    private void updateLike(boolean isChecked, final Bike bike) {
        likeButton.setChecked(isChecked);
        int likes = Integer.parseInt(likeCounter.getText().toString());
        if (isChecked) //liked
            likes += 1;
        else //disliked
            likes -= 1;

        likeCounter.setText(likes + "");
        bike.getCounters().setLike(likes);
        bike.getFlags().setIsLiked(isChecked);
    }
}
