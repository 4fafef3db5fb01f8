/*
 * Binds the fragment's GPS warning, pager and tab views from the inflated layout. It wires a click
 * on the warning to onGpsWarningClick through a debouncing listener. unbind reverses this: it
 * clears the three view fields and the listener, then calls the parent unbind.
 */
package ir.galvalin.routes.startedroutetabs.container.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class StartedRouteTabsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
	private StartedRouteTabsFragment target;
	private View gpsWarningClickView;

	@UiThread
	public StartedRouteTabsFragment_ViewBinding(final StartedRouteTabsFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredView fails when the id is absent from the layout. The description names the
		// field and method for that failure message.
		view = Utils.findRequiredView(source, R.id.gps_warning, "field 'gpsWarning' and method 'onGpsWarningClick'");
		target.gpsWarning = view;
		// The clicked view is kept so that unbind can remove its listener.
		gpsWarningClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGpsWarningClick();
			}
		});
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
		target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StartedRouteTabsFragment target = this.target;
		// The target is nulled on the first call, so a second unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.gpsWarning = null;
		target.pager = null;
		target.tabs = null;

		gpsWarningClickView.setOnClickListener(null);
		gpsWarningClickView = null;

		super.unbind();
	}
}
