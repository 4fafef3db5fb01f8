/*
 * Shows a club page as a RecyclerView list. Four club-specific row kinds (main info, join rule,
 * membership and follow buttons, description) are inflated here, and every other view type goes to
 * the base adapter. Each item's getViewType selects the holder in onCreateViewHolder, and
 * onBindViewHolder casts the item at that position to the matching model. reloadMemberButton and
 * reloadFollowButton update the Buttons model and the counters in the main info row's Club, then
 * refresh both rows. Taps on buttons and info go to the IEventListener given at construction.
 */
package ir.galvalin.club.views;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Members;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.topics.views.BaseBikeGroupAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.TextAndCover;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.DescriptionViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.RoundedAvatarsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextAndCoverViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.Utils;

import java.util.List;

public class ClubAdapter extends BaseBikeGroupAdapter {

    /**
     * The same object is passed to the base class; it is kept here so the inner holders' click
     * handlers can reach the club-specific callbacks.
     */
    private final IEventListener eventListener;

    public ClubAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IBaseActivity.Mode mode, IEventListener eventListener) {
        super(items, totalAvailableItemsCount, mode, eventListener);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // viewType comes from the item's getViewType. For example, a Buttons item yields
        // CLUB_BUTTON_ITEM and gets item_club_buttons with a ButtonsViewHolder.
        switch (viewType) {
            case CLUB_MAIN_INFO_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_main_info, parent, false);
                viewHolder = new MainInfoViewHolder(view);
                break;
            case CLUB_ADDITIONAL_INFO_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_additional_info, parent, false);
                viewHolder = new AdditionalInfoViewHolder(view);
                break;
            case CLUB_BUTTON_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_buttons, parent, false);
                viewHolder = new ButtonsViewHolder(view);
                break;
            // DescriptionViewHolder is created here but is not matched in onBindViewHolder, so the
            // base class binds it.
            case DESCRIPTION_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_description, parent, false);
                viewHolder = new DescriptionViewHolder(view);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on the item at position being the model type that matches the holder chosen in
        // onCreateViewHolder, since each branch casts without checking.
        if (holder instanceof MainInfoViewHolder) {
            ((MainInfoViewHolder) holder).bind((MainInfo) getItems().get(position));
        } else if (holder instanceof AdditionalInfoViewHolder) {
            ((AdditionalInfoViewHolder) holder).bind((AdditionalInfo) getItems().get(position));
        } else if (holder instanceof ButtonsViewHolder) {
            ((ButtonsViewHolder) holder).bind((Buttons) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Does nothing when the list has no Buttons row. The member count change is decided against
     * the stored status before it is overwritten: REQUEST to ACTIVE adds one, ACTIVE to NO removes
     * one, and REQUEST to NO leaves the count as it is.
     */
    public void reloadMemberButton(Members.Status status) {
        int position = getButtonPosition();
        if (position != -10) {
            Buttons buttons = (Buttons) getItems().get(position);
            if (status.equals(Members.Status.ACTIVE) && !buttons.status.equals(Members.Status.ACTIVE)) {
                incrementMembers();
            } else if (!status.equals(Members.Status.ACTIVE) && buttons.status.equals(Members.Status.ACTIVE)) {
                decrementMembers();
            }
            // Must come after the comparison above, which needs the old status.
            buttons.setStatus(status);
            // Any counter change above has already refreshed the main info row; this call
            // refreshes the buttons row.
            notifyItemChanged(position);
        }
    }

    /**
     * Follows the same pattern for the follower flag: false to true adds a follower, true to false
     * removes one, and an unchanged flag only rebinds the buttons row.
     */
    public void reloadFollowButton(boolean isFollower) {
        int position = getButtonPosition();
        if (position != -10) {
            Buttons buttons = (Buttons) getItems().get(position);
            if (isFollower && !buttons.isFollower) {
                incrementFollowers();
            } else if (!isFollower && buttons.isFollower) {
                decrementFollowers();
            }
            buttons.setFollower(isFollower);
            notifyItemChanged(position);
        }
    }

    /**
     * Linear scan that returns the first Buttons index, or -10 when there is none; callers test
     * for that exact value.
     */
    private int getButtonPosition() {
        List<IBaseAdapterItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Buttons) {
                return i;
            }
        }
        return -10;
    }

    /**
     * Same scan for the first MainInfo row, with the same -10 result when it is absent.
     */
    private int getMainInfoPosition() {
        List<IBaseAdapterItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MainInfo) {
                return i;
            }
        }

        return -10;
    }

    /**
     * Changes the counters inside the row's Club in place, then rebinds that row so
     * getAdditionalInfoText reads the new count. The three methods below follow the same steps.
     */
    private void incrementFollowers() {
        int position = getMainInfoPosition();
        if (position != -10) {
            MainInfo mainInfo = (MainInfo) getItems().get(position);
            mainInfo.getClub().getCounters().incrementFollowers();
            notifyItemChanged(position);
        }
    }

    private void decrementFollowers() {
        int position = getMainInfoPosition();
        if (position != -10) {
            MainInfo mainInfo = (MainInfo) getItems().get(position);
            mainInfo.getClub().getCounters().decrementFollowers();
            notifyItemChanged(position);
        }
    }

    private void incrementMembers() {
        int position = getMainInfoPosition();
        if (position != -10) {
            MainInfo mainInfo = (MainInfo) getItems().get(position);
            mainInfo.getClub().getCounters().incrementMembers();
            notifyItemChanged(position);
        }
    }

    private void decrementMembers() {
        int position = getMainInfoPosition();
        if (position != -10) {
            MainInfo mainInfo = (MainInfo) getItems().get(position);
            mainInfo.getClub().getCounters().decrementMembers();
            notifyItemChanged(position);
        }
    }

    /**
     * Model for the header row. The title and cover passed to TextAndCover are read from the club
     * once; the Club itself is kept for the counters and region text.
     */
    public static class MainInfo extends TextAndCover {

        private Club club;

        public MainInfo(Drawable defaultImage, Club club) {
            super(club.getMedia(), defaultImage, club.getName());
            this.club = club;
        }

        public Club getClub() {
            return club;
        }

        public void setClub(Club club) {
            this.club = club;
        }

        @Override
        public int getViewType() {
            return CLUB_MAIN_INFO_ITEM;
        }
    }

    /**
     * Model for the buttons row. status and isFollower change through the reload methods, while
     * isJoinByInvite is fixed at construction and chooses which button set is shown.
     * ButtonsViewHolder reads these private fields directly from within the enclosing class.
     */
    public static class Buttons implements IBaseAdapterItem {

        private Members.Status status;
        private boolean isFollower;
        private final boolean isJoinByInvite;

        public Buttons(Members.Status status, boolean isFollower, boolean isJoinByInvite) {
            this.status = status;
            this.isFollower = isFollower;
            this.isJoinByInvite = isJoinByInvite;
        }

        public void setStatus(Members.Status status) {
            this.status = status;
        }

        public void setFollower(boolean follower) {
            isFollower = follower;
        }

        @Override
        public int getViewType() {
            return CLUB_BUTTON_ITEM;
        }
    }

    public static class AdditionalInfo implements IBaseAdapterItem {

        private final boolean isJoinByInvite;

        public AdditionalInfo(boolean isJoinByInvite) {
            this.isJoinByInvite = isJoinByInvite;
        }

        @Override
        public int getViewType() {
            return CLUB_ADDITIONAL_INFO_ITEM;
        }
    }

    /**
     * Header holder: Binder.bindTextAndCover fills the cover and title, and getAdditionalInfoText
     * supplies the line below them.
     */
    protected class MainInfoViewHolder extends TextAndCoverViewHolder {

        @BindView(R.id.additional_info)
        protected TextView additionalInfo;

        public MainInfoViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(MainInfo item) {
            Binder.bindTextAndCover(item, this);
            additionalInfo.setText(getAdditionalInfoText(item.getClub()));
        }

        public String getAdditionalInfoText(Club club) {
            Resources resources = Application.getContext().getResources();
            // The member count is passed twice: once to pick the plural form and once as the
            // format argument inside that string.
            String memberCount = resources.getQuantityString(R.plurals.pl_members_count,
                    club.getCounters().getMember(),
                    club.getCounters().getMember());
            int followerCount = club.getCounters().getFollower();
            String followerString = resources.getQuantityString(R.plurals.pl_followers_count, followerCount, followerCount);
            String regionName = club.getRegion().getName();
            // The format is chosen first, and all four arguments are always passed, because
            // String.format ignores arguments the format never references. With a non-empty region
            // and 3 followers the format is "%1$s, %2$s %3$s %4$s". With an empty region and 0
            // followers it is "%2$s ", the member text plus a trailing space.
            String additionalInfoFormat = (!Utils.isNullOrEmpty(regionName) ? "%1$s, " : "") + "%2$s" + (followerCount > 0 ? " %3$s %4$s" : " ");
            return String.format(additionalInfoFormat, regionName, memberCount, resources.getString(R.string.and), followerString);
        }
    }

    /**
     * Buttons row holder. It is non-static so its click handlers can reach the adapter's
     * eventListener. Each bind sets the visibility of every view in a group, so a recycled holder
     * does not keep the previous item's state.
     */
    public class ButtonsViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.member_layout)
        protected View memberLayout;
        @BindView(R.id.by_request_layout)
        protected View byRequestLayout;
        @BindView(R.id.by_invite_layout)
        protected View byInviteLayout;
        @BindView(R.id.club_active_status)
        protected View clubActiveStatus;
        @BindView(R.id.club_request_status)
        protected View clubRequestStatus;
        @BindView(R.id.club_invite_status)
        protected View clubInviteStatus;
        @BindView(R.id.club_no_status)
        protected View clubNoStatus;
        @BindView(R.id.follow)
        protected View follow;
        @BindView(R.id.un_follow)
        protected View unFollow;
        @BindView(R.id.follower_text)
        protected TextView followerText;

        @BindString(R.string.followed)
        protected String followed;
        @BindString(R.string.followed_female)
        protected String followedFemale;

        public ButtonsViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(Buttons item) {
            bindMemberButtons(item);
            bindFollowButtons(item.isFollower);
        }

        /**
         * Exactly one of the two layouts is shown. By-request mode picks among the active, request
         * and no-status views; by-invite mode toggles the active and invite views and the member
         * layout.
         */
        private void bindMemberButtons(Buttons item) {
            byRequestLayout.setVisibility(item.isJoinByInvite ? View.GONE : View.VISIBLE);
            byInviteLayout.setVisibility(item.isJoinByInvite ? View.VISIBLE : View.GONE);
            if (item.isJoinByInvite) {
                bindByInviteButtons(item.status);
            } else {
                bindByRequestButtons(item.status);
            }
        }

        /**
         * Statuses other than ACTIVE and REQUEST, such as INVITE, show the no-status view.
         */
        private void bindByRequestButtons(Members.Status status) {
            switch (status) {
                case ACTIVE:
                    switchToByRequestActiveStatus();
                    break;
                case REQUEST:
                    switchToByRequestRequestStatus();
                    break;
                case NO:
                    switchToByRequestNoStatus();
                    break;
                default:
                    switchToByRequestNoStatus();
                    break;
            }
        }

        /**
         * Each switch hides its two sibling status views before showing its own, so exactly one of
         * the three is visible after a bind.
         */
        private void switchToByRequestActiveStatus() {
            clubNoStatus.setVisibility(View.GONE);
            clubRequestStatus.setVisibility(View.GONE);
            clubActiveStatus.setVisibility(View.VISIBLE);
        }

        private void switchToByRequestRequestStatus() {
            clubNoStatus.setVisibility(View.GONE);
            clubActiveStatus.setVisibility(View.GONE);
            clubRequestStatus.setVisibility(View.VISIBLE);
        }

        private void switchToByRequestNoStatus() {
            clubRequestStatus.setVisibility(View.GONE);
            clubActiveStatus.setVisibility(View.GONE);
            clubNoStatus.setVisibility(View.VISIBLE);
        }

        /**
         * Here REQUEST and any other unlisted status fall to the no-status case, which hides the
         * active and invite views and the whole member layout.
         */
        private void bindByInviteButtons(Members.Status status) {
            switch (status) {
                case ACTIVE:
                    switchToByInviteActiveStatus();
                    break;
                case NO:
                    switchToByInviteNoStatus();
                    break;
                case INVITE:
                    switchToByInviteInviteStatus();
                    break;
                default:
                    switchToByInviteNoStatus();
                    break;
            }
        }

        private void switchToByInviteActiveStatus() {
            clubInviteStatus.setVisibility(View.GONE);
            clubActiveStatus.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.VISIBLE);
        }

        private void switchToByInviteInviteStatus() {
            clubActiveStatus.setVisibility(View.GONE);
            clubInviteStatus.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.VISIBLE);
        }

        private void switchToByInviteNoStatus() {
            clubInviteStatus.setVisibility(View.GONE);
            clubActiveStatus.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
        }

        private void bindFollowButtons(boolean isFollower) {
            // The label is chosen on every bind from the user's gender preference, using the two
            // strings loaded at binding time.
            followerText.setText(Preferences.isUserMale() ? followed : followedFemale);
            if (isFollower) {
                switchToFollowerStatus();
            } else {
                switchToNotFollowerStatus();
            }
        }

        /**
         * follow and unFollow are set as opposites, so exactly one is visible after
         * bindFollowButtons.
         */
        private void switchToFollowerStatus() {
            follow.setVisibility(View.GONE);
            unFollow.setVisibility(View.VISIBLE);
        }

        private void switchToNotFollowerStatus() {
            unFollow.setVisibility(View.GONE);
            follow.setVisibility(View.VISIBLE);
        }

        /**
         * These handlers only forward to the listener and do not change the Buttons model; the row
         * changes only when reloadMemberButton or reloadFollowButton is called.
         */
        @OnClick(R.id.club_active_status)
        protected void onActiveStatusButtonClick() {
            eventListener.onActiveStatusButtonClick();
        }

        @OnClick(R.id.club_request_status)
        protected void onRequestStatusButtonClick() {
            eventListener.onRequestStatusButtonClick();
        }

        @OnClick(R.id.club_invite_status)
        protected void onInviteStatusButtonClick() {
            eventListener.onInviteStatusButtonClick();
        }


        @OnClick(R.id.club_no_status)
        protected void onNoStatusButtonClick() {
            eventListener.onNoStatusButtonClick();
        }

        @OnClick(R.id.follow)
        protected void onFollowButtonClick() {
            eventListener.onFollowButtonClick();
        }

        @OnClick(R.id.un_follow)
        protected void onUnFollowButtonClick() {
            eventListener.onUnFollowButtonClick();
        }
    }

    /**
     * Join-rule row holder. It shows the rule heading and explanation in one TextView with the
     * heading styled, next to an icon for the rule.
     */
    protected class AdditionalInfoViewHolder extends BaseSpannableViewHolder {

        /**
         * Scale applied only to the heading part.
         */
        private static final float TEXT_SIZE_RATIO = 1.1666666F;

        @BindView(R.id.join_rules)
        protected TextView  joinRules;
        @BindView(R.id.rule_icon)
        protected ImageView ruleIcon;

        @BindString(R.string.by_invite)
        protected String   byInvite;
        @BindString(R.string.by_invite_explain)
        protected String   byInviteExplain;
        @BindString(R.string.by_request)
        protected String   byRequest;
        @BindString(R.string.by_request_explain)
        protected String   byRequestExplain;
        @BindDrawable(R.drawable.ic_closed_small_grey)
        protected Drawable byInviteIcon;
        @BindDrawable(R.drawable.public_16_px)
        protected Drawable byRequestIcon;
        @BindColor(R.color.black)
        protected int      colorBlack;

        public AdditionalInfoViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.info_layout)
        protected void onInformationClick() {
            eventListener.onInformationClick();
        }

        /**
         * isJoinByInvite selects the heading, the explanation and the icon together, so all three
         * describe the same rule.
         */
        private void bind(AdditionalInfo item) {
            joinRules.setText(createSpannableRule(item.isJoinByInvite ? byInvite : byRequest,
                    item.isJoinByInvite ? byInviteExplain : byRequestExplain));
            ruleIcon.setImageDrawable(item.isJoinByInvite ? byInviteIcon : byRequestIcon);
        }

        /**
         * Joins head and tail with one space and styles only the head range. For example, head
         * "Abc" and tail "xyz" give "Abc xyz", with black color and the size ratio on characters 0
         * to 3, leaving the space and tail unstyled. EXCLUSIVE_EXCLUSIVE keeps text inserted at
         * either edge out of the spans.
         */
        private Spannable createSpannableRule(String head, String tail) {
            String finalText = String.format("%1$s %2$s", head, tail);
            Spannable result = Spannable.Factory.getInstance().newSpannable(finalText);
            setSpan(result, new ForegroundColorSpan(colorBlack), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(result, new RelativeSizeSpan(TEXT_SIZE_RATIO), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return result;
        }
    }

    /**
     * One listener type serves the base adapter, the avatars holder and this adapter's row clicks.
     * The constructor passes it to the base class and also keeps it for the holders.
     */
    public interface IEventListener extends RoundedAvatarsViewHolder.IEventListener, BaseBikeGroupAdapter.IEventListener {

        void onFollowButtonClick();

        void onUnFollowButtonClick();

        void onInformationClick();

        void onActiveStatusButtonClick();

        void onRequestStatusButtonClick();

        void onInviteStatusButtonClick();

        void onNoStatusButtonClick();
    }
}
