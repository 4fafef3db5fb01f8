/*
 * Shows club, company and user subscription rows, inflating its own row layout for regular items
 * and leaving other view types to the base adapter. After base binding, it attaches click handlers
 * that flip the row's button state at once and then report the item's uri to the listener, which
 * is expected to send the matching request.
 */
package ir.galvalin.subscription.base.club_company_user.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class BaseClubCompanyUserAdapter extends BaseSubscriptionAdapter
{
	private final IEventListener eventListener;

	public BaseClubCompanyUserAdapter(List<IBaseAdapterItem> items, int itemCount, BaseClubCompanyUserAdapter.IEventListener eventListener)
	{
		super(items, itemCount, eventListener);
		// Kept as the narrower listener type so subscribe and unsubscribe can be called without
		// casting.
		this.eventListener = eventListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// Only VIEW_ITEM rows use the club, company and user layout; other view types fall to the
		// base adapter.
		if(viewType == VIEW_ITEM)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_club_company_user, parent, false);
			return new BaseClubsCompanyUserSubscriptionsViewHolder(view);
		}
		else
		{
			return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	protected void bindView(@NonNull BaseSubscriptionAdapter.BaseSubscriptionsViewHolder holder, Media avatar, Drawable placeHolder, String name, String uri, int subscribers, String subscriptions)
	{
		super.bindView(holder, avatar, placeHolder, name, uri, subscribers, subscriptions);

		holder.getSubscribe().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The row shows the subscribed state before any request is made; with a null
				// listener only this visual change happens.
				holder.switchToSubscribedState();

				if(eventListener != null)
				{
					eventListener.subscribe(uri);
				}
			}
		});

		holder.getChangeSubscription().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This switches the row back to unsubscribed immediately, mirroring the subscribe
				// handler.
				holder.switchToUnsubscribedState();

				if(eventListener != null)
				{
					eventListener.unsubscribe(uri);
				}
			}
		});
	}

	/**
	 * Adds uri-based subscribe and unsubscribe callbacks to the base adapter's events.
	 */
	public interface IEventListener extends BaseSubscriptionAdapter.IEventListener
	{
		void subscribe(String itemUri);

		void unsubscribe(String itemUri);
	}

	/**
	 * Adds nothing to the base holder and is used only for VIEW_ITEM rows.
	 */
	public class BaseClubsCompanyUserSubscriptionsViewHolder extends BaseSubscriptionAdapter.BaseSubscriptionsViewHolder
	{
		public BaseClubsCompanyUserSubscriptionsViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
