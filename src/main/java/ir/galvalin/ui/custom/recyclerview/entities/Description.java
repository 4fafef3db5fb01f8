/*
 * Text row that differs from Text only by reporting DESCRIPTION_ITEM, so the adapter lays it out
 * as a description.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class Description extends Text {
	public Description(String text) {
		super(text);
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.DESCRIPTION_ITEM;
	}
}
