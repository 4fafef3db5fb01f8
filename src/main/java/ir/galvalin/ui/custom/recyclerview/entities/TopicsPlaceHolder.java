/*
 * Text row reported as TOPICS_PLACE_HOLDER, so the adapter chooses the layout registered for that
 * type.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class TopicsPlaceHolder extends Text {
	public TopicsPlaceHolder(String text) {
		super(text);
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.TOPICS_PLACE_HOLDER;
	}
}
