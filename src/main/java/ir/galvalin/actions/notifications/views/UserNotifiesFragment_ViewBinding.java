/*
 * Looks up the fragment's three required views by id and stores them in its fields. unbind clears
 * those fields.
 */
package ir.galvalin.actions.notifications.views;

import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public class UserNotifiesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
	private UserNotifiesFragment target;
	
	public UserNotifiesFragment_ViewBinding(UserNotifiesFragment target, View source) {
		super(target, source);
		
		this.target = target;
		
		// A required lookup fails during binding if the layout lacks this id or the view has a
		// different type.
		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'",
				DefaultRecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field " +
				"'refresh'", BikeSwipeRefreshLayout.class);
		target.placeholder = Utils.findRequiredView(source, R.id.place_holder, "field " +
				"'placeholder'");
	}
	
	@Override
	public void unbind() {
		
		final UserNotifiesFragment target = this.target;
		// A second unbind throws, because the first call already cleared the stored target.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.list = null;
		target.refresh = null;
		target.placeholder = null;
		
		// This class's fields are cleared before the base binding is released.
		super.unbind();
	}
}
