/*
 * Row model wrapping a list of adapter items and a count for a horizontal row, typed by its item
 * class and by the adapter class that getAdapter returns.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizontalItems<ItemClass extends IBaseAdapterItem, AdapterClass extends DefaultRecyclerViewAdapter> implements IBaseAdapterItem {
	protected final List<ItemClass> items;
	protected final int count;
	protected AdapterClass adapter;

	public HorizontalItems(List<ItemClass> items, int count) {
		this.items = items;
		this.count = count;
	}

	/**
	 * Copies into a new list typed as IBaseAdapterItem, so callers can add to or reorder the copy
	 * without touching items.
	 */
	protected List<IBaseAdapterItem> createBaseItems() {
		return new ArrayList<>(items);
	}

	public List<ItemClass> getItems() {
		return items;
	}

	public AdapterClass getAdapter() {
		return adapter;
	}

	public int getCount() {
		return count;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.HORIZONTAL_ITEMS;
	}
}
