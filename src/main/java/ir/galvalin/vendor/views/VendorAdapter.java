/*
 * Extends the shared attribute adapter with one vendor-specific header row showing logo, cover,
 * title and country. Rows of the avatar-and-cover view type get a MainInfoViewHolder built from a
 * vendor layout and are filled from a MainInfo item. Every other view type and holder goes to the
 * superclass.
 */
package ir.galvalin.vendor.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.ArrayList;

public class VendorAdapter extends BikeAttributeEntityAdapter
{
	public VendorAdapter(ArrayList<IBaseAdapterItem> customItems, int count, TopicsAdapter.IEventListener topicsEventListener, IBaseActivity.Mode mode, BaseBikeAdapter.IEventListener bikeEventListener, BikeAttributeEntityAdapter.IEventListener bikeAttributeEventListener)
	{
		super(customItems, count, topicsEventListener, mode, bikeEventListener, bikeAttributeEventListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// 61 is the view type of the vendor main info item
		if (viewType == AVATAR_AND_COVER_ITEM)
		{
			// Inflated with attachToRoot false, as RecyclerView attaches the holder's view itself.
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor_main_info, parent, false);
			return new MainInfoViewHolder(view);
		}

		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Relies on the item at a position bound to a MainInfoViewHolder being a MainInfo; any
		// other item type there would throw ClassCastException.
		if (holder instanceof MainInfoViewHolder) ((MainInfoViewHolder) holder).bind((MainInfo) getItems().get(position));
		else
			super.onBindViewHolder(holder, position);
	}

	protected class MainInfoViewHolder extends AvatarAndCoverViewHolder
	{
		@BindView(R.id.country)
		protected TextView country;

		public MainInfoViewHolder(View view)
		{
			super(view);
		}

		/**
		 * Shared fields go through Binder first, then the country that only the vendor layout
		 * adds.
		 */
		private void bind(MainInfo mainInfo)
		{
			Binder.bindAvatarAndCover(mainInfo, this);
			country.setText(mainInfo.country);
		}
	}

	/**
	 * Header item VendorFragment puts first in the list; country is private but the holder's bind
	 * reads it directly, since both are nested in VendorAdapter.
	 */
	public static class MainInfo extends AvatarAndCover
	{
		private final String country;

		public MainInfo(Media logo, Drawable logoPlaceholder, Media cover, Drawable coverPlaceholder, String title, String country)
		{
			super(logo, logoPlaceholder, cover, coverPlaceholder, title);
			this.country = country;
		}
	}
}
