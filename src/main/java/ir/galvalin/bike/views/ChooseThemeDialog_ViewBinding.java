/*
 * Binds the dialog's title and list views from its layout and clears them on unbind. The title is
 * optional, so a layout without it leaves titleView null, while a missing or non-RecyclerView list
 * fails the bind.
 */
package ir.galvalin.bike.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChooseThemeDialog_ViewBinding implements Unbinder {
  private ChooseThemeDialog target;

  @UiThread
  public ChooseThemeDialog_ViewBinding(ChooseThemeDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseThemeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.titleView = null;
    target.list = null;
  }
}
