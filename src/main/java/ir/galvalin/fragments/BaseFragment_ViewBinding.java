/*
 * Binds BaseFragment's optional error views and its five message strings from the fragment's root
 * view. unbind clears only the view fields and leaves the strings set.
 */
package ir.galvalin.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Optional lookups yield null when the layout lacks the id, which is why the fragment checks
    // these fields before use.
    target.dataLoadErrorLayout = Utils.findOptionalViewAsType(source, R.id.data_load_error_layout, "field 'dataLoadErrorLayout'", FrameLayout.class);
    target.dataLoadErrorText = Utils.findOptionalViewAsType(source, R.id.data_load_error_text, "field 'dataLoadErrorText'", TextView.class);
    // This is a plain findViewById, so any view type is accepted and an absent id also gives null.
    target.dataLoadErrorUpdate = source.findViewById(R.id.data_load_error_update);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.internetConnectionRequired = res.getString(R.string.internet_connection_required);
    target.unknownServerError = res.getString(R.string.unknown_server_error);
    target.complaintSent = res.getString(R.string.complaint_sent);
    target.noInternetConnection = res.getString(R.string.no_internet_connection);
    target.noServerConnection = res.getString(R.string.no_server_connection);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLoadErrorLayout = null;
    target.dataLoadErrorText = null;
    target.dataLoadErrorUpdate = null;
  }
}
