/*
 * Binds the required toolbar and search_view into BaseSearchActivity after the parent binding has
 * run. Unbind nulls both fields before calling the parent unbind, and a second unbind throws
 * IllegalStateException.
 */
package ir.galvalin.ui.mvp.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseSearchActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private BaseSearchActivity target;

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
    // Uses the window's decor view as the source, so the ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
    super(target, source);
    this.target = target;

    // Required lookups throw if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;

    super.unbind();
  }
}
