/*
 * Binds BaseMapFragment's views, click handlers and strings from the inflated layout in the
 * constructor, and undoes those bindings in unbind. Each clickable view is kept in a field so that
 * unbind can detach its listener. The superclass binding runs first in the constructor and last in
 * unbind, so the parent's fields are set before this class's and cleared after them.
 */
package ir.galvalin.map.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BaseMapFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * The fragment being bound; it is nulled in unbind so a second unbind can be detected.
   */
  private BaseMapFragment target;

  private View goToUserLocationView;
  private View thumbnailView;
  private View goToChatView;
  private View goToRouteView;

  @UiThread
  public BaseMapFragment_ViewBinding(final BaseMapFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a layout change fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.go_to_user_location, "field 'goToUserLocationFab' and method 'goToUserLocation'");
    target.goToUserLocationFab = Utils.castView(view, R.id.go_to_user_location, "field 'goToUserLocationFab'", FloatingActionButton.class);
    goToUserLocationView = view;
    // A debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUserLocation();
      }
    });
    target.mapItemWindow = Utils.findRequiredView(source, R.id.map_item_window, "field 'mapItemWindow'");
    view = Utils.findRequiredView(source, R.id.thumbnail, "field 'thumbnail' and method 'onThumbnailClick'");
    target.thumbnail = Utils.castView(view, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    thumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThumbnailClick();
      }
    });
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.geoStatusTextContainer = Utils.findRequiredView(source, R.id.geostatus_text_container, "field 'geoStatusTextContainer'");
    target.geostatusText = Utils.findRequiredViewAsType(source, R.id.geostatus_text, "field 'geostatusText'", TextView.class);
    // goToChatButton is used as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.go_to_chat, "field 'goToChatButton' and method 'goToChat'");
    target.goToChatButton = view;
    goToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChat();
      }
    });
    target.buttonsText = Utils.findRequiredViewAsType(source, R.id.buttons_text, "field 'buttonsText'", TextView.class);
    // go_to_route has no field on the fragment; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.go_to_route, "method 'goToRoute'");
    goToRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRoute();
      }
    });

    // The strings are resolved from the layout's context resources once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.chatAndRoute = res.getString(R.string.chat_and_route);
    target.routeOnMap = res.getString(R.string.route_on_map);
  }

  @Override
  public void unbind() {
    BaseMapFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goToUserLocationFab = null;
    target.mapItemWindow = null;
    target.thumbnail = null;
    target.statusIcon = null;
    target.name = null;
    target.address = null;
    target.geoStatusTextContainer = null;
    target.geostatusText = null;
    target.goToChatButton = null;
    target.buttonsText = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbind.
    goToUserLocationView.setOnClickListener(null);
    goToUserLocationView = null;
    thumbnailView.setOnClickListener(null);
    thumbnailView = null;
    goToChatView.setOnClickListener(null);
    goToChatView = null;
    goToRouteView.setOnClickListener(null);
    goToRouteView = null;

    // The parent's bindings are cleared last, mirroring the constructor order.
    super.unbind();
  }
}
