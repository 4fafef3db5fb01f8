/*
 * Renders a club card in a feed list: a cover image, member and follower counts with the numbers
 * tinted, and membership buttons whose state follows the club's join mode and the user's status.
 * bind fills everything from a Club. The click handlers change the club's flags and counters in
 * place, switch the visible button, then notify the IEventListener, so the card already shows the
 * result when the listener is called. The annotated views, color and strings must be filled by the
 * matching view binding before bind runs. The listener and the position are fixed at construction.
 */
package ir.galvalin.feed.feed.views;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Members;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

public class BaseClubsEventViewHolder extends BaseSpannableViewHolder{

    @BindView(R.id.cover)protected ImageView cover;
    @BindView(R.id.members_count)protected TextView membersCount;
    @BindView(R.id.followers_count)protected TextView followersCount;
    /**
     * Container for all membership buttons. It is hidden for admins, and in invite mode also
     * whenever the status shows neither an invite nor an active membership.
     */
    @BindView(R.id.buttons)protected View buttons;
    @BindView(R.id.by_request_layout)protected View byRequestLayout;
    @BindView(R.id.by_invite_layout)protected View byInviteLayout;
    @BindView(R.id.club_active_status)protected View clubActiveStatus;
    @BindView(R.id.club_request_status)protected View clubRequestStatus;
    @BindView(R.id.club_no_status)protected View clubNoStatus;
    @BindView(R.id.club_invite_status)protected View clubInviteStatus;
    @BindView(R.id.root)protected View root;

    @BindColor(R.color.black)protected int blackColor;
    @BindString(R.string.members_semi_colon)protected String memberString;
    @BindString(R.string.followers_semi_colon)protected String followersString;

    /**
     * Position given at construction and fixed for this holder's lifetime. Unlike
     * getAdapterPosition, it is not re-read at click time.
     */
    private final int mainListPosition;
    private final IEventListener eventListener;

    public BaseClubsEventViewHolder(View itemView, IEventListener listener, int position) {
        super(itemView);

        eventListener = listener;
        mainListPosition = position;
    }


    /**
     * Rebinds every part of the card. Holders are reused, so each call replaces the click
     * listeners; they then capture the current club rather than one shown earlier.
     */
    protected void bind(final Club club) {
        ImageUtils.loadImage(club.getMedia(),cover,"h");
        bindButtons(club);
        bindMembersCount(club.getCounters().getMember());
        bindFollowersCount(club.getCounters().getFollower());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onClubCardClick(club);
            }
        });
    }


    /**
     * Builds "label count" and tints only the number: the span starts after the label and its
     * single space. For a label of 8 characters and a count of 12, the text is 11 characters long
     * and the span covers 9 to 11, just the two digits.
     */
    private void bindMembersCount(int membersCountInt) {
        String text = String.format("%1$s %2$d", memberString, membersCountInt);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(spannable, new ForegroundColorSpan(blackColor), memberString.length()+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        membersCount.setText(spannable);
    }

    /**
     * Same layout as bindMembersCount, with the span starting after the followers label and its
     * space.
     */
    private void bindFollowersCount(int followersCountInt) {
        String text = String.format("%1$s %2$d", followersString, followersCountInt);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(spannable, new ForegroundColorSpan(blackColor), followersString.length()+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        followersCount.setText(spannable);
    }



    /**
     * Sets the initial button state, then wires one handler per button. Every handler except the
     * active one updates the club's status and the visible button locally before calling the
     * listener.
     */
    private void bindButtons(final Club club) {
        bindButtonsVisibility(club);

        clubActiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No local change happens here. The listener gets both the constructor position
                // and the adapter position read at click time, and the two can differ after items
                // move.
                eventListener.onClubActiveStatusButtonClick(club,mainListPosition,getAdapterPosition());
            }
        });
        clubRequestStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pending request withdraws it: the status goes back to NO and the
                // join button returns.
                club.getFlags().setStatus(Members.getStatus(Members.Status.NO));
                switchToByRequestNoStatus();
                eventListener.onClubRequestStatusButtonClick(club);
            }
        });
        clubNoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping join in request mode marks the club as REQUEST and shows the
                // pending-request button.
                club.getFlags().setStatus(Members.getStatus(Members.Status.REQUEST));
                switchToByRequestRequestStatus();
                eventListener.onClubNoStatusButtonClick(club);
            }
        });
        clubInviteStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting an invite makes the user ACTIVE and raises both the follower count and
                // the member count by one before the listener is notified.
                club.getFlags().setStatus(Members.getStatus(Members.Status.ACTIVE));
                switchToByInviteActiveStatus();
                incrementCounters(club);
                eventListener.onClubInviteStatusButtonClick(club);
            }
        });
    }

    /**
     * Admins see no buttons at all. Otherwise exactly one of the request and invite layouts is
     * shown, chosen by isJoinByInvite, and the status then picks the button within it.
     */
    private void bindButtonsVisibility(Club club) {
        if (club.isAdmin()) {
            buttons.setVisibility(View.GONE);
            return;
        }

        // This reset is needed because a reused holder may have hidden the container, either for
        // an admin club or for an invite-mode club with no status.
        buttons.setVisibility(View.VISIBLE);


        boolean invite = club.isJoinByInvite();
        byRequestLayout.setVisibility(invite ? View.GONE : View.VISIBLE);
        byInviteLayout.setVisibility(invite ? View.VISIBLE : View.GONE);

        if (invite) {
            bindByInviteButtons(club.getFlags().getStatus());
        } else {
            bindByRequestButtons(club.getFlags().getStatus());
        }

    }

    /**
     * Maps a status to one of the three request-mode buttons. INVITE and any unlisted status show
     * the join button, and a null status throws a NullPointerException from the switch.
     */
    private void bindByRequestButtons(Members.Status status) {
        switch (status) {
            case INVITE: // not applicable
            case NO:
                switchToByRequestNoStatus();
                break;
            case ACTIVE:
                switchToByRequestActiveStatus();
                break;
            case REQUEST:
                switchToByRequestRequestStatus();
                break;
            default:
                switchToByRequestNoStatus();
        }
    }

    /**
     * Each request-mode switch method hides the other two buttons and shows one, so exactly one
     * stays visible.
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
     * In invite mode, REQUEST, NO and any unlisted status all fall to switchToByInviteNoStatus,
     * which hides the whole button container.
     */
    private void bindByInviteButtons(Members.Status status) {
        switch (status) {
            case REQUEST:
            case NO:
                switchToByInviteNoStatus();
                break;
            case ACTIVE:
                switchToByInviteActiveStatus();
                break;
            case INVITE:
                switchToByInviteInviteStatus();
                break;
            default:
                switchToByInviteNoStatus();
        }
    }

    /**
     * Also re-shows the container, because the no-status state hides it.
     */
    private void switchToByInviteActiveStatus() {
        clubInviteStatus.setVisibility(View.GONE);
        clubActiveStatus.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);

    }

    private void switchToByInviteInviteStatus() {
        clubActiveStatus.setVisibility(View.GONE);
        clubInviteStatus.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);
    }

    /**
     * With no invite there is nothing to press, so the container is hidden rather than showing an
     * empty row.
     */
    private void switchToByInviteNoStatus() {
        clubInviteStatus.setVisibility(View.GONE);
        clubActiveStatus.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);

    }


    /**
     * Each counter helper changes the club's Counters object, then re-renders the matching text
     * from the new value, keeping model and view in step.
     */
    private void decrementMembersCount(Club club) {
        club.getCounters().decrementMembers();
        bindMembersCount(club.getCounters().getMember());
    }

    private void decrementFollowersCount(Club club) {
        club.getCounters().decrementFollowers();
        bindFollowersCount(club.getCounters().getFollower());
    }

    private void decrementCounters(Club club){
        decrementFollowersCount(club);
        decrementMembersCount(club);
    }

    private void incrementMembersCount(Club club) {
        club.getCounters().incrementMembers();
        bindMembersCount(club.getCounters().getMember());
    }

    private void incrementFollowersCount(Club club) {
        club.getCounters().incrementFollowers();
        bindFollowersCount(club.getCounters().getFollower());
    }

    /**
     * Followers are raised before members, and both text views are redrawn.
     */
    private void incrementCounters(Club club){
        incrementFollowersCount(club);
        incrementMembersCount(club);
    }

    /**
     * Callbacks from the card. The status callbacks fire after the club object and the card
     * already show the new state; the exception is the active one, which changes nothing locally
     * and is the only one given positions.
     */
    public interface IEventListener{
        void onClubCardClick(final Club club);
        void onClubNoStatusButtonClick(final Club club);
        void onClubInviteStatusButtonClick(final Club club);
        void onClubRequestStatusButtonClick(final Club club);
        void onClubActiveStatusButtonClick(Club club, int mainListPosition, int adapterPosition);
    }
}
