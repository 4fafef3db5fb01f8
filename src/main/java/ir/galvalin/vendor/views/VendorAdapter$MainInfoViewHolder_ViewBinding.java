/*
 * Attaches and releases the country TextView of VendorAdapter's main info holder; the superclass
 * binding handles the fields inherited from AvatarAndCoverViewHolder.
 */
package ir.galvalin.vendor.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder_ViewBinding;

public class VendorAdapter$MainInfoViewHolder_ViewBinding extends AvatarAndCoverViewHolder_ViewBinding
{
	private VendorAdapter.MainInfoViewHolder target;

	public VendorAdapter$MainInfoViewHolder_ViewBinding(VendorAdapter.MainInfoViewHolder target, View source)
	{
		super(target, source);
		this.target = target;

		// Fails at construction if the inflated layout has no view with this ID or it is not a
		// TextView.
		target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
	}

	@Override
	public void unbind()
	{
		final VendorAdapter.MainInfoViewHolder target = this.target;
		// Clearing the target before the fields makes a second unbind throw instead of running
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.country = null;

		super.unbind();
	}
}
