/*
 * Connects a ThemesViewHolder to its row. The constructor finds three theme layouts, three
 * dividers and the all-themes text view in source and assigns them to the holder. Debounced clicks
 * on all-themes are forwarded to onAllThemesClick. unbind clears the holder's seven view fields
 * and detaches the listener, and it throws if the bindings were already cleared.
 */
package ir.galvalin.bike.base.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeAttributeEntityAdapter$ThemesViewHolder_ViewBinding implements Unbinder {
  private BikeAttributeEntityAdapter.ThemesViewHolder target;

  /**
   * view1144 keeps the all-themes view so its listener can be removed in unbind.
   */
  private View view1144;

  public BikeAttributeEntityAdapter$ThemesViewHolder_ViewBinding(
      final BikeAttributeEntityAdapter.ThemesViewHolder target, View source) {
    this.target = target;

    View view;
    target.themeLayout1 = Utils.findRequiredViewAsType(source, R.id.theme1, "field 'themeLayout1'", LinearLayout.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.themeLayout2 = Utils.findRequiredViewAsType(source, R.id.theme2, "field 'themeLayout2'", LinearLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.themeLayout3 = Utils.findRequiredViewAsType(source, R.id.theme3, "field 'themeLayout3'", LinearLayout.class);
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    // all_themes is found once as a plain View for the listener, then castView checks that it is a
    // TextView before it is stored in allThemes.
    view = Utils.findRequiredView(source, R.id.all_themes, "field 'allThemes' and method 'onAllThemesClick'");
    target.allThemes = Utils.castView(view, R.id.all_themes, "field 'allThemes'", TextView.class);
    view1144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllThemesClick();
      }
    });
  }

  @Override
  public void unbind() {
    BikeAttributeEntityAdapter.ThemesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what turns a second unbind into an IllegalStateException.
    this.target = null;

    target.themeLayout1 = null;
    target.divider1 = null;
    target.themeLayout2 = null;
    target.divider2 = null;
    target.themeLayout3 = null;
    target.divider3 = null;
    target.allThemes = null;

    view1144.setOnClickListener(null);
    view1144 = null;
  }
}
