/*
 * Connects the user events fragment to its layout: the list, the refresh layout, the new events
 * banner and the empty placeholder, plus ten strings read from resources once at bind time. A
 * click on the banner goes to the fragment's handler; unbind clears the views and removes that
 * click listener, while the parent binding is set up first and released last.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public final class UserEventsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private UserEventsFragment target;

  /**
   * Kept so unbind can remove the listener it set, since the banner field itself is cleared on the
   * fragment.
   */
  private View notificationClickedView;

  public UserEventsFragment_ViewBinding(UserEventsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
    View view;
    // Found once and used both as the banner field, after a TextView type check, and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.new_user_events_notification, "field 'newUserEventsNotification' and method 'onNewUserEventsNotificationClick'");
    target.newUserEventsNotification = Utils.castView(view, R.id.new_user_events_notification, "field 'newUserEventsNotification'", TextView.class);
    notificationClickedView = view;
    // The debouncing listener drops repeated taps that come right after one another, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewUserEventsNotificationClick();
      }
    });
    target.placeHolderLayout = Utils.findRequiredView(source, R.id.place_holder_layout, "field 'placeHolderLayout'");
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.empty_result_placeholder, "field 'placeHolder'", TextView.class);
    // Strings are plain values, so unbind leaves them on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.complain = res.getString(R.string.complain);
    target.delete = res.getString(R.string.delete);
    target.topicEdit = res.getString(R.string.edit);
    target.repost = res.getString(R.string.repost);
    target.confirmDeletePost = res.getString(R.string.confirm_delete_post);
    target.communityLeaveDialogTitle = res.getString(R.string.community_leave_dialog_title);
    target.clubLeaveDialogTitle = res.getString(R.string.club_leave_dialog_title);
    target.repostSuccess = res.getString(R.string.repost_success);
    target.newUserEventsCountMaxedOut = res.getString(R.string.new_user_events_max_count_plus);
    target.noEvents = res.getString(R.string.no_events);
  }

  @Override
  public void unbind() {
    UserEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
    target.newUserEventsNotification = null;
    target.placeHolderLayout = null;
    target.placeHolder = null;

    // Removing the listener stops the view from reaching the fragment through the handler after
    // unbind.
    notificationClickedView.setOnClickListener(null);
    notificationClickedView = null;

    super.unbind();
  }
}
