/*
 * Connects a buttons row holder to its layout. It fills the holder's container and status view
 * fields, gives each of the six clickable views a click forwarder to the matching holder method,
 * and loads the two follow label strings. Each clickable view is both a holder field and a click
 * source, so it is also kept in a private field here. unbind clears the holder fields, detaches
 * all six listeners and rejects a second call.
 */
package ir.galvalin.club.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ClubAdapter$ButtonsViewHolder_ViewBinding implements Unbinder {
    private ClubAdapter.ButtonsViewHolder target;

    /**
     * One reference per listened view, so unbind can still remove the listeners after it has
     * nulled the holder's own fields.
     */
    private View viewClubActiveStatus;
    private View viewClubRequestStatus;
    private View viewClubInviteStatus;
    private View viewClubNoStatus;
    private View viewFollow;
    private View viewUnFollow;

    public ClubAdapter$ButtonsViewHolder_ViewBinding(final ClubAdapter.ButtonsViewHolder target, View source) {
        this.target = target;

        View view;
        // These three container views have no click handler; they are only stored on the holder
        // for visibility changes.
        target.memberLayout = Utils.findRequiredView(source, R.id.member_layout, "field 'memberLayout'");
        target.byRequestLayout = Utils.findRequiredView(source, R.id.by_request_layout, "field 'byRequestLayout'");
        target.byInviteLayout = Utils.findRequiredView(source, R.id.by_invite_layout, "field 'byInviteLayout'");
        // The description names both the field and the method, so a missing id reports every
        // binding that depends on it.
        view = Utils.findRequiredView(source, R.id.club_active_status, "field 'clubActiveStatus' and method 'onActiveStatusButtonClick'");
        target.clubActiveStatus = view;
        viewClubActiveStatus = view;
        // Clicks pass through Butter Knife's debouncing listener and then go straight to the
        // holder method, which forwards them to the adapter's listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveStatusButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.club_request_status, "field 'clubRequestStatus' and method 'onRequestStatusButtonClick'");
        target.clubRequestStatus = view;
        viewClubRequestStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRequestStatusButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.club_invite_status, "field 'clubInviteStatus' and method 'onInviteStatusButtonClick'");
        target.clubInviteStatus = view;
        viewClubInviteStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInviteStatusButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.club_no_status, "field 'clubNoStatus' and method 'onNoStatusButtonClick'");
        target.clubNoStatus = view;
        viewClubNoStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoStatusButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onFollowButtonClick'");
        target.follow = view;
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFollowButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.un_follow, "field 'unFollow' and method 'onUnFollowButtonClick'");
        target.unFollow = view;
        viewUnFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUnFollowButtonClick();
            }
        });
        target.followerText = Utils.findRequiredViewAsType(source, R.id.follower_text, "field 'followerText'", TextView.class);

        // Both gendered labels are loaded up front; the holder picks one at bind time from the
        // user preference.
        Resources res = source.getContext().getResources();
        target.followed = res.getString(R.string.followed);
        target.followedFemale = res.getString(R.string.followed_female);
    }

    @Override
    public void unbind() {
        ClubAdapter.ButtonsViewHolder target = this.target;
        // Repeating unbind fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder fields first is harmless, because the listened views are also held
        // in this class's own fields.
        target.memberLayout = null;
        target.byRequestLayout = null;
        target.byInviteLayout = null;
        target.clubActiveStatus = null;
        target.clubRequestStatus = null;
        target.clubInviteStatus = null;
        target.clubNoStatus = null;
        target.follow = null;
        target.unFollow = null;
        target.followerText = null;

        // Removing each listener drops the anonymous forwarder that captured the holder, so the
        // view no longer reaches it.
        viewClubActiveStatus.setOnClickListener(null);
        viewClubActiveStatus = null;
        viewClubRequestStatus.setOnClickListener(null);
        viewClubRequestStatus = null;
        viewClubInviteStatus.setOnClickListener(null);
        viewClubInviteStatus = null;
        viewClubNoStatus.setOnClickListener(null);
        viewClubNoStatus = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewUnFollow.setOnClickListener(null);
        viewUnFollow = null;
    }
}
