/*
 * Assigns AddressSearchActivity's annotated fields, click handler and resource values from a root
 * view, and undoes those assignments in unbind. The one-argument constructor uses the window's
 * decor view as that root. A required id that is missing, or that has the wrong type, makes Utils
 * throw during construction. unbind clears the target first, so a second call throws
 * IllegalStateException. The my-location view is kept so that its listener can be removed later.
 */
package ir.galvalin.routes.routenew.search.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;

public class AddressSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressSearchActivity target;

  private View myLocationView;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // The decor view covers the whole window, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.list, "field 'searchList'", DefaultRecyclerView.class);
    View view;
    // The description string names the target method in the exception Utils throws when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.cl_my_location, "method 'onMyLocationClick'");
    myLocationView = view;
    // Wraps the click in a debouncing listener before it calls onMyLocationClick, which finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyLocationClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to a whole number of pixels.
    target.paddingHalf = res.getDimensionPixelSize(R.dimen.padding_half);
    target.searchHint = res.getString(R.string.search);
  }

  @Override
  public void unbind() {
    AddressSearchActivity target = this.target;
    // Because target is set to null below, a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.searchList = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    myLocationView.setOnClickListener(null);
    myLocationView = null;

    super.unbind();
  }
}
