/*
 * Binds the list, the placeholder text view and the no-requests string into OutcomingFragment,
 * after the base fragment binding has run. unbind clears the two view fields before the base
 * unbind runs.
 */
package ir.galvalin.friends.outcoming.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class OutcomingFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private OutcomingFragment target;

  public OutcomingFragment_ViewBinding(OutcomingFragment target, View source) {
    // The base binding runs first, so the fields it binds are already set.
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholderRequests = Utils.findRequiredViewAsType(source, R.id.place_holder_requests, "field 'placeholderRequests'", TextView.class);

    Context context = source.getContext();
    // The string is read once when binding and is not cleared on unbind.
    target.noOutcomingRequests = context.getResources().getString(R.string.no_outcoming_requests);
  }

  @Override public void unbind() {
    OutcomingFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.placeholderRequests = null;

    super.unbind();
  }
}
