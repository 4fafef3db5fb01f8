/*
 * Adapter delegate that shows any ISpacerItem as a blank row. It inflates a transparent layout and
 * lets SpacerItemViewHolder size it from the item's height.
 */
package ir.galvalin.ui.custom.recyclerview.delegate.spacer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;

import java.util.List;

public final class SpacerItemDelegate<SpacerItemType extends AdapterItemType, AdapterItemType>
		extends AbsListItemAdapterDelegate<SpacerItemType, AdapterItemType, SpacerItemViewHolder> {

	@Override
	protected boolean isForViewType(@NonNull AdapterItemType item, @NonNull List<AdapterItemType> items, int position) {
		// Matching uses instanceof on the interface, so any item implementing ISpacerItem is taken
		// here, and the cast in onBindViewHolder relies on this check.
		return item instanceof ISpacerItem;
	}

	@NonNull
	@Override
	protected SpacerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// attachToRoot is false because RecyclerView adds the row itself; the parent is still
		// passed so the layout's params are built for it.
		return new SpacerItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_transparent, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull SpacerItemType item, @NonNull SpacerItemViewHolder viewHolder, @NonNull List<Object> payloads) {
		viewHolder.bind((ISpacerItem) item);
	}
}
