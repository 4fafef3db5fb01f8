/*
 * Shows clubs in a paged list: rows of the item view type are club rows, and every other view type
 * is left to the base adapter. A club row shows a thumbnail, the name, and a line joining the
 * region name with a pluralized member count; tapping it reports the club's URI to the listener.
 */
package ir.galvalin.clubs.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class ClubsAdapter extends DefaultRecyclerViewAdapter
{
	private final IEventListener eventListener;

	public ClubsAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener eventListener)
	{
		super(items, itemCount);
		this.eventListener = eventListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		switch (viewType)
		{
			case VIEW_ITEM:
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clubs, parent, false);
				return new ClubsViewHolder(v);
			default:
				return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The holder type, not the position, picks the branch, and a club row casts its item to
		// Club, so only Club items may sit at positions bound to club rows.
		if (holder instanceof ClubsViewHolder)
			((ClubsViewHolder) holder).bind((Club) getItems().get(position));
		else
			super.onBindViewHolder(holder, position);
	}

	public interface IEventListener
	{
		void onItemClick(String itemUri);
	}

	public class ClubsViewHolder extends BaseSpannableViewHolder
	{
		@BindView(R.id.root)
		protected View root;

		@BindView(R.id.thumbnail)
		protected ImageView thumbnail;

		@BindView(R.id.name)
		protected TextView name;

		@BindView(R.id.region_and_members)
		protected TextView regionMembersCount;

		@BindDrawable(R.drawable.profile_2)
		protected Drawable thumbnailPlaceholder;

		public ClubsViewHolder(View itemView)
		{
			super(itemView);
		}

		private void bind(Club club)
		{
			// A new listener is set on every bind so a recycled row reports the club it now shows;
			// eventListener must be non-null, as it is called without a check.
			root.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					eventListener.onItemClick(club.getUri());
				}
			});

			ImageUtils.loadImage(club.getMedia(), thumbnail, thumbnailPlaceholder, "s");
			name.setText(club.getName());

			// The member count is passed twice: once to pick the plural form and once to fill the
			// number into it.
			String membersString = Application.getContext().getResources().getQuantityString(R.plurals.pl_members_count,
					club.getCounters().getMember(),
					club.getCounters().getMember());

			// With a region name the line is the region and count joined by the comma format,
			// otherwise just the count; the region object itself must be present.
			if (!Utils.isNullOrEmpty(club.getRegion().getName()))
			{
				String regionMemberStringText = Application.getContext().getString(R.string.comma_divided_strings,
						club.getRegion().getName(),
						membersString);
				regionMembersCount.setText(regionMemberStringText);
			}
			else
				regionMembersCount.setText(membersString);
		}
	}
}
