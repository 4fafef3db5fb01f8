/*
 * Connects the fragment's search view and string fields to the layout and resources when bound,
 * and disconnects them on unbind.
 */
package ir.galvalin.bike.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeAttributeEntityFragment_ViewBinding extends BaseBikeFragment_ViewBinding {
	private BikeAttributeEntityFragment target;

	private View view7f0a03e3;

	public BikeAttributeEntityFragment_ViewBinding(final BikeAttributeEntityFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
		view7f0a03e3 = view;
		// Forwards taps to onSearchClick, filtering out rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSearchClick();
			}
		});

		Context context = source.getContext();
		Resources res = context.getResources();
		target.discusses = res.getString(R.string.discusses);
		target.saleBikes = res.getString(R.string.sale_bikes);
	}

	@Override
	public void unbind() {
		BikeAttributeEntityFragment target = this.target;
		// A second unbind fails fast instead of clearing references twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view7f0a03e3.setOnClickListener(null);
		view7f0a03e3 = null;

		// Clears this class's own references first, then lets the superclass release its bindings.
		super.unbind();
	}
}
