/*
 * Connects a RouteCheckpointsFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It wires the start and finish
 * floating buttons to the fragment's click handlers and loads one color and three strings from
 * resources. unbind clears the view fields and detaches the two listeners, and must run at most
 * once per binding. The superclass binds first in the constructor and clears last in unbind.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class RouteCheckpointsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Held so unbind can reach the fragment; it is set to null during unbind, which is how a second
   * call is detected.
   */
  private RouteCheckpointsFragment target;

  /**
   * Keeps the finish button view so its listener can be removed in unbind after the fragment field
   * has been cleared.
   */
  private View view7f0a01c9;

  /**
   * Same role for the start button view.
   */
  private View view7f0a01d2;

  public RouteCheckpointsFragment_ViewBinding(final RouteCheckpointsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.locationPointerGroup = Utils.findRequiredViewAsType(source, R.id.location_pointer_group, "field 'locationPointerGroup'", Group.class);
    target.pointerAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'pointerAddressView'", TextView.class);
    target.pointerView = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'pointerView'", ImageView.class);
    View view;
    // Fetched untyped first so the same reference can be cast into the fragment field, kept for
    // unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.fab_finish, "field 'fabFinish' and method 'onAddPointClick'");
    target.fabFinish = Utils.castView(view, R.id.fab_finish, "field 'fabFinish'", FloatingActionButton.class);
    view7f0a01c9 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so one tap
    // reaches onAddPointClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPointClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_start, "field 'fabStart' and method 'onAddStartPointClick'");
    target.fabStart = Utils.castView(view, R.id.fab_start, "field 'fabStart'", FloatingActionButton.class);
    view7f0a01d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddStartPointClick();
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", CoordinatorLayout.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvList'", RecyclerView.class);

    // Resources are resolved once, from the root view's context, so the fragment gets fixed
    // values; unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.rippleWhite = ContextCompat.getColor(context, R.color.ripple_white);
    target.route = res.getString(R.string.route);
    target.change = res.getString(R.string.change);
    target.delete = res.getString(R.string.delete);
  }

  @Override
  public void unbind() {
    RouteCheckpointsFragment target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationPointerGroup = null;
    target.pointerAddressView = null;
    target.pointerView = null;
    target.fabFinish = null;
    target.fabStart = null;
    target.layoutContent = null;
    target.layoutBottomSheet = null;
    target.rvList = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, which the
    // views would otherwise keep.
    view7f0a01c9.setOnClickListener(null);
    view7f0a01c9 = null;
    view7f0a01d2.setOnClickListener(null);
    view7f0a01d2 = null;

    // Parent bindings are cleared after this class's own fields.
    super.unbind();
  }
}
