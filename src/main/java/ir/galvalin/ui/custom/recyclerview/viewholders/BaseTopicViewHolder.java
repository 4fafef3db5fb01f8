/*
 * Fills one list row from a Topic: the author avatar, a sentence-style header with tappable names,
 * a date line, a title or price, the body text, media counters, the like state and the action
 * buttons. bind() is the entry point and calls the private binders in a fixed order, handing
 * bindMedias to subclasses. Each header is a Spannable whose link ranges are computed from the
 * same strings used to format it, so the format and the offsets have to change together. Clicks on
 * buttons, the avatar and header links go to the one IEventListener given at construction.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.TopicAuthor;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.ui.custom.spannable.ClickSpanTouchableLink;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.Utils;

import java.util.Objects;

/**
 * Subclasses must supply bindMedias. The constructor uses header right after super(itemView), so
 * the view bindings must already exist when the superclass constructor returns.
 */
public abstract class BaseTopicViewHolder extends BaseSpannableViewHolder {

    @BindView(R.id.user_avatar) protected ImageView userAvatar;
    @BindView(R.id.private_topic) protected ImageView privateTopic;
    @BindView(R.id.header) protected TextView header;
    @BindView(R.id.header_additional_info) protected TextView headerAdditionalInfo;
    @BindView(R.id.title) protected TextView title;
    @BindView(R.id.text) protected TextView text;

    @BindView(R.id.photo_counters) protected TextView photoCounters;
    @BindView(R.id.video_counters) protected TextView videoCounters;
    @BindView(R.id.audio_counters) protected TextView audioCounters;
    /**
     * Container for the three media counters; it is shown or hidden from the topic's media ids,
     * not from the three lists.
     */
    @BindView(R.id.media_counters) protected View mediaCounters;

    @BindView(R.id.like_counter) protected TextView likeCounter;
    @BindView(R.id.comment_counter) protected TextView commentCounter;
    @BindView(R.id.more_button) protected View moreButton;
    @BindView(R.id.like_button) protected CheckBox likeButton;
    @BindView(R.id.share_button) protected View shareButton;
    @BindView(R.id.comment_button) protected View commentButton;
    @BindView(R.id.audio_player) protected AudioPlayer audioPlayer;
    /**
     * Shown only for sell topics that have a non-empty price text.
     */
    @BindView(R.id.sell_icon) protected View sellIcon;

    @BindString(R.string.add) protected String add;
    @BindString(R.string.add_female) protected String addFemale;
    @BindString(R.string.about) protected String about;
    @BindString(R.string.topic_write) protected String topicWrite;
    @BindString(R.string.topic_write_female) protected String topicWriteFemale;
    @BindString(R.string.write_to_club) protected String writeToClub;
    @BindString(R.string.write_to_club_female) protected String writeToClubFemale;
    @BindString(R.string.dot) protected String dot;
    @BindString(R.string.club) protected String club;
    @BindString(R.string.add_new) protected String clubAddNew;
    @BindString(R.string.own) protected String own;
    @BindString(R.string.community_topic_header_community) protected String communityTopicHeaderCommunity;
    @BindString(R.string.community_topic_header) protected String communityTopicHeader;
    @BindString(R.string.community_topic_header_female) protected String communityTopicHeaderFemale;
    @BindString(R.string.company_topic_header) protected String companyTopicHeader;
    @BindString(R.string.company) protected String company;

    /**
     * The placeholder is chosen by the author's URI scheme; club and company use the same drawable
     * resource.
     */
    @BindDrawable(R.drawable.placeholder_foto) protected Drawable userAvatarPlaceholder;
    @BindDrawable(R.drawable.profile_2) protected Drawable clubAvatarPlaceholder;
    @BindDrawable(R.drawable.profile_2) protected Drawable companyAvatarPlaceholder;

    /**
     * Receives every click from this row and also serves as the UriClickListener for header links;
     * the like and avatar handlers check it for null before calling it.
     */
    private final IEventListener eventListener;
    /**
     * Decides whether a like tap updates the counter and topic locally or is reverted.
     */
    private final IBaseActivity.Mode mode;

    public BaseTopicViewHolder(View itemView, IEventListener eventListener, IBaseActivity.Mode mode) {
        super(itemView);
        this.eventListener = eventListener;
        this.mode = mode;
        // The header's ClickSpanTouchableLink spans are made clickable through this movement
        // method.
        header.setMovementMethod(new LinkTouchMovementMethod());
    }

    /**
     * The listeners capture the topic bound now, but they read getAdapterPosition() when clicked,
     * so the position reflects where the row is at click time.
     */
    private void bindButtons(final Topic topic) {
        shareButton.setOnClickListener(v -> eventListener.onTopicShareClick(topic));
        moreButton.setOnClickListener(v -> eventListener.onTopicMoreClick(topic, getAdapterPosition()));
        commentButton.setOnClickListener(v -> eventListener.onTopicCommentIconClick(topic, getAdapterPosition()));
    }

    /**
     * The counter text set here is what updateLike later parses back, so it must stay a plain
     * integer.
     */
    public void bindLike(final Topic topic) {
        likeCounter.setText(Integer.toString(topic.getCounters().getLike()));
        likeButton.setChecked(topic.getFlags().isLiked());
        likeButton.setOnClickListener(view -> {
            SoundUtils.playLike();
            // The CheckBox has already toggled itself when onClick runs, so isChecked() is the
            // state the user asked for.
            boolean isCheckClick = likeButton.isChecked();
            // In MAIN mode the like is applied locally. In any other mode the box goes back to
            // unchecked and the counts stay as they are. Either way the listener is told the state
            // that was requested.
            if (mode.equals(IBaseActivity.Mode.MAIN)) {
                updateLike(isCheckClick, topic);
            } else {
                likeButton.setChecked(false);
            }
            if (eventListener != null) {
                eventListener.onTopicLikeClick(isCheckClick, topic);
            }
        });
    }

    /**
     * Works from the number currently shown. For example, "5" with isChecked true becomes 6, and
     * false becomes 4. The new value is written to both the view and the topic's counters and
     * flags, so a later rebind of the same Topic object shows the same result.
     */
    private void updateLike(boolean isChecked, Topic topic) {
        likeButton.setChecked(isChecked);
        int oldLikeCount = Integer.parseInt(likeCounter.getText().toString());
        int updatedNumber = isChecked ? oldLikeCount + 1 : oldLikeCount - 1;
        likeCounter.setText(Integer.toString(updatedNumber));
        topic.getCounters().setLike(updatedNumber);
        topic.getFlags().setIsLiked(isChecked);
    }

    /**
     * Called from bind before bindMediasCounters.
     */
    public abstract void bindMedias(Topic topic);

    /**
     * The image is loaded with the "s" size argument. Tapping the avatar reports the author URI,
     * not the topic.
     */
    private void bindAvatar(Media media, final String authorUri) {
        ImageUtils.loadImage(media, userAvatar, getPlaceHolder(authorUri), "s");
        userAvatar.setOnClickListener(view -> {
            if (eventListener != null) {
                eventListener.onTopicAuthorAvatarClick(authorUri);
            }
        });
    }

    private Drawable getPlaceHolder(String authorUri) {
        if (authorUri.startsWith("user://")) {
            return userAvatarPlaceholder;
        } else if (authorUri.startsWith("company://")) {
            return companyAvatarPlaceholder;
        } else if (authorUri.startsWith("club://")) {
            return clubAvatarPlaceholder;
        }
        return userAvatarPlaceholder;
    }

    /**
     * "topic" and "sell" share one builder, and "blog" branches on the owner. Any other type gets
     * an empty header with no links.
     */
    private Spannable getHeader(UriClickListener uriClickListener, Topic topic) {
        switch (topic.getType()) {
            case "topic":
            case "sell":
                return getTopicHeader(uriClickListener, topic);
            case "blog":
                return getBlogHeader(uriClickListener, topic);
            default:
                return new SpannableString("");
        }
    }

    /**
     * The owner URI's scheme selects the builder; an owner with any other scheme gives an empty
     * header.
     */
    private Spannable getBlogHeader(UriClickListener uriClickListener, Topic topic) {
        if (topic.getUriOwner().startsWith("community://")) {
            return getCommunityHeader(uriClickListener, topic);
        } else if (topic.getUriOwner().startsWith("company://")) {
            return getCompanyHeader(uriClickListener, topic);
        } else if (topic.getUriOwner().startsWith("club://")) {
            return getClubHeader(uriClickListener, topic);
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Builds "company ownerName header [about linkedName]". The owner link starts just after the
     * company word and its space: with a two-character company word and owner "Acme", the span
     * covers 3 to 7.
     */
    private Spannable getCompanyHeader(final UriClickListener uriClickListener, final Topic topic) {
        String topicHeaderName = String.format("%1$s %2$s", company, topic.getOwnerName());
        String linkedObjectName = topic.getLinkedObjectName();

        // When there is no linked object, the "%2$s" placeholder is left out of the format string,
        // so the about word is passed but never printed.
        String formattedHeader = String.format("%1$s"
                + (Utils.isNullOrEmpty(linkedObjectName)
                ? ""
                : " %2$s"), companyTopicHeader, about);
        String text;
        Spannable spannableString;
        if (Utils.isNullOrEmpty(linkedObjectName)) {
            text = String.format("%1$s %2$s", topicHeaderName, formattedHeader);
            spannableString = Spannable.Factory.getInstance().newSpannable(text);
            setSpan(
                    spannableString,
                    new ClickSpanTouchableLink(topic.getUriOwner(), uriClickListener),
                    company.length() + 1,
                    company.length() + 1 + topic.getOwnerName().length());
        } else {
            text = String.format("%1$s %2$s %3$s", topicHeaderName, formattedHeader, linkedObjectName);
            spannableString = Spannable.Factory.getInstance().newSpannable(text);
            setSpan(
                    spannableString,
                    new ClickSpanTouchableLink(topic.getUriOwner(), uriClickListener),
                    company.length() + 1,
                    company.length() + 1 + topic.getOwnerName().length());
            // The linked object name is the last part of the text, so its span is measured back
            // from the end.
            setSpan(
                    spannableString,
                    new ClickSpanTouchableLink(topic.getUriLinkedObject(), uriClickListener),
                    text.length() - linkedObjectName.length(),
                    text.length());
        }
        return spannableString;
    }

    /**
     * A User author gives "authorName header ownerName", with the header wording chosen by the
     * author's sex. A Community author gives "authorName communityHeader". Any other author type
     * throws.
     */
    private Spannable getCommunityHeader(final UriClickListener uriClickListener, final Topic topic) {
        String ownerName = "";
        String text;
        String topicHeaderName = topic.getAuthor().getTopicHeaderName();
        final TopicAuthor topicAuthor = topic.getAuthor();
        if (topicAuthor instanceof User) {
            String topicHeader = ((User) topicAuthor).isMale() ? communityTopicHeader : communityTopicHeaderFemale;
            ownerName = topic.getOwnerName();
            text = String.format("%1$s %2$s %3$s", topicHeaderName, topicHeader, ownerName);
        } else if (topicAuthor instanceof Community) {
            text = String.format("%1$s %2$s", topicHeaderName, communityTopicHeaderCommunity);
        } else {
            throw new IllegalArgumentException("topic author is neither a User, nor a Community");
        }
        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getAuthor().getUri(), uriClickListener),
                0,
                topicHeaderName.length());
        // For a Community author, ownerName stays "", so this span starts and ends at
        // text.length() and covers no characters.
        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getUriOwner(), uriClickListener),
                text.length() - ownerName.length(),
                text.length());
        return spannableString;
    }

    private Spannable getClubHeader(final UriClickListener uriClickListener, final Topic topic) {
        if (topic.getUriAuthor().startsWith("user://")) {
            return getClubAuthorUserHeader(uriClickListener, topic);
        } else {
            return getClubAuthorClubHeader(uriClickListener, topic);
        }
    }

    /**
     * The author is cast to User here. ownerOffset is taken before the optional "about linkedName"
     * tail is appended, so the owner span still points at the owner name. For example, "Ann" plus
     * a six-character verb plus "Riders" is 17 characters long, and the owner span is 11 to 17.
     */
    private Spannable getClubAuthorUserHeader(final UriClickListener uriClickListener, final Topic topic) {
        String topicHeaderName = topic.getAuthor().getTopicHeaderName();
        String ownerName = topic.getOwnerName();
        String linkedObjectName = topic.getLinkedObjectName();

        String text = String.format("%1$s %2$s %3$s", topicHeaderName, getWriteToClubDependentOfSex(((User) topic.getAuthor()).isMale()), ownerName);
        int ownerOffset = text.length();

        if (!Utils.isNullOrEmpty(linkedObjectName)) {
            text = String.format("%1$s %2$s %3$s", text, about, linkedObjectName);
        }

        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getAuthor().getUri(), uriClickListener),
                0,
                topicHeaderName.length());
        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getUriOwner(), uriClickListener),
                ownerOffset - ownerName.length(),
                ownerOffset);
        if (!Utils.isNullOrEmpty(linkedObjectName)) {
            setSpan(
                    spannableString,
                    new ClickSpanTouchableLink(topic.getUriLinkedObject(), uriClickListener),
                    text.length() - linkedObjectName.length(),
                    text.length());
        }
        return spannableString;
    }

    /**
     * Builds "club authorName addNew [about linkedName]". The author link skips the club word and
     * the space after it.
     */
    private Spannable getClubAuthorClubHeader(final UriClickListener uriClickListener, final Topic topic) {
        String topicHeaderName = topic.getAuthor().getTopicHeaderName();
        String linkedObjectName = topic.getLinkedObjectName();

        String text = String.format("%1$s %2$s %3$s", club, topicHeaderName, clubAddNew);
        if (!Utils.isNullOrEmpty(linkedObjectName)) {
            text = String.format("%1$s %2$s %3$s", text, about, linkedObjectName);
        }

        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getAuthor().getUri(), uriClickListener),
                club.length() + 1,
                club.length() + 1 + topicHeaderName.length());
        if (!Utils.isNullOrEmpty(linkedObjectName)) {
            setSpan(
                    spannableString,
                    new ClickSpanTouchableLink(topic.getUriLinkedObject(), uriClickListener),
                    text.length() - linkedObjectName.length(),
                    text.length());
        }
        return spannableString;
    }

    /**
     * The author link covers the start of the text up to the author name's length. The linked
     * object link is measured back from the end; when the linked name is empty, that span is
     * zero-length at the end.
     */
    private Spannable getTopicHeader(final UriClickListener uriClickListener, final Topic topic) {
        String topicHeaderName = topic.getAuthor().getTopicHeaderName();
        String linkedObjectName = topic.getLinkedObjectName();
        final String text = createTopicHeaderString(topic);
        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(text);

        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getAuthor().getUri(), uriClickListener),
                0,
                topicHeaderName.length());

        setSpan(
                spannableString,
                new ClickSpanTouchableLink(topic.getUriLinkedObject(), uriClickListener),
                text.length() - linkedObjectName.length(),
                text.length());
        return spannableString;
    }

    /**
     * Builds the author name. Non-sell topics then get a space and a verb phrase. If there is a
     * linked object, it appends " (put up for sale | about) ", then "own " for bike links, then
     * the linked name. The author must be a User, and getLinkedObjectName() must be non-null
     * because isEmpty() is called on it.
     */
    private String createTopicHeaderString(final Topic topic) {
        boolean isAuthorMale = ((User) topic.getAuthor()).isMale();
        boolean isSellTopic = Objects.equals(topic.getType(), "sell");
        StringBuilder sb = new StringBuilder();
        sb.append(topic.getAuthor().getTopicHeaderName());
        if (!isSellTopic) {
            sb.append(getDefaultTopicNotSpannablePart(isAuthorMale, topic));
        }

        final String linkedObjectName = topic.getLinkedObjectName();
        if (!linkedObjectName.isEmpty()) {
            sb
                    .append(' ')
                    .append(isSellTopic ? getPutUpForSale(isAuthorMale) : about)
                    .append(' ');
            if (topic.getUriLinkedObject().contains("bike://")) {
                sb.append(own).append(' ');
            }
            sb.append(linkedObjectName);
        }
        return sb.toString();
    }

    /**
     * Chooses the male or female resource id and resolves it through the item view's context.
     */
    private String getPutUpForSale(boolean isAuthorMale) {
        int putUpForSale = isAuthorMale ? R.string.topic_put_up_for_sale : R.string.topic_put_up_for_sale_female;
        return itemView.getContext().getString(putUpForSale);
    }

    /**
     * Counts the kinds of media present, not the number of items: 3 photos and no video or audio
     * gives mediaCount 1. With no body text and exactly one kind of media, it produces " add N new
     * photos"-style wording; otherwise it produces " " plus the write verb.
     */
    private StringBuilder getDefaultTopicNotSpannablePart(boolean isAuthorMale, Topic topic) {
        StringBuilder sb = new StringBuilder(" ");
        final int mediaCount = boolToInt(!topic.getPhotos().isEmpty()) +
                boolToInt(!topic.getVideos().isEmpty()) +
                boolToInt(!topic.getAudios().isEmpty());
        if (topic.getFullText().isEmpty() && mediaCount == 1) {
            int newMediaPluralResource;
            int newMediaCount;
            if (!topic.getPhotos().isEmpty()) {
                newMediaPluralResource = R.plurals.pl_new_photo;
                newMediaCount = topic.getPhotos().size();
            } else if (!topic.getVideos().isEmpty()) {
                newMediaPluralResource = R.plurals.pl_new_video;
                newMediaCount = topic.getVideos().size();
            } else if (!topic.getAudios().isEmpty()) {
                newMediaPluralResource = R.plurals.pl_new_audio;
                newMediaCount = topic.getAudios().size();
            } else {
                // Unreachable when mediaCount is 1, because exactly one of the three lists is
                // non-empty then.
                throw new IllegalStateException();
            }
            sb
                    .append(getAddDependentOfSex(isAuthorMale))
                    .append(" ")
                    .append(Application.getContext().getResources().getQuantityString(newMediaPluralResource, newMediaCount, newMediaCount));
        } else {
            sb.append(getWriteDependentOfSex(isAuthorMale));
        }
        return sb;
    }

    /**
     * These three helpers pick the male or female form of a bound string from the author's sex.
     */
    private String getWriteDependentOfSex(boolean isAuthorMale) {
        return isAuthorMale ? topicWrite : topicWriteFemale;
    }

    private String getAddDependentOfSex(boolean isAuthorMale) {
        return isAuthorMale ? add : addFemale;
    }

    private String getWriteToClubDependentOfSex(boolean isAuthorMale) {
        return isAuthorMale ? writeToClub : writeToClubFemale;
    }

    private void bindHeaderAdditionalInfo(Topic topic) {
        privateTopic.setVisibility(View.GONE);
        String additionalInfo = DateUtils.dateToString(topic.getCreateDate());

        switch (topic.getType()) {
            case "topic":
                if (topic.getUriOwner().startsWith("theme://")) {
                    String ownerName = topic.getOwnerName();
                    if (!Utils.isNullOrEmpty(ownerName)) {
                        additionalInfo = String.format("%1$s %2$s %3$s", additionalInfo, dot, ownerName);
                    }
                }
                break;
            case "blog":
                // A blog topic must have a non-null status here. Only the exact value "priv" marks
                // it as private.
                if (topic.getStatus().equals("priv")) {
                    additionalInfo = String.format("%1$s %2$s", additionalInfo, dot);
                    privateTopic.setVisibility(View.VISIBLE);
                }
                break;
            case "sell":
                // Sell topics must carry a non-null sell region; only its name is checked for
                // empty.
                String name = topic.getSellRegion().getName();
                if (!Utils.isNullOrEmpty(name)) {
                    additionalInfo = String.format("%1$s %2$s %3$s", additionalInfo, dot, name);
                }
                break;
        }
        headerAdditionalInfo.setText(additionalInfo);
    }

    /**
     * Each counter's text is formatted with the list size and hidden when that list is empty. The
     * outer container depends on getMediaIds() instead.
     */
    public void bindMediasCounters(Topic topic) {
        photoCounters.setText(Application.getContext().getString(R.string.topic_photo_counters, topic.getPhotos().size()));
        photoCounters.setVisibility(topic.getPhotos().isEmpty() ? View.GONE : View.VISIBLE);
        videoCounters.setText(Application.getContext().getString(R.string.topic_video_counters, topic.getVideos().size()));
        videoCounters.setVisibility(topic.getVideos().isEmpty() ? View.GONE : View.VISIBLE);
        audioCounters.setText(Application.getContext().getString(R.string.topic_audio_counters, topic.getAudios().size()));
        audioCounters.setVisibility(topic.getAudios().isEmpty() ? View.GONE : View.VISIBLE);

        mediaCounters.setVisibility(topic.getMediaIds().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sell topics show the price converted to the user's currency instead of a title. An empty
     * result, including any unknown type, hides the title view.
     */
    private void bindTitle(Topic topic) {
        String titleText;
        switch (topic.getType()) {
            case "blog":
            case "topic":
                titleText = topic.getTitle();
                break;
            case "sell":
                titleText = Currency.getPriceInUserCurrency(topic.getSellCurrency(), topic.getSellPrice());
                break;
            default:
                titleText = "";
                break;
        }
        title.setText(titleText);
        title.setVisibility(titleText.isEmpty() ? View.GONE : View.VISIBLE);
        // The sell icon is visible only when the topic is a sell topic and a price text was
        // produced.
        sellIcon.setVisibility(!topic.getType().equals("sell") || titleText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds every part of the row for this topic. The header uses eventListener as its link
     * listener, so header taps reach the same listener as the buttons.
     */
    public void bind(final Topic topic) {

        bindAvatar(topic.getAuthor().getAvatar(), topic.getAuthor().getUri());
        header.setText(getHeader(eventListener, topic));
        bindHeaderAdditionalInfo(topic);

        bindTitle(topic);

        // The body view may be null in some layouts; when it exists, it is hidden if the full text
        // is empty.
        if (text != null) {
            text.setText(topic.getFullText());
            text.setVisibility(topic.getFullText().isEmpty() ? View.GONE : View.VISIBLE);
        }

        bindMedias(topic);
        bindMediasCounters(topic);

        bindLike(topic);
        commentCounter.setText(Integer.toString(topic.getCounters().getComment()));
        // The share button is hidden for topics the current user created.
        shareButton.setVisibility(topic.wasTopicCreateByCurrentUser() ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind so a recycled row forwards events for the topic it
        // now shows.
        bindButtons(topic);
    }

    /**
     * Used to count the kinds of media present in getDefaultTopicNotSpannablePart.
     */
    private int boolToInt(boolean bool) {
        return bool ? 1 : 0;
    }

    /**
     * Because it extends UriClickListener, the same object handles header link taps. It also
     * extends the audio player's item click listener.
     */
    public interface IEventListener extends UriClickListener, AudioPlayer.IOnItemClickListener {
        void onTopicShareClick(Topic topic);

        void onTopicCommentIconClick(Topic topic, int position);

        void onTopicMoreClick(Topic topic, int adapterPosition);

        void onTopicAuthorAvatarClick(String uri);

        void onTopicLikeClick(boolean isLiked, Topic topic);
    }
}
