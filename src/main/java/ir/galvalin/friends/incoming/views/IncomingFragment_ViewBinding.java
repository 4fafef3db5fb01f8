/*
 * Binds IncomingFragment on top of the base MVP fragment binding. The list and the requests
 * placeholder are looked up by id and type, and the no-requests text is read from resources.
 * unbind nulls the two view fields, leaves the text, and then runs the base unbind.
 */
package ir.galvalin.friends.incoming.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class IncomingFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private IncomingFragment target;

  public IncomingFragment_ViewBinding(IncomingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholderRequests = Utils.findRequiredViewAsType(source, R.id.place_holder_requests, "field 'placeholderRequests'", TextView.class);

    Context context = source.getContext();
    target.noIncomingRequests = context.getResources().getString(R.string.no_incoming_requests);
  }

  @Override
  public void unbind() {
    IncomingFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.placeholderRequests = null;

    super.unbind();
  }
}
