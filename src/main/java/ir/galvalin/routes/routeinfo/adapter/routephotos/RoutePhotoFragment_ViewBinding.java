/*
 * Looks up the route_photo ImageView in a fragment's view, stores it in the fragment's routePhoto
 * field, and clears it again through the Butterknife Unbinder contract.
 */
package ir.galvalin.routes.routeinfo.adapter.routephotos;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class RoutePhotoFragment_ViewBinding implements Unbinder
{
	private RoutePhotoFragment target;

	public RoutePhotoFragment_ViewBinding(RoutePhotoFragment target, View source)
	{
		this.target = target;

		target.routePhoto = Utils.findRequiredViewAsType(source, R.id.route_photo, "field 'routePhoto'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		RoutePhotoFragment target = this.target;
		// A second unbind fails loudly instead of passing, because target is nulled by the first
		// call.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.routePhoto = null;
	}
}
