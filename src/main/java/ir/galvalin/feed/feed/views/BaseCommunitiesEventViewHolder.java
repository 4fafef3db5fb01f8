/*
 * Renders a community card: a cover image, an open or closed label, a member count with the number
 * tinted, and a membership button chosen from the user's status. bind fills all of it from a
 * Community and replaces the click handlers. The join and cancel handlers update the community's
 * flags and counter in place and switch the visible button before telling the IEventListener.
 * Admins get no buttons. Views, color and strings must be set by the matching view binding before
 * bind is called.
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
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Members;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

public class BaseCommunitiesEventViewHolder extends BaseSpannableViewHolder{

    @BindView(R.id.buttons)protected View buttons;
    @BindView(R.id.cover)protected ImageView cover;
    @BindView(R.id.community_type)protected TextView communityType;
    @BindView(R.id.members_count)protected TextView membersCount;
    @BindView(R.id.community_active_status)protected View communityActiveStatus;
    @BindView(R.id.community_request_status)protected View communityRequestStatus;
    @BindView(R.id.community_no_status)protected View communityNoStatus;
    @BindView(R.id.root)protected View root;

    @BindColor(R.color.black)protected int blackColor;
    @BindString(R.string.members_semi_colon)protected String memberString;
    @BindString(R.string.community_open)protected String openCommunity;
    @BindString(R.string.community_close)protected String closeCommunity;

    /**
     * Listener and position are fixed at construction. The position is passed unchanged to the
     * active-status callback, alongside the adapter position read at click time.
     */
    private final IEventListener eventListener;
    private final int mainListPosition;

    public BaseCommunitiesEventViewHolder(View itemView, IEventListener listener, int position) {
        super(itemView);

        eventListener = listener;
        mainListPosition = position;

    }

    protected void bind(final Community community) {
        ImageUtils.loadImage(community.getMedia(),cover,"h");
        bindButtons(community);
        communityType.setText(community.isOpen()?openCommunity:closeCommunity);
        bindMembersCount(community.getCounters().getMember());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onCommunityCardClick(community);
            }
        });
    }

    /**
     * Tints only the number. For a label of 8 characters and a count of 3, the text is 10
     * characters long and the span runs from 9 to 10.
     */
    private void bindMembersCount(int membersCountInt) {
        String text = String.format("%1$s %2$d", memberString, membersCountInt);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(spannable, new ForegroundColorSpan(blackColor), memberString.length()+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        membersCount.setText(spannable);
    }

    /**
     * Unlike the club card there is a single button set, so after the admin check the status alone
     * picks which button shows.
     */
    private void bindButtons(final Community community) {
        if (community.isAdmin()) {
            buttons.setVisibility(View.GONE);
            return ;
        }


        // Re-shown because a reused holder may have hidden it for an admin community.
        buttons.setVisibility(View.VISIBLE);
        bindButtonsVisibility(community.getFlags().getStatus());
        communityActiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onCommunityActiveStatusButtonClick(community,mainListPosition,getAdapterPosition());
            }
        });
        communityRequestStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawing a request sets the status back to NO. The member count is untouched,
                // since the request path never added to it.
                community.getFlags().setStatus(Members.getStatus(Members.Status.NO));
                switchToNoStatus();
                eventListener.onCommunityRequestStatusButtonClick(community);
            }
        });
        communityNoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Open communities are joined at once: the status becomes ACTIVE and the member
                // count rises by one. Closed ones only get a pending REQUEST, with no change to
                // the count.
                if (community.isOpen()) {
                    community.getFlags().setStatus(Members.getStatus(Members.Status.ACTIVE));
                    switchToActiveStatus();
                    incrementMembersCount(community);
                } else {
                    community.getFlags().setStatus(Members.getStatus(Members.Status.REQUEST));
                    switchToRequestStatus();
                }

                // Fires in both branches, after the local state already reflects the outcome.
                eventListener.onCommunityNoStatusButtonClick(community);
            }
        });

    }

    /**
     * Statuses outside ACTIVE, REQUEST and NO, such as INVITE, fall to the default and show the
     * join button.
     */
    private void bindButtonsVisibility(Members.Status status) {
        switch (status) {
            case ACTIVE:
                switchToActiveStatus();
                break;
            case REQUEST:
                switchToRequestStatus();
                break;
            case NO:
                switchToNoStatus();
                break;
            default:
                switchToNoStatus();
        }
    }

    /**
     * Each switch method hides the other two buttons and shows one, keeping exactly one visible.
     */
    private void switchToActiveStatus() {
        communityRequestStatus.setVisibility(View.GONE);
        communityNoStatus.setVisibility(View.GONE);
        communityActiveStatus.setVisibility(View.VISIBLE);
    }

    private void switchToRequestStatus() {
        communityNoStatus.setVisibility(View.GONE);
        communityActiveStatus.setVisibility(View.GONE);
        communityRequestStatus.setVisibility(View.VISIBLE);
    }

    private void switchToNoStatus() {
        communityRequestStatus.setVisibility(View.GONE);
        communityActiveStatus.setVisibility(View.GONE);
        communityNoStatus.setVisibility(View.VISIBLE);
    }

    private void incrementMembersCount(Community community) {
        community.getCounters().incrementMembers();
        bindMembersCount(community.getCounters().getMember());
    }

    /**
     * Mirror of incrementMembersCount: it changes the counter, then redraws the text from the new
     * value.
     */
    private void decrementMembersCount(Community community) {
        community.getCounters().decrementMembers();
        bindMembersCount(community.getCounters().getMember());
    }


    /**
     * The active-status callback is the only one that gets positions; it makes no local change and
     * leaves the outcome to the listener.
     */
    public interface IEventListener{
        void onCommunityCardClick(final Community community);

        void onCommunityNoStatusButtonClick(final Community community);

        void onCommunityRequestStatusButtonClick(final Community community);

        void onCommunityActiveStatusButtonClick(Community community, int mainListPosition, int adapterPosition);
    }
    
}
