/*
 * Drives a RecyclerView feed of user events on top of the topic list adapter. onCreateViewHolder
 * maps each event view type to a layout and a holder. onBindViewHolder picks the item class from
 * the holder's class and casts the list entry to match. The static item classes wrap a UserEvent
 * together with its payload, and report that event's view type. Holders that can show one entry or
 * many switch between an inline card and a horizontal nested list with its own adapter. Clicks go
 * to the listener and media source given at construction, and the update methods change item state
 * in place before asking for a rebind.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.feed.feed.presenters.IMediaSource;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.entities.SubscribableItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultHorizontalItemDecorator;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseBikeCardViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseCommentViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseTopicViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.DecorableHorizontalItemsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.FriendButtonsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SectionTitleViewHolder;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Holders are inner classes so they can reach this adapter's eventListener, mediaSource and mode.
 * View types not handled here fall back to TopicsAdapter for both creation and binding.
 */
public class UserEventsAdapter extends TopicsAdapter {

    /**
     * Cover heights are screen width times this ratio. For example, a 1080 px wide screen gives
     * 540 px covers.
     */
    public static final double COVER_RATIO = 0.5;
    /**
     * These are fractions for items in horizontal lists. With the width ratio, a 1080 px screen
     * gives items about 912 px wide.
     */
    public static final double HORIZONTAL_LIST_ITEM_COVER_RATIO = 0.5;
    public static final double HORIZONTAL_LIST_ITEM_WIDTH_RATIO = 0.8444444444444444;

    /**
     * This listener receives clicks from every holder built here. It is also handed to the nested
     * adapters and helper holders those holders create.
     */
    private final IEventListener eventListener;
    /**
     * The media source supplies model title images as an Observable. It is used for model
     * subscription covers and passed to each nested ModelEventsAdapter.
     */
    private final IMediaSource mediaSource;

    /**
     * items, the total count, the topic listener and the mode go to TopicsAdapter. The two extra
     * collaborators are kept for the holders created later.
     */
    public UserEventsAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, TopicsAdapter.IEventListener topicEventListener, IBaseActivity.Mode mode, UserEventsAdapter.IEventListener eventListener, IMediaSource mediaSource) {
        super(items, totalAvailableItemsCount, topicEventListener, mode);
        this.eventListener = eventListener;
        this.mediaSource = mediaSource;
    }

    /**
     * Each branch inflates with the parent for layout params but with attachToRoot false, because
     * RecyclerView adds the view itself. Several types share a holder or layout. Both add-topic
     * types and the top-topic prompt use a plain TopicViewHolder, like and repost share one
     * holder, and the popular, new and same-model types inflate the same group layout with
     * different holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case USER_EVENT_ADD_TOPIC_ITEM:
            case USER_EVENT_ADD_TOPIC_SELL_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic, viewGroup, false);
                return new TopicViewHolder(v, topicEventListener, mode);
            }
            case USER_EVENT_LIKE_TOPIC_ITEM:
            case USER_EVENT_REPOST_TOPIC_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_like_or_repost_topic, viewGroup, false);
                return new LikeOrRepostTopicViewHolder(v, topicEventListener, mode);
            }
            case USER_EVENT_COMMENT_TOPIC_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_comment_topic, viewGroup, false);
                return new CommentTopicViewHolder(v, topicEventListener, mode);
            }
            case USER_EVENT_COMMENT_BIKE_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_comment_bike, viewGroup, false);
                // The bike holders get this adapter's listener. That is possible because
                // IEventListener extends BaseBikeCardViewHolder.IEventListener.
                return new CommentBikeViewHolder(v, eventListener);
            }
            case USER_EVENT_AGITATION_TOP_TOPIC_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_top_topic, viewGroup, false);
                return new TopicViewHolder(v, topicEventListener, mode);
            }
            case USER_EVENT_SUBSCRIBE_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_subscribe, viewGroup, false);
                return new UserEventSubscribeViewHolder(v);
            }
            case USER_EVENT_LIKE_BIKES_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_like_bikes, viewGroup, false);
                return new LikeBikesViewHolder(v, eventListener);
            }
            case USER_EVENT_ADD_FRIENDS_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_add_friends, viewGroup, false);
                return new AddFriendsViewHolder(v, eventListener);
            }
            case USER_EVENT_ADD_BIKE_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_add_bike, viewGroup, false);
                return new AddBikeViewHolder(v);
            }
            case USER_EVENT_AGITATION_POPULAR_MODELS_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_user_event_with_header, viewGroup, false);
                return new PopularModelsViewHolder(v);
            }
            case USER_EVENT_AGITATION_NEW_MODELS_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_user_event_with_header, viewGroup, false);
                return new NewModelsViewHolder(v);
            }
            case USER_EVENT_AGITATION_BIKERS_AROUND_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_bikers_around, viewGroup, false);
                return new BikersAroundViewHolder(v);
            }
            case USER_EVENT_AGITATION_POTENTIAL_FRIENDS_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_potential_friends, viewGroup, false);
                return new PotentialFriendsViewHolder(v);
            }
            case USER_EVENT_AGITATION_ADD_TOPIC_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_agitation_add_topic, viewGroup, false);
                return new AgitationAddTopicViewHolder(v);
            }
            case USER_EVENT_AGITATION_ADD_BIKE_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_agitation_add_bike, viewGroup, false);
                return new AgitationAddBikeViewHolder(v);
            }
            case USER_EVENT_AGITATION_MODEL_BIKERS_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_user_event_with_header, viewGroup, false);
                return new BikersSameModelViewHolder(v);
            }
            case USER_EVENT_COMPANY_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_companies, viewGroup, false);
                return new CompaniesViewHolder(v, eventListener);
            }
            case USER_EVENT_COMMUNITY_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_communities, viewGroup, false);
                return new CommunitiesViewHolder(v, eventListener);
            }
            case USER_EVENT_CLUB_ITEM: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_event_clubs, viewGroup, false);
                return new ClubsViewHolder(v, eventListener);
            }
            default:
                // Any type not listed here is created by TopicsAdapter.
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    /**
     * Dispatch goes by holder class, so order matters. CommentTopicViewHolder and
     * LikeOrRepostTopicViewHolder both extend TopicViewHolder and must be tested before it.
     * Otherwise their items would be cast to TopicEvent and bound as bare topics.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentTopicViewHolder) {
            // Each cast assumes the list entry matches the view type the holder was created for.
            // Any other entry class throws ClassCastException here.
            CommentTopic item = (CommentTopic) getItems().get(position);
            ((CommentTopicViewHolder) holder).bind(item);
        } else if (holder instanceof CommentBikeViewHolder) {
            CommentBike item = (CommentBike) getItems().get(position);
            ((CommentBikeViewHolder) holder).bind(item);
        } else if (holder instanceof LikeOrRepostTopicViewHolder) {
            TopicEvent item = (TopicEvent) getItems().get(position);
            ((LikeOrRepostTopicViewHolder) holder).bind(item);
        } else if (holder instanceof UserEventSubscribeViewHolder) {
            Subscription item = (Subscription) getItems().get(position);
            ((UserEventSubscribeViewHolder) holder).bind(item);
        } else if (holder instanceof LikeBikesViewHolder) {
            LikeBikesEvent item = (LikeBikesEvent) getItems().get(position);
            ((LikeBikesViewHolder) holder).bind(item);
        } else if (holder instanceof AddFriendsViewHolder) {
            FriendsEvent item = (FriendsEvent) getItems().get(position);
            ((AddFriendsViewHolder) holder).bind(item);
        } else if (holder instanceof AddBikeViewHolder) {
            BikeEvent item = (BikeEvent) getItems().get(position);
            ((AddBikeViewHolder) holder).bind(item);
        } else if (holder instanceof CompaniesViewHolder) {
            CompaniesEvent item = (CompaniesEvent) getItems().get(position);
            ((CompaniesViewHolder) holder).bind(item);
        } else if (holder instanceof CommunitiesViewHolder) {
            CommunitiesEvent item = (CommunitiesEvent) getItems().get(position);
            ((CommunitiesViewHolder) holder).bind(item);
        } else if (holder instanceof ClubsViewHolder) {
            ClubsEvent item = (ClubsEvent) getItems().get(position);
            ((ClubsViewHolder) holder).bind(item);
        } else if (holder instanceof PopularModelsViewHolder) {
            // Model holders get only the list. The holder chooses the header text from the list's
            // size.
            ModelsEvent item = (ModelsEvent) getItems().get(position);
            ((PopularModelsViewHolder) holder).bind(item.models);
        } else if (holder instanceof BikersAroundViewHolder) {
            BikersEvent item = (BikersEvent) getItems().get(position);
            ((BikersAroundViewHolder) holder).bind(item.bikers);
        } else if (holder instanceof PotentialFriendsViewHolder) {
            FriendsEvent item = (FriendsEvent) getItems().get(position);
            ((PotentialFriendsViewHolder) holder).bind(item);
        } else if (holder instanceof AgitationAddBikeViewHolder) {
            ((AgitationAddBikeViewHolder) holder).bind();
        } else if (holder instanceof BikersSameModelViewHolder) {
            BikersSameModelEvent item = (BikersSameModelEvent) getItems().get(position);
            ((BikersSameModelViewHolder) holder).bind(item);
        } else if (holder instanceof TopicViewHolder) {
            // Only the wrapped topic is passed on. A plain TopicViewHolder has no top header, so
            // the event text is not shown.
            TopicEvent item = (TopicEvent) getItems().get(position);
            ((TopicViewHolder) holder).bind(item.topic);
        } else if (holder instanceof AgitationAddTopicViewHolder) {
            AgitationAddTopicEvent item = (AgitationAddTopicEvent) getItems().get(position);
            ((AgitationAddTopicViewHolder) holder).bind(item);
        } else if (holder instanceof NewModelsViewHolder) {
            ModelsEvent item = (ModelsEvent) getItems().get(position);
            ((NewModelsViewHolder) holder).bind(item.models);
        } else if (holder instanceof SectionTitleViewHolder) {
            // Section titles sit in the list as raw UserEvent entries and are shown through their
            // text.
            UserEvent item = (UserEvent) getItems().get(position);
            Binder.bindText(new SectionTitle(item.getText()), (SectionTitleViewHolder) holder);
        } else {
            // Holders this adapter does not know, including TopicsAdapter's own, are bound by the
            // superclass.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Spannable holders are disposed after the superclass handles recycling. For the
        // subscription holder this also cancels a pending cover request.
        super.onViewRecycled(holder);
        if (holder instanceof BaseSpannableViewHolder) {
            ((BaseSpannableViewHolder)holder).dispose();
        }
    }

    /**
     * Replaces any horizontal item decoration already on the list with one for the given count.
     */
    private static void setHorizontalDecoration(RecyclerView list, int itemsCount) {
        // Walking from the last index down keeps the remaining indices valid while removing, and
        // other decoration types are left alone. Without this, each rebind of a recycled holder
        // would add one more decorator; three binds would leave three.
        for (int i = list.getItemDecorationCount() - 1; i >= 0; i--) {
            if (list.getItemDecorationAt(i) instanceof DefaultHorizontalItemDecorator) list.removeItemDecorationAt(i);
        }
        list.addItemDecoration(new DefaultHorizontalItemDecorator(itemsCount));
    }

    /**
     * A negative position, such as NO_POSITION from a detached holder, is ignored, and so is any
     * item that is not a Subscription. The item is changed in place and the row rebound, which
     * runs bindSubscribeButton again with the new flag.
     */
    public void updateSubscribeStatus(boolean isSubscribed, int position) {
        if (position < 0 || !(getItems().get(position) instanceof Subscription)) return;
        Subscription data = (Subscription) getItems().get(position);
        data.setSubscribed(isSubscribed);
        notifyItemChanged(position);
    }

    /**
     * internalPosition indexes the ModelsEvent's model list. Rebinding the whole row builds a
     * fresh ModelEventsAdapter from the changed list. Other item types are skipped.
     */
    public void updateSubscribeStatus(boolean isSubscribed, int position, int internalPosition) {
        if (position < 0) return;
        if (getItems().get(position) instanceof ModelsEvent) {
            ModelsEvent data = (ModelsEvent) getItems().get(position);
            data.models.get(internalPosition).setSubscribed(isSubscribed);
            notifyItemChanged(position);
        }
    }

    /**
     * Applies a leave locally: the community at internalPosition loses one member and gets status
     * NO. With two or more communities, the nested adapter stored by bindMultipleCompanies redraws
     * just that card. With one, the card lives in the outer row, so the row is rebound.
     */
    public void updateCommunityCardOnLeaveCommunity(int position, int internalPosition) {
        if (position < 0) return;
        if (getItems().get(position) instanceof CommunitiesEvent) {
            CommunitiesEvent data = (CommunitiesEvent) getItems().get(position);
            Community community = data.communities.get(internalPosition);
            community.getCounters().decrementMembers();
            community.getFlags().setStatus(Members.getStatus(Members.Status.NO));
            // For example, with three communities and internalPosition 1, only card 1 of the
            // nested list is redrawn and the outer row is left alone.
            if (data.communities.size() > 1) {
                data.adapter.notifyItemChanged(internalPosition);
            } else {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Works like the community case, but a club loses one follower as well as one member. The
     * nested ClubsEventsAdapter is the one stored on the event when the list was built.
     */
    public void updateClubCardOnLeaveCommunity(int position, int internalPosition) {
        if (position < 0) return;
        if (getItems().get(position) instanceof ClubsEvent) {
            ClubsEvent data = (ClubsEvent) getItems().get(position);
            Club club = data.clubs.get(internalPosition);
            club.getCounters().decrementMembers();
            club.getCounters().decrementFollowers();
            club.getFlags().setStatus(Members.getStatus(Members.Status.NO));
            if (data.clubs.size() > 1) {
                data.adapter.notifyItemChanged(internalPosition);
            } else {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Author header shared by most event holders: avatar, event text with clickable spans, and
     * date. It is also created as a helper on another holder's item view, so that holder can reuse
     * bindHeader.
     */
    protected class BaseUserEventViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.user_avatar) protected ImageView userAvatar;
        @BindView(R.id.header) protected TextView header;
        @BindView(R.id.header_additional_info) protected TextView headerAdditionalInfo;

        @BindDrawable(R.drawable.placeholder_foto) protected Drawable userAvatarPlaceholder;
        @BindColor(R.color.black) protected int colorBlack;

        public BaseUserEventViewHolder(View itemView) {
            super(itemView);

            // The header text carries clickable spans built in bindHeader, and this movement
            // method handles touches on them.
            header.setMovementMethod(new LinkTouchMovementMethod());
        }

        /**
         * Loads the author's avatar with the photo placeholder, sets the event text with its spans
         * routed to the adapter listener, and formats the date. The avatar click captures this
         * author's uri, and each rebind replaces it.
         */
        protected void bindHeader(UserEvent userEvent) {
            User author = userEvent.getAuthor();

            ImageUtils.loadImage(author.getAvatar(), userAvatar, userAvatarPlaceholder, "s");

            header.setText(StringUtils.prepareClickableSpan(userEvent.getText(), UserEventsAdapter.this.eventListener));

            headerAdditionalInfo.setText(DateUtils.dateToString(userEvent.getDate()));

            userAvatar.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onAuthorAvatarClick(author.getUri()));
        }

    }

    /**
     * Base for event items. It keeps the source UserEvent and reports its view type, which is the
     * value onCreateViewHolder switches on.
     */
    public abstract static class BaseUserEventItem implements IBaseAdapterItem {

        private final UserEvent userEvent;

        protected BaseUserEventItem(UserEvent userEvent) {
            this.userEvent = userEvent;
        }

        public UserEvent getUserEvent() {
            return userEvent;
        }

        @Override
        public int getViewType() {
            return userEvent.getViewType();
        }
    }

    /**
     * A topic-based event. setTopic replaces the topic in place while the event stays the same.
     */
    public static class TopicEvent extends BaseUserEventItem {

        private Topic topic;

        protected TopicEvent(UserEvent userEvent, Topic topic) {
            super(userEvent);
            this.topic = topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }

        public Topic getTopic() {
            return topic;
        }
    }

    /**
     * Topic card with a top line built from the like or repost event. TopicViewHolder gets
     * TopicsAdapter's listener, while links in the top line go to this adapter's listener.
     */
    public class LikeOrRepostTopicViewHolder extends TopicViewHolder {

        @BindColor(R.color.black)
        protected int colorBlack;

        @BindView(R.id.top_header) protected TextView topHeader;

        public LikeOrRepostTopicViewHolder(View itemView, BaseTopicViewHolder.IEventListener eventListener, IBaseActivity.Mode mode) {
            super(itemView, eventListener, mode);

            topHeader.setMovementMethod(new LinkTouchMovementMethod());
        }

        public void bind(TopicEvent data) {
            final UserEvent userEvent = data.getUserEvent();

            // bind topic
            super.bind(data.topic);

            // bind top header (with user info)
            topHeader.setText(StringUtils.prepareClickableSpan(userEvent.getText(), UserEventsAdapter.this.eventListener));
        }

    }

    /**
     * Card for a subscription to a model, vendor or type. It shows a cover, an optional vendor or
     * type avatar, bikers and followers counts, and a subscribe toggle. Only model covers load
     * asynchronously. That request is tracked so a rebind or dispose can cancel it.
     */
    protected class UserEventSubscribeViewHolder extends BaseUserEventViewHolder {

        @BindView(R.id.card_layout) protected View cardLayout;
        @BindView(R.id.cover) protected ImageView cover;
        @BindView(R.id.vendor_avatar) protected ImageView vendorAvatar;
        @BindView(R.id.type_avatar) protected ImageView typeAvatar;
        @BindView(R.id.bikers_count) protected TextView bikersCountView;
        @BindView(R.id.followers_count) protected TextView followersCountView;
        @BindView(R.id.subscribe) protected View subscribe;
        @BindView(R.id.subscribed) protected View subscribed;
        @BindView(R.id.subscribed_text) protected TextView subscribedText;

        @BindString(R.string.followed) protected String followedString;
        @BindString(R.string.followed_female) protected String followedFemaleString;

        /**
         * The cover height is set once per holder to screen width times COVER_RATIO. The cast
         * requires the cover to sit in a FrameLayout.
         */
        public UserEventSubscribeViewHolder(View itemView) {
            super(itemView);

            ((FrameLayout.LayoutParams) cover.getLayoutParams()).height = (int) (Utils.getScreenWidth(Application.getContext()) * COVER_RATIO);

            // The counter texts carry spans, so they get the same movement method as the header.
            bikersCountView.setMovementMethod(new LinkTouchMovementMethod());
            followersCountView.setMovementMethod(new LinkTouchMovementMethod());
        }

        /**
         * After the cancel, steps run in a fixed order: card click, toggle, shared header, then
         * the subtype's content. A Subscription of any other kind gets nothing below the header,
         * and an error is logged.
         */
        private void bind(Subscription subscription) {
            // A cover request still pending for the previous item is cancelled.
            if (coverImageSubscription != null) {
                coverImageSubscription.unsubscribe();
                coverImageSubscription = null;
            }
            // The lambda captures this item's uri. Each bind replaces the listener, so a recycled
            // card opens the item bound last.
            cardLayout.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onSubscribeItemClick(subscription.getUri()));
            //button subscribe/subscribed
            bindSubscribeButton(subscription.isSubscribed, subscription.getUri());
            //header information
            bindHeader(subscription.getUserEvent());
            //data defined by subscription type
            if (subscription instanceof SubscriptionToModel)
                bindModel(((SubscriptionToModel) subscription).getModel());
            else if (subscription instanceof SubscriptionToVendor)
                bindVendor(((SubscriptionToVendor) subscription).getVendor());
            else if (subscription instanceof SubscriptionToType)
                bindType(((SubscriptionToType) subscription).getType());
            else Timber.e("content not bound");
        }

        /**
         * Holds the pending model cover request, and is null when idle. doAfterTerminate clears it
         * when the stream ends, and bind and dispose unsubscribe it early.
         */
        private rx.Subscription coverImageSubscription = null;

        /**
         * Only models fetch their cover through mediaSource. Results are observed on the main
         * thread before they touch the ImageView, and an error is only logged, with the cover not
         * set. Both avatars are hidden for models.
         */
        private void bindModel(Model model) {
            //load image
            coverImageSubscription = UserEventsAdapter.this.mediaSource.getTitleImageForModel(model)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> coverImageSubscription = null)
                    .subscribe(new Subscriber<Media>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                        }

                        @Override
                        public void onNext(Media media) {
                            // Each emitted media replaces the cover, so if several arrive the last
                            // one stays.
                            ImageUtils.loadImage(media, cover, "h");
                        }
                    });

            //make invisible information that we don't need
            vendorAvatar.setVisibility(View.GONE);
            typeAvatar.setVisibility(View.GONE);
            //bikers & followers
            bindCounters(model.getCounters().getBiker(), model.getCounters().getFollower());
        }

        /**
         * The vendor cover and logo load directly, and the logo has no placeholder. vendorAvatar
         * is shown and typeAvatar hidden on every bind, because a recycled holder may have shown
         * the other one.
         */
        private void bindVendor(Vendor vendor) {
            //load cover image
            ImageUtils.loadImage(vendor.getCover(), cover, "h");

            //vendor avatar also
            ImageUtils.loadImage(vendor.getLogo(), vendorAvatar, null, "s");
            vendorAvatar.setVisibility(View.VISIBLE);

            //make invisible information that we don't need
            typeAvatar.setVisibility(View.GONE);
            //bikers & followers
            bindCounters(vendor.getCounters().getBiker(), vendor.getCounters().getFollower());
        }

        /**
         * Mirrors bindVendor for types: the background becomes the cover, the icon goes in
         * typeAvatar, and vendorAvatar is hidden.
         */
        private void bindType(Type type) {
            ImageUtils.loadImage(type.getBackGround(), cover, "h");

            //type avatar also
            ImageUtils.loadImage(type.getIcon(), typeAvatar, null, "s");
            typeAvatar.setVisibility(View.VISIBLE);

            //make invisible information that we don't need
            vendorAvatar.setVisibility(View.GONE);
            //bikers & followers
            bindCounters(type.getCounters().getBiker(), type.getCounters().getFollower());
        }

        /**
         * Each count is formatted into its string resource, then the text from the colon to the
         * end is coloured black. For example, a text "Bikers: 12" has its colon at index 6, so ":
         * 12" turns black. The span start depends on the colon in the resource text.
         */
        private void bindCounters(int bikers, int follower) {
            //bikers
            String bikersText = Application.getContext().getString(R.string.bikers_count, bikers);
            Spannable sbikers = Spannable.Factory.getInstance().newSpannable(bikersText);
            setSpan(sbikers, new ForegroundColorSpan(colorBlack),
                    bikersText.indexOf(":"), bikersText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bikersCountView.setText(sbikers);
            //followers
            String followersText = Application.getContext().getString(R.string.followers_count, follower);
            Spannable sfollowers = Spannable.Factory.getInstance().newSpannable(followersText);
            setSpan(sfollowers, new ForegroundColorSpan(colorBlack),
                    followersText.indexOf(":"), followersText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            followersCountView.setText(sfollowers);
        }

        /**
         * The visible button follows the stored flag. Both buttons share one listener that reports
         * the uri and the current adapter position, the outer position that updateSubscribeStatus
         * expects.
         */
        private void bindSubscribeButton(boolean isSubscribed, String uri) {
            //initial state
            if (isSubscribed) switchToSubscribed();
            else switchToNotSubscribed();
            //set text for subscribed state depending on user gender
            setFollowedText();
            //subscribe/unsubscribe button listeners
            View.OnClickListener onClickListener = v -> UserEventsAdapter.this.eventListener.onSubscribe(uri, getAdapterPosition());
            subscribe.setOnClickListener(onClickListener);
            subscribed.setOnClickListener(onClickListener);
        }

        public void switchToSubscribed() {
            //to subscribed
            subscribed.setVisibility(View.VISIBLE);
            //return not subscribed button to layout (but invisible)
            subscribe.setVisibility(View.INVISIBLE);
        }

        public void switchToNotSubscribed() {
            //to not subscribed
            subscribe.setVisibility(View.VISIBLE);
            //return subscribed button to layout (but invisible)
            subscribed.setVisibility(View.INVISIBLE);
        }

        /**
         * The label is chosen from the stored gender preference on every bind, so a changed
         * preference shows on the next bind.
         */
        public void setFollowedText() {
            subscribedText.setText(Preferences.isUserMale() ? followedString : followedFemaleString);
        }

        /**
         * Adds cancelling of the pending cover request to the base disposal. onViewRecycled calls
         * it.
         */
        @Override
        public void dispose() {
            super.dispose();

            if (coverImageSubscription != null) {
                coverImageSubscription.unsubscribe();
                coverImageSubscription = null;
            }
        }
    }

    /**
     * Subscription item. Subclasses supply the uri and the payload the holder binds, and
     * isSubscribed is the state updateSubscribeStatus flips before a rebind.
     */
    public abstract static class Subscription extends BaseUserEventItem {
        protected abstract String getUri();

        private boolean isSubscribed;

        public Subscription(UserEvent userEvent, boolean isSubscribed) {
            super(userEvent);
            this.isSubscribed = isSubscribed;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }
    }

    /**
     * Model subscription. It is bound through bindModel, whose cover comes from mediaSource.
     */
    public static class SubscriptionToModel extends Subscription {

        private final Model model;

        public SubscriptionToModel(UserEvent userEvent, boolean isSubscribed, Model model) {
            super(userEvent, isSubscribed);
            this.model = model;
        }

        public Model getModel() {
            return model;
        }

        @Override
        protected String getUri() {
            return model.getUri();
        }
    }

    /**
     * Vendor subscription. The uri used for the card click and the toggle comes from the vendor.
     */
    public static class SubscriptionToVendor extends Subscription {

        private final Vendor vendor;

        public SubscriptionToVendor(UserEvent userEvent, boolean isSubscribed, Vendor vendor) {
            super(userEvent, isSubscribed);
            this.vendor = vendor;
        }

        public Vendor getVendor() {
            return vendor;
        }

        @Override
        protected String getUri() {
            return vendor.getUri();
        }
    }

    /**
     * Type subscription. The uri used for the card click and the toggle comes from the type.
     */
    public static class SubscriptionToType extends Subscription {

        private final Type type;

        public SubscriptionToType(UserEvent userEvent, boolean isSubscribed, Type type) {
            super(userEvent, isSubscribed);
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        @Override
        protected String getUri() {
            return type.getUri();
        }
    }

    /**
     * Bikes liked in one event. One bike goes to the inline card; any other count goes to the
     * nested list, and an empty list shows an empty list.
     */
    public static class LikeBikesEvent extends BaseUserEventItem {

        private final List<Bike> bikes;

        protected LikeBikesEvent(UserEvent userEvent, List<Bike> bikes) {
            super(userEvent);
            this.bikes = bikes;
        }

    }

    /**
     * Bike card with a top header line. The inherited bike card views show a single bike, and the
     * nested horizontal list shows several.
     */
    public class LikeBikesViewHolder extends BaseBikeCardViewHolder {

        @BindView(R.id.top_header) protected TextView topHeader;
        @BindView(R.id.list) protected RecyclerView list;
        @BindView(R.id.single_bike_layout) protected View singleBikeLayout;

        public LikeBikesViewHolder(View itemView, BaseBikeCardViewHolder.IEventListener eventListener) {
            super(itemView, eventListener);

            // Nested scrolling is turned off so the horizontal list does not join the outer feed's
            // nested scroll.
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            list.setNestedScrollingEnabled(false);

            topHeader.setMovementMethod(new LinkTouchMovementMethod());
        }

        /**
         * The header is set before the layout is chosen. Exactly one bike uses the card; any other
         * count, including zero, uses the list.
         */
        private void bind(LikeBikesEvent likeBikesEvent) {
            final UserEvent userEvent = likeBikesEvent.getUserEvent();

            // bind top header (with user info)
            topHeader.setText(StringUtils.prepareClickableSpan(userEvent.getText(), UserEventsAdapter.this.eventListener));

            // bind bikes
            if (likeBikesEvent.bikes.size() == 1)
                bindSingleBike(likeBikesEvent.bikes.get(0));
            else
                bindMultipleBikes(likeBikesEvent);
        }

        /**
         * super.bind fills the inherited BaseBikeCardViewHolder views from this bike.
         */
        private void bindSingleBike(Bike bike) {
            //apply isVisible
            list.setVisibility(View.GONE);
            singleBikeLayout.setVisibility(View.VISIBLE);
            //bind data
            super.bind(bike);
        }

        /**
         * A new BikeEventsAdapter is built on every bind with this row's adapter position, and the
         * decoration is reset to the new count.
         */
        private void bindMultipleBikes(LikeBikesEvent likeBikesEvent) {
            //apply isVisible
            singleBikeLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            //bind data
            list.setAdapter(new BikeEventsAdapter(likeBikesEvent.bikes, UserEventsAdapter.this.eventListener, getAdapterPosition()));
            setHorizontalDecoration(list, likeBikesEvent.bikes.size());
        }

    }

    /**
     * Friends in one event. Both friend holders use it, and each decides its own header.
     */
    public static class FriendsEvent extends BaseUserEventItem {

        final List<User> friends;

        protected FriendsEvent(UserEvent userEvent, List<User> friends) {
            super(userEvent);
            this.friends = friends;
        }
    }

    /**
     * Friends card with the author header on top. The header views are bound by a helper
     * BaseUserEventViewHolder built on the same item view, because this class extends
     * BaseFriendsViewHolder.
     */
    public class AddFriendsViewHolder extends BaseFriendsViewHolder {

        private final BaseUserEventViewHolder baseUserEventViewHolder;

        public AddFriendsViewHolder(View itemView, UserEventsAdapter.IEventListener eventListener) {
            super(itemView, eventListener);

            // The helper binds its own fields to this view and sets the header's movement method.
            // The layout must contain user_avatar, header and header_additional_info, because the
            // helper requires them.
            baseUserEventViewHolder = new BaseUserEventViewHolder(itemView);
        }

        @Override
        protected void bindHeader(FriendsEvent data) {
            // bind top header (with user info)
            baseUserEventViewHolder.bindHeader(data.getUserEvent());
        }

    }

    /**
     * Shared friends card. One friend shows avatar, cover, common friends, city, garage and friend
     * buttons inline, and several go to a horizontal FriendEventsAdapter. Subclasses only supply
     * the header.
     */
    public abstract class BaseFriendsViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.single_friend_card_layout) protected View singleFriendCardLayout;
        @BindView(R.id.list) protected RecyclerView list;
        @BindView(R.id.friend_avatar) protected ImageView friendAvatar;
        @BindView(R.id.cover) protected ImageView friendCover;
        @BindView(R.id.common_friends_count) protected TextView commonFriendsCount;
        @BindView(R.id.friend_city) protected TextView friendCity;
        @BindView(R.id.garage) protected TextView garage;

        @BindColor(R.color.black) protected int colorBlack;
        @BindDrawable(R.drawable.placeholder_foto) protected Drawable userAvatarPlaceholder;

        private final FriendButtonsViewHolder friendButtonsViewHolder;

        /**
         * The friend cover height is fixed here once to screen width times COVER_RATIO, for
         * example 540 px on a 1080 px screen.
         */
        public BaseFriendsViewHolder(View itemView, UserEventsAdapter.IEventListener eventListener) {
            super(itemView);

            // Friend buttons are handled by a helper holder on the same item view, which gets the
            // listener and the adapter mode.
            friendButtonsViewHolder = new FriendButtonsViewHolder(itemView, eventListener, UserEventsAdapter.this.mode);

            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            list.setNestedScrollingEnabled(false);

            ((FrameLayout.LayoutParams) friendCover.getLayoutParams()).height = (int) (Utils.getScreenWidth(Application.getContext()) * COVER_RATIO);
        }

        /**bindHeader is implemented by subclasses*/
        public void bind(FriendsEvent friendsEvent) {
            //binds header depending on subclass ...
            bindHeader(friendsEvent);
            //... then single card or list of friends
            if (friendsEvent.friends.size() == 1) bindSingleFriend(friendsEvent.friends.get(0));
            else bindMultipleFriends(friendsEvent);
        }

        /**
         * The card click captures this friend's uri and replaces any listener from an earlier
         * bind.
         */
        private void bindSingleFriend(User friend) {
            //apply isVisible
            list.setVisibility(View.GONE);
            singleFriendCardLayout.setVisibility(View.VISIBLE);
            //bind data
            bindMainInfo(friend);
            bindAdditionalInfo(friend);

            singleFriendCardLayout.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onFriendCardClick(friend.getUri()));
        }

        /**
         * The common-friends line hides at zero but is still formatted. The same count picks the
         * plural form and fills the format argument.
         */
        private void bindMainInfo(User friend) {
            //common friends count
            final int commonFriendCount = friend.getCounters().getCommonFriend();
            commonFriendsCount.setVisibility(commonFriendCount > 0 ? View.VISIBLE : View.GONE);
            commonFriendsCount.setText(Application.getContext().getResources().getQuantityString(
                    R.plurals.pl_you_have_common_friends_count, commonFriendCount, commonFriendCount));
            //avatar
            ImageUtils.loadImage(friend.getAvatar(), friendAvatar, userAvatarPlaceholder, "s");
            //cover
            ImageUtils.loadImage(friend.getCover(), friendCover, "h");
        }

        private void bindAdditionalInfo(User friend) {
            //city
            final String cityName = friend.getCityName();
            // The city line shows only when the name is not empty.
            friendCity.setText(cityName);
            friendCity.setVisibility(cityName.isEmpty() ? View.GONE : View.VISIBLE);
            //garage
            bindGarageText(friend.getBikesListString());
            //friendsButtons
            friendButtonsViewHolder.bindFriendsButtons(friend);
        }

        /**
         * A new FriendEventsAdapter is made from the event's list on every bind, and the
         * decoration count follows the list size.
         */
        private void bindMultipleFriends(FriendsEvent friendsEvent) {
            //apply isVisible
            singleFriendCardLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            //bind data
            list.setAdapter(new FriendEventsAdapter(friendsEvent.friends, UserEventsAdapter.this.eventListener, UserEventsAdapter.this.mode));
            setHorizontalDecoration(list, friendsEvent.friends.size());
        }

        //abstraction
        protected abstract void bindHeader(FriendsEvent data);


        /**
         * The span starts one past the colon, so only the bike names turn black. If there is no
         * colon, indexOf gives -1 and the span starts at 0, colouring the whole text. An empty
         * bike string hides the line, but the text is still set.
         */
        private void bindGarageText(String garageBikesString) {
            final String garageWithTitle = Application.getContext().getString(R.string.bikes_in_garage, garageBikesString);
            Spannable sbikers = Spannable.Factory.getInstance().newSpannable(garageWithTitle);
            setSpan(sbikers, new ForegroundColorSpan(colorBlack),
                    garageWithTitle.indexOf(":") + 1, garageWithTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            garage.setText(sbikers);
            garage.setVisibility(garageBikesString.isEmpty() ? View.GONE : View.VISIBLE);
        }

    }

    public static class BikersEvent extends BaseUserEventItem {

        private final List<User> bikers;

        protected BikersEvent(UserEvent userEvent, List<User> bikers) {
            super(userEvent);
            this.bikers = bikers;
        }

        public List<User> getBikers() {
            return bikers;
        }
    }

    /**
     * Adds the model whose full name is formatted into the same-model list header.
     */
    public static class BikersSameModelEvent extends BikersEvent {

        private final Model model;

        protected BikersSameModelEvent(UserEvent userEvent, List<User> bikers, Model model) {
            super(userEvent, bikers);
            this.model = model;
        }

    }

    /**
     * Potential friends show a plain header chosen by count instead of the author header.
     */
    public class PotentialFriendsViewHolder extends BaseFriendsViewHolder {

        @BindString(R.string.potential_friends) protected String potentialFriends;
        @BindString(R.string.potential_friend) protected String potentialFriend;

        @BindView(R.id.header) protected TextView header;

        public PotentialFriendsViewHolder(View itemView) {
            super(itemView, UserEventsAdapter.this.eventListener);
        }

        /**
         * One friend takes the singular string; any other count, including zero, takes the plural
         * string.
         */
        @Override
        protected void bindHeader(FriendsEvent data) {
            //select header text depending on friends count
            if (data.friends.size() == 1) header.setText(potentialFriend);
            else header.setText(potentialFriends);
        }

    }

    /**
     * Comment on a topic. The topic can be swapped with setTopic while the comment stays fixed.
     */
    public static class CommentTopic extends BaseUserEventItem {

        private final Comment comment;
        private Topic topic;

        protected CommentTopic(UserEvent userEvent, Topic topic, Comment comment) {
            super(userEvent);
            this.topic = topic;
            this.comment = comment;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }
    }

    /**
     * Topic card with a top header line and a comment. A BaseCommentViewHolder built on the same
     * item view with the adapter's listener draws the comment.
     */
    public class CommentTopicViewHolder extends TopicViewHolder {

        @BindView(R.id.top_header) protected TextView topHeader;
        final BaseCommentViewHolder commentViewHolder;
        @BindColor(R.color.black) protected int colorBlack;

        public CommentTopicViewHolder(View itemView, BaseTopicViewHolder.IEventListener eventListener, IBaseActivity.Mode mode) {
            super(itemView, eventListener, mode);

            topHeader.setMovementMethod(new LinkTouchMovementMethod());

            commentViewHolder = new BaseCommentViewHolder(itemView, UserEventsAdapter.this.eventListener, mode);
        }

        /**
         * The topic goes through TopicViewHolder.bind first. The header line and the comment
         * helper fill their own views after it.
         */
        public void bind(CommentTopic data) {
            final UserEvent userEvent = data.getUserEvent();

            // bind topic
            super.bind(data.topic);

            // bind top header (with user info)
            topHeader.setText(StringUtils.prepareClickableSpan(userEvent.getText(), UserEventsAdapter.this.eventListener));

            // bind comment
            commentViewHolder.bind(data.comment);
        }

    }

    /**
     * Comment on a bike, holding both the bike and the comment.
     */
    public static class CommentBike extends BaseUserEventItem {

        private final Bike bike;
        private final Comment comment;

        protected CommentBike(UserEvent userEvent, Bike bike, Comment comment) {
            super(userEvent);
            this.bike = bike;
            this.comment = comment;
        }

    }

    /**
     * Bike card with a top header and a comment. The inherited bike card binds the bike, and a
     * BaseCommentViewHolder helper on the same view binds the comment.
     */
    public class CommentBikeViewHolder extends BaseBikeCardViewHolder {

        @BindColor(R.color.black) protected int colorBlack;

        final BaseCommentViewHolder commentViewHolder;

        @BindView(R.id.top_header) protected TextView topHeader;

        public CommentBikeViewHolder(View itemView, BaseBikeCardViewHolder.IEventListener eventListener) {
            super(itemView, eventListener);

            topHeader.setMovementMethod(new LinkTouchMovementMethod());

            commentViewHolder = new BaseCommentViewHolder(itemView, UserEventsAdapter.this.eventListener, UserEventsAdapter.this.mode);
        }

        public void bind(CommentBike data) {
            final UserEvent userEvent = data.getUserEvent();

            // bind bike
            super.bind(data.bike);

            // bind top header (with user info)
            topHeader.setText(StringUtils.prepareClickableSpan(userEvent.getText(), UserEventsAdapter.this.eventListener));

            // bind comment
            commentViewHolder.bind(data.comment);
        }

    }

    public static class BikeEvent extends BaseUserEventItem {

        private final Bike bike;

        protected BikeEvent(UserEvent userEvent, Bike bike) {
            super(userEvent);
            this.bike = bike;
        }

    }

    /**
     * Author header from BaseUserEventViewHolder, plus a bike card helper on the same item view
     * that gets the adapter's listener.
     */
    public class AddBikeViewHolder extends BaseUserEventViewHolder {

        private final BaseBikeCardViewHolder baseBikeCardViewHolder;

        public AddBikeViewHolder(View itemView) {
            super(itemView);

            baseBikeCardViewHolder = new BaseBikeCardViewHolder(itemView, UserEventsAdapter.this.eventListener);
        }

        private void bind(BikeEvent data) {
            // bind top header (with user info)
            bindHeader(data.getUserEvent());

            // bind bike
            baseBikeCardViewHolder.bind(data.bike);
            // This runs after the helper's bind, so it overrides any visibility that bind gives
            // the owner view.
            baseBikeCardViewHolder.bikeOwner.setVisibility(View.GONE);
        }

    }

    public static class CompaniesEvent extends BaseUserEventItem {

        private final List<Company> companies;

        protected CompaniesEvent(UserEvent userEvent, List<Company> companies) {
            super(userEvent);
            this.companies = companies;
        }

    }

    /**
     * Companies card: the author header, then one company inline with its logo, or several in a
     * horizontal CompaniesEventsAdapter.
     */
    public class CompaniesViewHolder extends BaseUserEventViewHolder {

        @BindView(R.id.single_company_layout) protected View singleCompanyLayout;
        @BindView(R.id.list) protected RecyclerView list;

        @BindView(R.id.logo) protected ImageView logo;

        private final BaseCompaniesEventViewHolder companiesEventViewHolder;

        @BindDrawable(R.drawable.placeholder_star) protected Drawable placeHolderCompany;

        public CompaniesViewHolder(View itemView, UserEventsAdapter.IEventListener eventListener) {
            super(itemView);

            // A BaseCompaniesEventViewHolder helper on the same item view fills the company
            // details.
            companiesEventViewHolder = new BaseCompaniesEventViewHolder(itemView, eventListener);

            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            list.setNestedScrollingEnabled(false);
        }

        private void bind(CompaniesEvent companiesEvent) {
            final UserEvent userEvent = companiesEvent.getUserEvent();

            // bind top header (with user info)
            bindHeader(userEvent);

            // bind companies
            if (companiesEvent.companies.size() == 1)
                bindSingleCompany(companiesEvent.companies.get(0));
            else
                bindMultipleCompanies(companiesEvent);
        }

        /**
         * The logo loads here with the star placeholder, and the helper fills the rest of the
         * card.
         */
        private void bindSingleCompany(Company company) {
            //apply isVisible
            list.setVisibility(View.GONE);
            singleCompanyLayout.setVisibility(View.VISIBLE);
            //bind data
            ImageUtils.loadImage(company.getLogo(), logo, placeHolderCompany, "s");

            companiesEventViewHolder.bind(company);
        }

        /**
         * Unlike communities and clubs, this nested adapter is not stored on the event. No method
         * here refreshes a single card in it.
         */
        private void bindMultipleCompanies(CompaniesEvent companiesEvent) {
            //apply isVisible
            singleCompanyLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            //bind data
            list.setAdapter(new CompaniesEventsAdapter(companiesEvent.companies, UserEventsAdapter.this.eventListener));
            setHorizontalDecoration(list, companiesEvent.companies.size());
        }

    }

    /**
     * Communities in one event. adapter is set only when the nested list is built, and
     * updateCommunityCardOnLeaveCommunity uses it when there is more than one community.
     */
    public static class CommunitiesEvent extends BaseUserEventItem {

        private final List<Community> communities;
        private CommunitiesEventsAdapter adapter;

        protected CommunitiesEvent(UserEvent userEvent, List<Community> communities) {
            super(userEvent);
            this.communities = communities;
        }

        public void setAdapter(CommunitiesEventsAdapter adapter) {
            this.adapter = adapter;
        }

    }

    /**
     * Communities card: the author header, then one community inline or several in a horizontal
     * CommunitiesEventsAdapter. The helper holder is created with 0 as its index, the same value
     * the single card's status button reports as its internal position.
     */
    public class CommunitiesViewHolder extends BaseUserEventViewHolder {

        /**
         * Height ratio for the community cover, passed to ImageUtils.setFullWidthParams.
         */
        private static final double COMMUNITY_COVER_RATIO = 0.5609756097560976;

        @BindView(R.id.single_community_layout) protected View singleCommunityLayout;
        @BindView(R.id.list) protected RecyclerView list;

        @BindDimen(R.dimen.padding) protected int padding;
        @BindDimen(R.dimen.frame_width) protected int frameWidth;

        private final BaseCommunitiesEventViewHolder communitiesEventViewHolder;

        public CommunitiesViewHolder(View itemView, UserEventsAdapter.IEventListener eventListener) {
            super(itemView);

            communitiesEventViewHolder = new BaseCommunitiesEventViewHolder(itemView, eventListener, 0);

            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            list.setNestedScrollingEnabled(false);

            // The extra argument is both sides' padding plus frame width. For example, 16 px
            // padding and a 2 px frame give 36 px. Both fields are read here, so they must already
            // be bound.
            ImageUtils.setFullWidthParams(communitiesEventViewHolder.cover,
                    COMMUNITY_COVER_RATIO,
                    (padding + frameWidth) * 2);
        }

        /**
         * Exactly one community uses the inline card; any other count, including zero, goes to the
         * list.
         */
        private void bind(CommunitiesEvent communitiesEvent) {
            final UserEvent userEvent = communitiesEvent.getUserEvent();

            // bind top header (with user info)
            bindHeader(userEvent);

            // bind communities
            if (communitiesEvent.communities.size() == 1)
                bindSingleCompany(communitiesEvent.communities.get(0));
            else
                bindMultipleCompanies(communitiesEvent);
        }

        private void bindSingleCompany(Community community) {
            //apply isVisible
            list.setVisibility(View.GONE);
            singleCommunityLayout.setVisibility(View.VISIBLE);
            //bind data
            communitiesEventViewHolder.bind(community);

            // The status button reports the community, this row's adapter position and 0. These
            // match the position and internalPosition that updateCommunityCardOnLeaveCommunity
            // takes.
            communitiesEventViewHolder.communityActiveStatus.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onCommunityActiveStatusButtonClick(community, getAdapterPosition(), 0));
        }

        private void bindMultipleCompanies(CommunitiesEvent communitiesEvent) {
            //apply isVisible
            singleCommunityLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            //bind data
            CommunitiesEventsAdapter communitiesAdapter = new CommunitiesEventsAdapter(communitiesEvent.communities, UserEventsAdapter.this.eventListener, getAdapterPosition());
            communitiesEvent.setAdapter(communitiesAdapter);
            list.setAdapter(communitiesAdapter);
            setHorizontalDecoration(list, communitiesEvent.communities.size());
        }

    }

    /**
     * Clubs in one event. As with CommunitiesEvent, adapter is set only when the nested list is
     * built.
     */
    public static class ClubsEvent extends BaseUserEventItem {

        private final List<Club> clubs;
        private ClubsEventsAdapter adapter;

        protected ClubsEvent(UserEvent userEvent, List<Club> clubs) {
            super(userEvent);
            this.clubs = clubs;
        }

        public void setAdapter(ClubsEventsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Follows the same layout logic as CommunitiesViewHolder, with clubs and a
     * BaseClubsEventViewHolder helper.
     */
    public class ClubsViewHolder extends BaseUserEventViewHolder {

        private static final double COMMUNITY_COVER_RATIO = 0.5609756097560976;

        @BindView(R.id.single_club_layout) protected View singleClubLayout;
        @BindView(R.id.list) protected RecyclerView list;

        @BindDimen(R.dimen.padding) protected int padding;
        @BindDimen(R.dimen.frame_width) protected int frameWidth;

        private final BaseClubsEventViewHolder clubsEventViewHolder;

        public ClubsViewHolder(View itemView, UserEventsAdapter.IEventListener eventListener) {
            super(itemView);

            clubsEventViewHolder = new BaseClubsEventViewHolder(itemView, eventListener, 0);

            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            list.setNestedScrollingEnabled(false);

            // The cover is sized like the community one, with the same ratio and (padding +
            // frameWidth) * 2.
            ImageUtils.setFullWidthParams(clubsEventViewHolder.cover,
                    COMMUNITY_COVER_RATIO,
                    (padding + frameWidth) * 2);
        }

        private void bind(ClubsEvent clubsEvent) {
            final UserEvent userEvent = clubsEvent.getUserEvent();

            // bind top header (with user info)
            bindHeader(userEvent);

            // bind clubs
            if (clubsEvent.clubs.size() == 1)
                bindSingleCompany(clubsEvent.clubs.get(0));
            else
                bindMultipleCompanies(clubsEvent);
        }

        private void bindSingleCompany(Club club) {
            //apply isVisible
            list.setVisibility(View.GONE);
            singleClubLayout.setVisibility(View.VISIBLE);
            //bind data
            clubsEventViewHolder.bind(club);

            // Reports the club, this row's position and 0, the values
            // updateClubCardOnLeaveCommunity takes.
            clubsEventViewHolder.clubActiveStatus.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onClubActiveStatusButtonClick(club, getAdapterPosition(), 0));
        }

        private void bindMultipleCompanies(ClubsEvent clubsEvent) {
            //apply isVisible
            singleClubLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            //bind data
            ClubsEventsAdapter clubsAdapter = new ClubsEventsAdapter(clubsEvent.clubs, UserEventsAdapter.this.eventListener, getAdapterPosition());
            clubsEvent.setAdapter(clubsAdapter);
            list.setAdapter(clubsAdapter);
            setHorizontalDecoration(list, clubsEvent.clubs.size());
        }

    }

    /**
     * Models in one event. Each is wrapped as a SubscribableItem so updateSubscribeStatus can
     * change its subscribed flag in place.
     */
    public static class ModelsEvent extends BaseUserEventItem {

        final List<SubscribableItem<Model>> models;

        protected ModelsEvent(UserEvent userEvent, List<SubscribableItem<Model>> models) {
            super(userEvent);
            this.models = models;
        }

    }

    /**
     * A header text above the horizontal list held by DecorableHorizontalItemsViewHolder.
     * Subclasses set both on bind.
     */
    public abstract class GroupUserEventWithHeaderViewHolder extends DecorableHorizontalItemsViewHolder {

        @BindView(R.id.header) protected TextView header;

        public GroupUserEventWithHeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Model list. The subclass supplies the header text, and a fresh ModelEventsAdapter with the
     * media source, listener and row position is set on each bind.
     */
    public abstract class ModelCardsListViewHolder extends GroupUserEventWithHeaderViewHolder {

        public ModelCardsListViewHolder(View itemView) {
            super(itemView);
        }

        protected void bind(List<SubscribableItem<Model>> models) {
            //any list of models comes with appropriate header text
            header.setText(getHeaderText(models));
            //adapter that contains list of model cards
            list.setAdapter(new ModelEventsAdapter(UserEventsAdapter.this.mediaSource, models, UserEventsAdapter.this.eventListener, getAdapterPosition()));
            setHorizontalDecoration(list, models.size());
        }

        protected abstract String getHeaderText(List<SubscribableItem<Model>> models);

    }

    public class PopularModelsViewHolder extends ModelCardsListViewHolder {

        @BindString(R.string.popular_models) protected String popularModels;
        @BindString(R.string.popular_model) protected String popularModel;

        public PopularModelsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * More than one model gives the plural text; zero or one gives the singular.
         */
        @Override
        protected String getHeaderText(List<SubscribableItem<Model>> models) {
            if (models.size() > 1) return popularModels;
            else return popularModel;
        }

    }

    public class NewModelsViewHolder extends ModelCardsListViewHolder {

        @BindString(R.string.new_models_in_bike_net) protected String newModels;
        @BindString(R.string.new_model_in_bike_net) protected String newModel;

        public NewModelsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Follows the same rule: more than one model gives the plural text, and zero or one gives
         * the singular.
         */
        @Override
        protected String getHeaderText(List<SubscribableItem<Model>> models) {
            if (models.size() > 1) return newModels;
            else return newModel;
        }

    }

    /**
     * Bikers sharing a model. The header is formatted with the model's full name, and the list
     * uses BikerEventsAdapter. There is no inline card, so one biker still shows in the list.
     */
    public class BikersSameModelViewHolder extends GroupUserEventWithHeaderViewHolder {

        public BikersSameModelViewHolder(View itemView) {
            super(itemView);
        }

        protected void bind(BikersSameModelEvent data) {
            //any list of bikers with the same model comes with appropriate header text
            header.setText(Application.getContext().getString(R.string.bikers_with_same_model, data.model.getFullName()));
            //adapter that contains list of biker cards is set on each bind
            list.setAdapter(new BikerEventsAdapter(data.getBikers(), UserEventsAdapter.this.eventListener));
            setHorizontalDecoration(list, data.getBikers().size());
        }

    }

    /**
     * Bikers nearby. One biker shows in an inline card bound through a
     * BikerEventsAdapter.ViewHolder on this item view, several show in the list, and the header
     * text follows the count.
     */
    public class BikersAroundViewHolder extends GroupUserEventWithHeaderViewHolder {

        @BindString(R.string.bikers_around_you) protected String bikersAroundYou;
        @BindString(R.string.biker_around_you) protected String bikerAroundYou;

        @BindView(R.id.single_biker_card_layout) protected View singleBikerCardLayout;

        @BindDimen(R.dimen.padding) protected int padding;

        private final BikerEventsAdapter.ViewHolder bikerViewHolder;

        public BikersAroundViewHolder(View itemView) {
            super(itemView);

            bikerViewHolder = new BikerEventsAdapter.ViewHolder(itemView, UserEventsAdapter.this.eventListener);

            // The single biker cover fills the screen width minus padding on both sides, with
            // height at COVER_RATIO. A 1080 px screen with 16 px padding gives 1048 by 524 px.
            // padding must already be bound by the superclass constructor.
            FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) bikerViewHolder.cover.getLayoutParams();
            coverLayoutParams.width = Utils.getScreenWidth(Application.getContext())- padding * 2;
            coverLayoutParams.height = (int) (coverLayoutParams.width * COVER_RATIO);
        }

        protected void bind(List<User> bikers) {
            // Exactly one biker takes the card; zero or several take the list.
            if (bikers.size() == 1) bindSingleBiker(bikers.get(0));
            else bindMultipleBikers(bikers);
        }

        private void bindSingleBiker(User biker) {
            list.setVisibility(View.GONE);
            singleBikerCardLayout.setVisibility(View.VISIBLE);

            header.setText(bikerAroundYou);

            bikerViewHolder.bind(biker);
        }

        private void bindMultipleBikers(List<User> bikers) {
            singleBikerCardLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);

            header.setText(bikersAroundYou);

            list.setAdapter(new BikerEventsAdapter(bikers, UserEventsAdapter.this.eventListener));
            setHorizontalDecoration(list, bikers.size());
        }

    }

    /**
     * Prompt to post about a bike. The bike's name goes into the card title, and the bike itself
     * is passed on click.
     */
    public static class AgitationAddTopicEvent extends BaseUserEventItem {

        private final Bike bike;

        protected AgitationAddTopicEvent(UserEvent userEvent, Bike bike) {
            super(userEvent);
            this.bike = bike;
        }

    }

    public class AgitationAddTopicViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.card_layout) protected View cardLayout;
        @BindView(R.id.title) protected TextView title;

        public AgitationAddTopicViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The click captures this item's bike and replaces any earlier listener on rebind.
         */
        private void bind(AgitationAddTopicEvent data) {
            cardLayout.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onAgitationAddPostClick(data.bike));
            title.setText(Application.getContext().getString(R.string.share_skills_title, data.bike.getName()));
        }

    }

    /**
     * Add-bike prompt. bind only sets the click and reads no item data.
     */
    public class AgitationAddBikeViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.card_layout) protected View cardLayout;

        public AgitationAddBikeViewHolder(View itemView) {
            super(itemView);
        }

        private void bind() {
            cardLayout.setOnClickListener(v -> UserEventsAdapter.this.eventListener.onAddBikeToGarageClick());
        }

    }

    /**
     * One listener type for the whole feed. It extends the listener interfaces of the helper
     * holders and several nested adapters, so the single eventListener can be passed to each of
     * them.
     */
    public interface IEventListener extends UriClickListener, FriendEventsAdapter.IEventListener, BaseCommentViewHolder.IEventListener, ModelEventsAdapter.IEventListener, BikerEventsAdapter.IEventListener, BaseBikeCardViewHolder.IEventListener, BikeEventsAdapter.IEventListener, BaseCompaniesEventViewHolder.IEventListener, BaseCommunitiesEventViewHolder.IEventListener, BaseClubsEventViewHolder.IEventListener {

        /**
         * authorId receives the author's uri from bindHeader.
         */
        void onAuthorAvatarClick(String authorId);

        /**
         * position is the outer adapter position of the subscription row, the value
         * updateSubscribeStatus takes.
         */
        void onSubscribe(String id, int position);

        void onSubscribeItemClick(String id);

        void onAddBikeToGarageClick();

        /**
         * Receives the bike from an add-topic prompt card.
         */
        void onAgitationAddPostClick(Bike bike);

    }

}
