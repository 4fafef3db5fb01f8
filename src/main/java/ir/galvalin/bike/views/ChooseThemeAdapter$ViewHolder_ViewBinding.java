/*
 * Fills a theme row holder's three view fields from its item view and clears them on unbind. The
 * constructor fails if any view is missing, or if either text field's view is not a TextView. A
 * second unbind throws.
 */
package ir.galvalin.bike.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChooseThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseThemeAdapter.ViewHolder target;

  @UiThread
  public ChooseThemeAdapter$ViewHolder_ViewBinding(ChooseThemeAdapter.ViewHolder target, View source) {
    this.target = target;

    // themeRoot only needs to be a View; the next two must be TextViews.
    target.themeRoot = Utils.findRequiredView(source, R.id.theme_root, "field 'themeRoot'");
    target.themeName = Utils.findRequiredViewAsType(source, R.id.theme_name, "field 'themeName'", TextView.class);
    target.topicsCount = Utils.findRequiredViewAsType(source, R.id.topics_count, "field 'topicsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseThemeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeRoot = null;
    target.themeName = null;
    target.topicsCount = null;
  }
}
