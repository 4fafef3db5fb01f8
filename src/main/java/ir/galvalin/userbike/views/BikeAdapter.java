/*
 * Extends BaseBikeAdapter with the rows of a bike detail list: main info with the owner,
 * description, years with type, vendor and model, like and comment buttons, likers, and sale info.
 * onCreateViewHolder picks a layout and holder from each item's view type. onBindViewHolder casts
 * the item at that position to the matching model class and hands every other type to the base
 * class. updateLikes and updateCommentsCount change counts in place; they find their row by
 * scanning the item list and then notify the RecyclerView. Clicks in these rows reach the
 * IEventListener given to the constructor, and AdditionalInfo also records its vendor, type and
 * model in static fields read by the getters.
 */
package ir.galvalin.userbike.views;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.RoundedAvatars;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.DescriptionViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.RoundedAvatarsViewHolder;
import ir.galvalin.ui.custom.spannable.ClickSpanTouchableLink;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BikeAdapter extends BaseBikeAdapter {
    /**
     * Index at which updateLikes inserts a new Likes row when none exists. List.add throws
     * IndexOutOfBoundsException if the list then holds fewer than two items.
     */
    private static final int DEFAULT_LIKES_ITEM_POSITION = 2;
    /**
     * Static, so every BikeAdapter shares these three. Each new AdditionalInfo overwrites them,
     * and they stay null until one is built.
     */
    private static Vendor mainVendor;
    private static Type mainType;
    private static Model mainModel;
    /**
     * Receives clicks from the buttons, avatar, spans and sale rows. It is also passed to
     * LikesViewHolder and used as the UriClickListener of the spans.
     */
    private final IEventListener eventListener;

    public BikeAdapter(List<IBaseAdapterItem> list, int itemCount, TopicsAdapter.IEventListener topicsEventListener,
                       IBaseActivity.Mode mode, BaseBikeAdapter.IEventListener bikeEventListener, IEventListener eventListener) {
        super(list, itemCount, topicsEventListener, mode, bikeEventListener);
        this.eventListener = eventListener;
    }

    /**
     * Replaces the inherited mode. Like clicks read it at the moment they happen, so rows already
     * shown follow the new mode without rebinding.
     */
    public void setMode(IBaseActivity.Mode mode) {
        this.mode = mode;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its layout without attaching it to parent, since RecyclerView adds
        // the view itself. View types not listed go to the base adapter.
        switch (viewType) {
            case BIKE_MAIN_INFO_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_main_info, parent, false);
                return new MainInfoViewHolder(view);
            }
            case DESCRIPTION_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_description, parent, false);
                return new DescriptionViewHolder(view);
            }
            case BIKE_ADDITIONAL_INFO_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_additional_info, parent, false);
                return new AdditionalInfoViewHolder(view);
            }
            case BIKE_BUTTONS_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_buttons, parent, false);
                return new ButtonsViewHolder(view);
            }
            case BIKE_LIKES_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_likes, parent, false);
                return new LikesViewHolder(view, eventListener);
            }
            case BIKE_SALE_INFO_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_sale_info, parent, false);
                return new SaleInfoViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class picks the branch and the item at position is cast to the matching
        // model. An item whose view type maps to one of these holders must therefore be that model
        // class, or a ClassCastException follows. SaleInfo rows bind only the wrapped Bike.
        if (holder instanceof MainInfoViewHolder) {
            ((MainInfoViewHolder) holder).bind((MainInfo) getItems().get(position));
        } else if (holder instanceof ButtonsViewHolder) {
            ((ButtonsViewHolder) holder).bind((Buttons) getItems().get(position));
        } else if (holder instanceof LikesViewHolder) {
            ((LikesViewHolder) holder).bind((Likes) getItems().get(position));
        } else if (holder instanceof SaleInfoViewHolder) {
            ((SaleInfoViewHolder) holder).bind(((SaleInfo) getItems().get(position)).getBike());
        } else if (holder instanceof AdditionalInfoViewHolder) {
            ((AdditionalInfoViewHolder) holder).bind((AdditionalInfo) getItems().get(position));
        } else if (holder instanceof DescriptionViewHolder) {
            Binder.bindText((Description) (getItems().get(position)), (DescriptionViewHolder) holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * These getters return the values of the most recently constructed AdditionalInfo in any
     * adapter, or null if none was built.
     */
    public Vendor getMainVendor() {
        return mainVendor;
    }

    public Type getMainType() {
        return mainType;
    }

    public Model getMainModel() {
        return mainModel;
    }

    /**
     * commentCount is a change, not a total: a stored 5 with commentCount -1 becomes 4. Without a
     * Buttons row nothing happens.
     */
    public void updateCommentsCount(int commentCount) {
        int i = getButtonsPosition();
        if (i > -1) {
            Buttons buttons = (Buttons) getItems().get(i);
            buttons.setCommentCount(buttons.commentCount + commentCount);
            notifyItemChanged(i);
        }
    }

    /**
     * Keeps the Likes row in step with one like or unlike by currentUser. With an existing row the
     * count moves by one. Reaching 0 removes the row, so a count of 1 plus an unlike deletes it;
     * otherwise isLiked and the user list are updated and the row is redrawn. With no row, a like
     * inserts a one-user Likes at DEFAULT_LIKES_ITEM_POSITION, and an unlike changes nothing.
     */
    public void updateLikes(boolean increaseLike, User currentUser) {
        int likeItemPosition = getLikesPosition();
        if (likeItemPosition > -1) {
            Likes likes = (Likes) getItems().get(getLikesPosition());
            likes.setCount(likes.getCount() + (increaseLike ? 1 : -1));
            if (likes.getCount() == 0) {
                // The early return keeps notifyItemChanged from being sent for a position that no
                // longer holds this row.
                getItems().remove(likeItemPosition);
                notifyItemRemoved(likeItemPosition);
                return;
            } else {
                likes.isLiked = increaseLike;
                if (increaseLike) {
                    likes.getUsers().add(currentUser);
                } else {
                    // remove finds the entry by User equality. If no equal user is in the list,
                    // only the count changes.
                    likes.getUsers().remove(currentUser);
                }
            }
            notifyItemChanged(likeItemPosition);
        } else if (increaseLike) {
            List<User> users = new ArrayList<>();
            users.add(currentUser);
            getItems().add(DEFAULT_LIKES_ITEM_POSITION, new Likes(users.size(), users, increaseLike));
            notifyItemInserted(DEFAULT_LIKES_ITEM_POSITION);
        }
    }

    /**
     * Linear scan that returns the first Likes index, or -1 when there is none; callers test for
     * -1.
     */
    private int getLikesPosition() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Likes) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan, for the first Buttons row.
     */
    private int getButtonsPosition() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Buttons) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the owner's name, shown in ownerName, and the owner's uri, which the avatar click
     * passes to onAvatarClick.
     */
    public static class MainInfo extends AvatarAndCover {
        private final String ownerName;
        private final String ownerUri;

        public MainInfo(Media imageCoverMedia, Drawable avatar, Media coverMedia, Drawable
                cover, String title, String ownerName, String ownerUri) {
            super(imageCoverMedia, avatar, coverMedia, cover, title);
            this.ownerName = ownerName;
            this.ownerUri = ownerUri;
        }

        @Override
        public int getViewType() {
            return BIKE_MAIN_INFO_ITEM;
        }

    }

    /**
     * A yearTo of 0 or less is shown as the now string by getPeriodText. vendor, type and model
     * may each be null, which hides that line.
     */
    public static class AdditionalInfo implements IBaseAdapterItem {
        private final int yearFrom;
        private final int yearTo;
        private final Vendor vendor;
        private final Type type;
        private final Model model;

        /**
         * Besides filling the item, it writes vendor, type and model into the adapter's static
         * fields, which getMainVendor, getMainType and getMainModel read.
         */
        public AdditionalInfo(int yearFrom, int yearTo, Vendor vendor, Type type, Model model) {
            this.yearFrom = yearFrom;
            this.yearTo = yearTo;
            this.vendor = vendor;
            this.type = type;
            this.model = model;
            mainVendor = vendor;
            mainType = type;
            mainModel = model;

        }

        @Override
        public int getViewType() {
            return BIKE_ADDITIONAL_INFO_ITEM;
        }

    }

    /**
     * Shows the period line plus the type, vendor and model lines; each of those three ends in a
     * clickable name that reports its uri to eventListener.
     */
    protected class AdditionalInfoViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.period)
        protected TextView period;

        @BindView(R.id.type)
        protected TextView type;

        @BindView(R.id.vendor)
        protected TextView vendor;

        @BindView(R.id.model)
        protected TextView model;

        /**
         * The TextViews are used right after super, so they must be bound by then.
         * LinkTouchMovementMethod lets the ClickSpanTouchableLink spans receive taps.
         */
        public AdditionalInfoViewHolder(View itemView) {
            super(itemView);
            period.setMovementMethod(new LinkTouchMovementMethod());
            type.setMovementMethod(new LinkTouchMovementMethod());
            vendor.setMovementMethod(new LinkTouchMovementMethod());
            model.setMovementMethod(new LinkTouchMovementMethod());
        }

        /**
         * Visibility is set in both branches because the holder is reused: a line hidden for one
         * bike must show again for the next.
         */
        public void bind(AdditionalInfo additionalInfo) {
            period.setText(getPeriodText(additionalInfo.yearFrom, additionalInfo.yearTo));
            if (additionalInfo.type != null) {
                type.setText(getTypeText(eventListener, additionalInfo.type));
                type.setVisibility(View.VISIBLE);
            } else type.setVisibility(View.GONE);
            if (additionalInfo.vendor != null) {
                vendor.setText(getVendorText(eventListener, additionalInfo.vendor));
                vendor.setVisibility(View.VISIBLE);
            } else vendor.setVisibility(View.GONE);
            if (additionalInfo.model != null) {
                model.setText(getModelText(eventListener, additionalInfo.model));
                model.setVisibility(View.VISIBLE);
            } else model.setVisibility(View.GONE);
        }

        /**
         * The span covers the last vendorName.length() chars, which assumes the format puts the
         * name at the end. For example, a 12-char text with a 4-char name gets the span on 8 to
         * 12; a format placing the name elsewhere would mark the wrong chars.
         */
        private Spannable getVendorText(UriClickListener listener, Vendor vendor) {
            String vendorName = vendor.getName();
            String text = Application.getContext().getString(R.string.model_vendor, vendorName);
            Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);
            ClickSpanTouchableLink clickSpan = new ClickSpanTouchableLink(vendor.getUri(), listener);
            setSpan(spannableString, clickSpan, text.length() - vendorName.length(), text.length());
            return spannableString;
        }

        /**
         * The color span starts at the first occurrence of yearFrom's digits and runs to the end,
         * so the formatted text must contain them. A yearTo of 0 or less prints the now string
         * instead of a year.
         */
        private Spannable getPeriodText(int yearFrom, int yearTo) {
            String to = Application.getContext().getString(R.string.now);
            if (yearTo > 0) to = String.valueOf(yearTo);
            String periodText = Application.getContext().getString(R.string.bike_period,
                    String.valueOf(yearFrom), to);
            Spannable spannableString = Spannable.Factory.getInstance().newSpannable(periodText);
            spannableString.setSpan(new ForegroundColorSpan(Application.getContext().getResources().
                            getColor(R.color.black_text)), periodText.indexOf(String.valueOf(yearFrom)),
                    periodText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Builds the model line the same way as getVendorText, with the span on the trailing model
         * name.
         */
        private Spannable getModelText(UriClickListener listener, Model model) {
            String modelName = model.getName();
            String text = Application.getContext().getString(R.string.bike_model, modelName);
            Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);
            ClickSpanTouchableLink clickSpan = new ClickSpanTouchableLink(model.getUri(), listener);
            setSpan(spannableString, clickSpan, text.length() - modelName.length(), text.length());
            return spannableString;
        }

        /**
         * Same pattern for the type name and its uri.
         */
        private Spannable getTypeText(UriClickListener listener, Type type) {
            String typeName = type.getName();
            String text = Application.getContext().getString(R.string.model_type, typeName);
            Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);
            ClickSpanTouchableLink clickSpan = new ClickSpanTouchableLink(type.getUri(), listener);
            setSpan(spannableString, clickSpan, text.length() - typeName.length(), text.length());
            return spannableString;
        }
    }

    protected class MainInfoViewHolder extends AvatarAndCoverViewHolder {

        @BindView(R.id.owner_name)
        protected TextView ownerName;

        public MainInfoViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * A new avatar listener is set on each bind, so it captures this mainInfo's ownerUri
         * rather than one from an earlier item.
         */
        public void bind(MainInfo mainInfo) {
            Binder.bindAvatarAndCover(mainInfo, this);
            ownerName.setText(mainInfo.ownerName);
            getAvatar().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null)
                        eventListener.onAvatarClick(mainInfo.ownerUri);
                }
            });
        }
    }

    protected class ButtonsViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.like_button)
        protected CheckBox likeButton;

        @BindView(R.id.like_counter)
        protected TextView likeCounter;

        @BindView(R.id.comment_counter)
        protected TextView commentCounter;

        public ButtonsViewHolder(View view) {
            super(view);
        }

        /**
         * commentCount and likeCount are Integer and are printed with toString, so neither may be
         * null.
         */
        public void bind(final Buttons buttons) {
            commentCounter.setText(buttons.commentCount.toString());
            bindLike(buttons);
        }

        private void bindLike(final Buttons buttons) {

            likeCounter.setText(buttons.likeCount.toString());
            likeButton.setChecked(buttons.isLiked);
            // The CheckBox toggles itself before this listener runs, so isChecked gives the new
            // state.
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundUtils.playLike();
                    boolean isLike = likeButton.isChecked();
                    // Only MAIN mode updates the counter; any other mode unchecks the box again.
                    // The listener still receives isLike, the state the tap produced.
                    if (mode.equals(IBaseActivity.Mode.MAIN))
                        updateLike(isLike, buttons);
                    else
                        likeButton.setChecked(false);
                    if (eventListener != null)
                        eventListener.onLikeBikeClick(isLike);
                }
            });
        }

        /**
         * Reads the count back from the counter text, which bindLike filled with a plain integer;
         * a shown 4 plus a like gives 5. The result is also written into buttons, so a later
         * rebind shows the same count and state even though the adapter is not notified.
         */
        private void updateLike(boolean increase, Buttons buttons) {
            likeButton.setChecked(increase);
            int currentCount = Integer.parseInt(likeCounter.getText().toString());
            currentCount = increase ? currentCount + 1 : currentCount - 1;
            likeCounter.setText(String.valueOf(currentCount));
            buttons.setLikeCount(currentCount);
            buttons.setLiked(increase);

        }

        /**
         * Reached through the click listener the binding class sets on more_button.
         */
        @OnClick(R.id.more_button)
        protected void onMoreClick() {
            if (eventListener != null)
                eventListener.onMoreClick();
        }

        /**
         * Reached through the click listener the binding class sets on comment_button.
         */
        @OnClick(R.id.comment_button)
        protected void onCommentClick() {
            if (eventListener != null)
                eventListener.onCommentIconClick();
        }
    }

    /**
     * Mutable state of the buttons row. The holder's like handling and updateCommentsCount change
     * it in place.
     */
    public static class Buttons implements IBaseAdapterItem {
        private boolean isLiked;
        private Integer likeCount;
        private Integer commentCount;

        public Buttons(boolean isLiked, Integer likeCount, Integer commentCount) {
            this.isLiked = isLiked;
            this.likeCount = likeCount;
            this.commentCount = commentCount;
        }

        public void setLiked(boolean liked) {
            isLiked = liked;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        @Override
        public int getViewType() {
            return BIKE_BUTTONS_ITEM;
        }

    }

    protected class LikesViewHolder extends RoundedAvatarsViewHolder {
        public LikesViewHolder(View itemView, RoundedAvatarsViewHolder.IEventListener eventListener) {
            super(itemView, eventListener);
        }

        /**
         * The base holder binds the avatars first, and then the text line is set from the count
         * and users.
         */
        private void bind(final Likes likes) {
            super.bind(likes);
            bindText(likes.isLiked, likes.getCount(), likes.getUsers());
        }

        /**
         * Up to 3 likes, only the count is shown. Above that, a liked bike names two users other
         * than the current one plus a remainder of likeCount - 3, which counts the two names and
         * the current user. For example, 10 likes with the current user first shows users 1 and 2
         * and 7 more. When not liked, it names users 0 and 1 plus likeCount - 2.
         */
        private void bindText(boolean isLiked, int likeCount, List<User> users) {
            if (likeCount <= 3) {
                text.setText(Application.getContext().getString(R.string.bike_few_like, likeCount));
            } else if (isLiked) {
                String name1 = users.get(0).getDisplayableName();
                String name2 = users.get(1).getDisplayableName();
                // The current user is matched by uri among the first two entries, so users must
                // hold at least three entries when that user is one of them.
                if (users.get(0).getUri().equals(Preferences.loadUserUri())) {
                    name1 = users.get(1).getDisplayableName();
                    name2 = users.get(2).getDisplayableName();
                } else if (users.get(1).getUri().equals(Preferences.loadUserUri())) {
                    name1 = users.get(0).getDisplayableName();
                    name2 = users.get(2).getDisplayableName();
                }
                text.setText(Application.getContext().getString(R.string.bike_more_like_include_yours, name1, name2, likeCount - 3));
            } else {
                text.setText(Application.getContext().getString(R.string.bike_more_like, users.get(0).getDisplayableName(),
                        users.get(1).getDisplayableName(), likeCount - 2));
            }
        }


    }

    /**
     * Adds whether the current user likes the bike to the avatar list and count; updateLikes and
     * bindText read it.
     */
    public static class Likes extends RoundedAvatars {

        private boolean isLiked;

        public Likes(Integer likesCount, List<User> likers, boolean isLiked) {
            super(likesCount, likers);
            this.isLiked = isLiked;
        }

        public void setLiked(boolean liked) {
            isLiked = liked;
        }

        @Override
        public int getViewType() {
            return BIKE_LIKES_ITEM;
        }
    }

    /**
     * Wraps the Bike whose sale data SaleInfoViewHolder shows.
     */
    public static class SaleInfo implements IBaseAdapterItem {
        private final Bike bike;

        public SaleInfo(Bike bike) {
            this.bike = bike;
        }

        public Bike getBike() {
            return bike;
        }

        @Override
        public int getViewType() {
            return BIKE_SALE_INFO_ITEM;
        }
    }

    protected class SaleInfoViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.price)
        protected TextView price;

        @BindView(R.id.sell_region)
        protected TextView sellRegion;

        @BindView(R.id.seller_price)
        protected TextView sellerPrice;

        @BindView(R.id.send_message_for_seller)
        protected View sendMessageForSeller;

        @BindView(R.id.region_and_price_layout)
        protected View regionAndPriceLayout;

        public SaleInfoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The send-message view is hidden when the bike owner's id equals the id taken from the
         * stored user uri, so it is absent on the user's own bike.
         */
        private void bind(Bike bike) {
            price.setText(Currency.getPriceInUserCurrency(bike.getCurrency(), bike.getPrice()));
            sendMessageForSeller.setVisibility(bike.getOwnerId().equals(StringUtils.getIdFromUri(Preferences.loadUserUri()))
                    ? View.GONE : View.VISIBLE);
            bindRegionAndSellerPrice(bike);
        }

        /**
         * Texts are set even when their view is hidden. The seller price shows only when the
         * seller's currency differs from the user's and the price is above 0. The wrapper layout
         * hides when neither the city nor the seller price shows; an empty city with matching
         * currencies hides it.
         */
        private void bindRegionAndSellerPrice(Bike bike) {
            String city = bike.getOwnerCityName();
            boolean hasCity = !Utils.isNullOrEmpty(city);
            sellRegion.setVisibility(hasCity ? View.VISIBLE : View.GONE);
            sellRegion.setText(Application.getContext().getResources().getString(R.string.city_with_abbreviation, city));
            boolean showSellerPrice = !bike.getSellerCurrency().equals(Currency.getCurrentUserCurrency().getType()) &&
                    bike.getSellerPrice() > 0;
            sellerPrice.setVisibility(showSellerPrice ? View.VISIBLE : View.GONE);
            sellerPrice.setText(Application.getContext().getResources().getString(R.string.seller_price,
                    Currency.getPriceString(bike.getSellerCurrency(), bike.getSellerPrice())));
            regionAndPriceLayout.setVisibility(showSellerPrice || hasCity ? View.VISIBLE : View.GONE);
        }

        /**
         * Reached through the debounced listener the binding class sets on
         * send_message_for_seller.
         */
        @OnClick(R.id.send_message_for_seller)
        protected void onSendMessageForSellerClick() {
            eventListener.onSendMessageForSellerClick();
        }
    }

    /**
     * One listener serves all rows. UriClickListener handles the spans of
     * AdditionalInfoViewHolder, and RoundedAvatarsViewHolder.IEventListener is what
     * LikesViewHolder receives.
     */
    public interface IEventListener extends BaseBikeAdapter.IEventListener, UriClickListener, RoundedAvatarsViewHolder.IEventListener {

        void onMoreClick();

        /**
         * isLiked is the box state right after the tap, sent even when a non-MAIN mode unchecks
         * the box again.
         */
        void onLikeBikeClick(boolean isLiked);

        void onCommentIconClick();

        void onAvatarClick(String uri);

        void onSendMessageForSellerClick();
    }
}
