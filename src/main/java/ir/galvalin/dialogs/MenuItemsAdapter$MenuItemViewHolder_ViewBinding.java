/*
 * Binds a menu row's title TextView and routes taps on it to the holder's onClick. Unbind clears
 * the field, removes the listener, and throws if called twice.
 */
package ir.galvalin.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class MenuItemsAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemsAdapter.MenuItemViewHolder target;

  private View titleClickView;

  public MenuItemsAdapter$MenuItemViewHolder_ViewBinding(MenuItemsAdapter.MenuItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the view is also kept in
    // titleClickView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuItemsAdapter.MenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
