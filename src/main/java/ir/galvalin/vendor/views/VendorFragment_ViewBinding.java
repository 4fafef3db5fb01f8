/*
 * Binds VendorFragment's toolbar view and loads its four text labels from resources at
 * construction, after the superclass binding handles the shared fields.
 */
package ir.galvalin.vendor.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.bike.base.views.BikeAttributeEntityFragment_ViewBinding;

public final class VendorFragment_ViewBinding extends BikeAttributeEntityFragment_ViewBinding
{
	private VendorFragment target;

	public VendorFragment_ViewBinding(VendorFragment target, View source)
	{
		super(target, source);

		this.target = target;

		target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");

		// Strings are read once here; unbind clears only the toolbar, so the labels keep their
		// values afterwards.
		Resources res = source.getContext().getResources();
		target.vendor = res.getString(R.string.vendor);
		target.vendorThemes = res.getString(R.string.vendor_themes);
		target.vendorModels = res.getString(R.string.vendor_models);
		target.history = res.getString(R.string.history);
	}

	@Override
	public void unbind()
	{
		VendorFragment target = this.target;
		// A second unbind throws because the target is cleared first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.toolbar = null;

		super.unbind();
	}
}
