/*
 * Binds the start-route fragment to its layout. The constructor looks up each view field by id,
 * failing if a view is missing or of the wrong type. It sets debounced click listeners that call
 * the fragment's click methods and loads the bike drawable and the go-to-start string from
 * resources. unbind clears the fragment's view fields, detaches every listener, and throws
 * IllegalStateException if called a second time.
 */
package ir.galvalin.routes.startroute.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ir.galvalin.R;
import ir.galvalin.module.buttonwithtextatstart.ButtonWithTextAndIcon;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class StartRouteFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private StartRouteFragment target;

  /**
   * Each stored view holds a clickable view so unbind can remove its listener; the location button
   * is held only here, as the fragment has no field for it.
   */
  private View view2131362252;

  private View view2131362747;

  private View view2131361951;

  private View view2131362902;

  private View view2131362894;

  @UiThread
  public StartRouteFragment_ViewBinding(final StartRouteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvDistanceToStart = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_start, "field 'tvDistanceToStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.route_container, "field 'routeContainer' and method 'onRouteClick'");
    target.routeContainer = view;
    view2131362747 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap runs onRouteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRouteClick();
      }
    });
    target.routeSelection = Utils.findRequiredViewAsType(source, R.id.route_selection, "field 'routeSelection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bike_container, "field 'bikeContainer' and method 'onBikeClick'");
    target.bikeContainer = view;
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBikeClick();
      }
    });
    target.bikeSelection = Utils.findRequiredViewAsType(source, R.id.bike_selection, "field 'bikeSelection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.status_container, "field 'statusContainer' and method 'onStatusClick'");
    target.statusContainer = view;
    view2131362902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStatusClick();
      }
    });
    target.statusSelection = Utils.findRequiredViewAsType(source, R.id.status_selection, "field 'statusSelection'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_button, "field 'startButton' and method 'onStartClick'");
    // The start button view is looked up once, then cast for the field and kept uncast for
    // listener removal.
    target.startButton = Utils.castView(view, R.id.start_button, "field 'startButton'", ButtonWithTextAndIcon.class);
    view2131362894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_location, "method 'onLocationClick'");
    view2131362252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLocationClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources come from the source view's context, so they follow that context's configuration.
    target.bikeWhite = ContextCompat.getDrawable(context, R.drawable.ic_bike_white);
    target.goToRouteStartMessage = res.getString(R.string.go_to_start_route);
  }

  @Override
  public void unbind() {
    StartRouteFragment target = this.target;
    // A second unbind finds target null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvDistanceToStart = null;
    target.routeContainer = null;
    target.routeSelection = null;
    target.bikeContainer = null;
    target.bikeSelection = null;
    target.statusContainer = null;
    target.statusSelection = null;
    target.statusIcon = null;
    target.startButton = null;

    // Listeners are removed from the stored views so they no longer call into the fragment.
    view2131362747.setOnClickListener(null);
    view2131362747 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131362902.setOnClickListener(null);
    view2131362902 = null;
    view2131362894.setOnClickListener(null);
    view2131362894 = null;
    view2131362252.setOnClickListener(null);
    view2131362252 = null;

    super.unbind();
  }
}
