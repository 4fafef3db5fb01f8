/*
 * Binds ProfileFragment to its layout with ButterKnife. The constructor finds the required views,
 * stores them in the fragment's fields and attaches debouncing click listeners that call the
 * fragment's click handlers. It also loads the colour, drawable and strings the fragment uses.
 * unbind reverses this by clearing fields and listeners, and may run only once per binding.
 */
package ir.galvalin.profile.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.topics.views.BaseTopicsWithHeaderFragment_ViewBinding;

public final class ProfileFragment_ViewBinding extends BaseTopicsWithHeaderFragment_ViewBinding {
  private ProfileFragment target;

  /**
   * Each clicked view is kept here so unbind can detach its listener, including back, settings and
   * search, which have no field in the fragment.
   */
  private View view7f0a02e4;

  private View view7f0a005b;

  private View view7f0a008b;

  private View view7f0a040e;

  private View view7f0a03e3;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    // The base binding runs first, then this class's own views are bound.
    super(target, source);

    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar_layout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'");
    // findRequiredView fails if the layout lacks the id; the description text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onMenuClick'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    view7f0a02e4 = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap calls onMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    target.myProfileLayout = Utils.findRequiredView(source, R.id.my_profile_layout, "field 'myProfileLayout'");
    view = Utils.findRequiredView(source, R.id.add_new_post, "field 'addNewPost' and method 'onAddNewPostClick'");
    target.addNewPost = Utils.castView(view, R.id.add_new_post, "field 'addNewPost'", FloatingActionButton.class);
    view7f0a005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettingsClick'");
    view7f0a040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view7f0a03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });

    // Resources come from the source view's context and are copied into the fragment once, at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.coverPlaceholder = ContextCompat.getColor(context, R.color.default_image_placeholder);
    target.avatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.publications = res.getString(R.string.publications);
    target.complain = res.getString(R.string.complain);
    target.sendFriendRequestDialogTitle = res.getString(R.string.send_friend_request);
    target.addFriendDialogTitle = res.getString(R.string.add_friend);
    target.cancelRequestDialogTitle = res.getString(R.string.cancel_request);
    target.removeFromFriendsDialogTitle = res.getString(R.string.remove_from_friends);
    target.his = res.getString(R.string.his);
    target.her = res.getString(R.string.her);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbar_layout = null;
    target.menu = null;
    target.myProfileLayout = null;
    target.addNewPost = null;

    // Listeners are removed before the view references are dropped, so those views stop calling
    // into the fragment.
    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
    view7f0a005b.setOnClickListener(null);
    view7f0a005b = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a040e.setOnClickListener(null);
    view7f0a040e = null;
    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;

    // The base class's bindings are cleared last.
    super.unbind();
  }
}
