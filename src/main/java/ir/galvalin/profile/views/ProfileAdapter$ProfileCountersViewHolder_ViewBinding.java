/*
 * Routes clicks on the three counter cells of a ProfileCountersViewHolder to onTopicsClick,
 * onFollowersClick and onFriendsClick, after CountersViewHolder_ViewBinding has bound the counter
 * views themselves. The cells are found by the ids first, second and third layout, so the order of
 * the cells in the layout decides which event each tap sends. unbind detaches the three listeners
 * and then lets the superclass clear its part; calling it twice throws.
 */
package ir.galvalin.profile.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.CountersViewHolder_ViewBinding;

public class ProfileAdapter$ProfileCountersViewHolder_ViewBinding extends CountersViewHolder_ViewBinding {
  private ProfileAdapter.ProfileCountersViewHolder target;

  private View firstLayoutView;

  private View secondLayoutView;

  private View thirdLayoutView;

  public ProfileAdapter$ProfileCountersViewHolder_ViewBinding(
      final ProfileAdapter.ProfileCountersViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // first_layout is the topics cell; it matches the first count that ProfileAdapter raises or
    // lowers when topics are added or removed.
    view = Utils.findRequiredView(source, R.id.first_layout, "method 'onTopicsClick'");
    firstLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_layout, "method 'onFollowersClick'");
    secondLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.third_layout, "method 'onFriendsClick'");
    thirdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileAdapter.ProfileCountersViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstLayoutView.setOnClickListener(null);
    firstLayoutView = null;
    secondLayoutView.setOnClickListener(null);
    secondLayoutView = null;
    thirdLayoutView.setOnClickListener(null);
    thirdLayoutView = null;

    super.unbind();
  }
}
