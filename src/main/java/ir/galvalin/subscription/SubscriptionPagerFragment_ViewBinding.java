/*
 * Binds the fragment's toolbar, pager and tab strip from the inflated layout and wires the back
 * button to onHomeButtonClick, then clears all of it in unbind.
 */
package ir.galvalin.subscription;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class SubscriptionPagerFragment_ViewBinding extends BaseFragment_ViewBinding
{
	private SubscriptionPagerFragment target;

	private View backView;

	public SubscriptionPagerFragment_ViewBinding(SubscriptionPagerFragment target, View source)
	{
		super(target, source);

		this.target = target;

		// The find calls throw when the id is missing from the layout, naming the field or method
		// in the message.
		target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
		target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
		backView = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
		// The debouncing listener drops rapid repeat clicks, so one press triggers a single back
		// action.
		backView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onHomeButtonClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		SubscriptionPagerFragment target = this.target;
		// A second unbind throws instead of clearing the fragment's fields twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.toolbar = null;
		target.pager = null;
		target.tabs = null;

		// Removing the listener stops the button from holding a reference to the fragment after
		// unbinding.
		backView.setOnClickListener(null);
		backView = null;

		// The base bindings are cleared last, after this class's own fields.
		super.unbind();
	}
}
