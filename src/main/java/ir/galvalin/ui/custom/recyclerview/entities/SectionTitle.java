/*
 * Text row reported as SECTION_TITLE_ITEM, so the adapter shows its text as a section heading.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class SectionTitle extends Text {
	public SectionTitle(String text) {
		super(text);
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.SECTION_TITLE_ITEM;
	}
}
