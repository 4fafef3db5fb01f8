/*
 * Binds the users screen's toolbar, title, list and placeholder views into the fragment's fields
 * and routes back-button taps to onHomeButtonClick, on top of the base MVP binding. unbind nulls
 * those fields, detaches the back listener and then runs the base unbind. A second unbind throws,
 * because the target has already been cleared.
 */
package ir.galvalin.users.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class UsersFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private UsersFragment target;

  private View backView;

  @UiThread
  public UsersFragment_ViewBinding(final UsersFragment target, View source) {
    // The base MVP binding is built first, before this class binds its own views.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholderUsers = Utils.findRequiredViewAsType(source, R.id.place_holder_users, "field 'placeholderUsers'", TextView.class);
    View view;
    // The back view is bound only to a method and not to a field, so it is kept in backView for
    // unbind to clear.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersFragment target = this.target;
    // This guard makes unbind fail fast when it is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.list = null;
    target.placeholderUsers = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
