/*
 * Fills BaseActivity's fields from a root view and its resources. Views come from the root view
 * and strings from the resources. unbind nulls only the view fields, and a second unbind throws.
 */
package ir.galvalin.ui.mvp.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

/** @noinspection unused*/
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The window's decor view serves as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no such id.
    target.dataLoadErrorLayout = Utils.findOptionalViewAsType(source, R.id.data_load_error_layout, "field 'dataLoadErrorLayout'", FrameLayout.class);
    target.dataLoadErrorText = Utils.findOptionalViewAsType(source, R.id.data_load_error_text, "field 'dataLoadErrorText'", TextView.class);
    target.dataLoadErrorUpdate = source.findViewById(R.id.data_load_error_update);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once, when binding happens, and are kept after unbind.
    target.complaintSent = res.getString(R.string.complaint_sent);
    target.internetConnectionRequired = res.getString(R.string.internet_connection_required);
    target.unknownServerError = res.getString(R.string.unknown_server_error);
    target.noInternetConnection = res.getString(R.string.no_internet_connection);
    target.noServerConnection = res.getString(R.string.no_server_connection);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLoadErrorLayout = null;
    target.dataLoadErrorText = null;
    target.dataLoadErrorUpdate = null;
  }
}
