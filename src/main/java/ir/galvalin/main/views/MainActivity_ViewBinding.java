/*
 * Binds MainActivity's fields: it looks up the container, its holder and the navigation bar in the
 * source view, then resolves the status bar color and four dimensions as pixel sizes. The
 * one-argument constructor uses the window's decor view as the source. unbind clears only the
 * three view fields and may run once, with the base class binding and unbinding its own fields.
 */
package ir.galvalin.main.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public final class MainActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequired lookups throw, naming the quoted field, when the view is missing or has another
    // type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FragmentContainerView.class);
    target.container_container = Utils.findRequiredView(source, R.id.container_container, "field 'container_container'");
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.statusBarBackground = ContextCompat.getColor(context, R.color.status_bar_background);
    // getDimensionPixelSize rounds to whole pixels, keeping non-zero sizes at least one pixel.
    target.bottomNavigationIconWidth = res.getDimensionPixelSize(R.dimen.bottom_navigation_icon_width);
    target.badgePadding = res.getDimensionPixelSize(R.dimen.badge_padding);
    target.badgeTextSize = res.getDimensionPixelSize(R.dimen.badge_text_size);
    target.badgeMarginTop = res.getDimensionPixelSize(R.dimen.badge_margin_top);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.container_container = null;
    target.bottomNavigation = null;

    super.unbind();
  }
}
