/*
 * Binds a model, type or vendor row holder. The parent binding fills the shared row views first,
 * and then this row's placeholder drawable is loaded.
 */
package ir.galvalin.subscription.base.models_types_venders.views;

import android.view.View;

import androidx.core.content.ContextCompat;

import ir.galvalin.R;
import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter$BaseSubscriptionsViewHolder_ViewBinding;

public class BaseModelsTypesVendorsSubscriptionsAdapter$BaseModelsTypesVendorsSubscriptionsViewHolder_ViewBinding extends BaseSubscriptionAdapter$BaseSubscriptionsViewHolder_ViewBinding {
	public BaseModelsTypesVendorsSubscriptionsAdapter$BaseModelsTypesVendorsSubscriptionsViewHolder_ViewBinding(BaseModelsTypesVendorsSubscriptionsAdapter.BaseModelsTypesVendorsSubscriptionsViewHolder target,
                                                                                                                View source) {
		super(target, source);

		// The drawable is resolved from the item view's context each time a holder is bound. It is
		// later handed to the image loader while the thumbnail is missing.
		target.bikeThumbnailPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_bike_avatar);
	}
}
