/*
 * View holder for a spacer row whose single bound view is resized on each bind.
 */
package ir.galvalin.ui.custom.recyclerview.delegate.spacer;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public final class SpacerItemViewHolder extends BaseViewHolder {
	@BindView(R.id.view) View view;

	public SpacerItemViewHolder(View itemView) {
		super(itemView);
	}

	public void bind(ISpacerItem item) {
		// The params are changed in place and then set again, because setLayoutParams is what asks
		// the view to lay itself out at the new height.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height = item.height();
		view.setLayoutParams(layoutParams);
	}
}
