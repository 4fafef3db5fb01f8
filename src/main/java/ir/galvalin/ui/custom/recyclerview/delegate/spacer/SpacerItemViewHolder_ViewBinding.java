/*
 * Binds SpacerItemViewHolder's view field to the view with id R.id.view, and clears it on unbind.
 */
package ir.galvalin.ui.custom.recyclerview.delegate.spacer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class SpacerItemViewHolder_ViewBinding implements Unbinder {
	private SpacerItemViewHolder target;

	@UiThread
	public SpacerItemViewHolder_ViewBinding(SpacerItemViewHolder target, View source) {
		this.target = target;

		// findRequiredView throws if the layout lacks that id, so a mismatched layout fails when
		// the holder is built.
		target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
	}

	@Override
	public void unbind() {
		SpacerItemViewHolder target = this.target;
		// Clearing target makes a second unbind fail instead of silently running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.view = null;
	}
}
