/*
 * Shows each filter choice as a checkable row and reports a tapped row to a listener. Rows are
 * bound from the shared list, so the check mark reflects whatever flag that list holds at bind
 * time; the adapter itself never changes the flag.
 */
package ir.galvalin.clubs.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CheckViewHolder;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<CheckViewHolder>
{
	private final List<FilterType> items;
	private final IEventListener eventListener;

	public FilterAdapter(List<FilterType> items, IEventListener eventListener)
	{
		this.items = items;
		this.eventListener = eventListener;
	}

	@Override
	public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checked_dialog, parent, false);

		return new CheckViewHolder(v);
	}

	@Override
	public void onBindViewHolder(CheckViewHolder holder, int position)
	{
		FilterType item = items.get(position);
		Binder.bindCheckItem(item.getName(), item.isChecked(), holder);
		// The lambda captures the item for this position; the listener is optional, and with a
		// null listener a tap does nothing.
		holder.getLayout().setOnClickListener(v ->
		{
			if (eventListener != null)
				eventListener.onItemClick(item);
		});

	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public interface IEventListener
	{
		void onItemClick(FilterType filterType);
	}
}
