/*
 * Row model holding three counts for a counters row, each paired with a plurals value. Only the
 * first count can change after construction, through setFirstCount; the others are fixed.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class Counters implements IBaseAdapterItem {
	private final int secondPlurals;
	private final int thirdPlurals;
	private final int thirdCount;
	private int firstCount;
	private final int firstPlurals;
	private final int secondCount;

	/**
	 * Arguments come in count-then-plurals order for each of the three pairs, while the fields are
	 * declared in a different order.
	 */
	public Counters(int firstCount, int firstPlurals, int secondCount, int secondPlurals, int thirdCount, int thirdPlurals) {
		this.firstCount = firstCount;
		this.firstPlurals = firstPlurals;
		this.secondCount = secondCount;
		this.secondPlurals = secondPlurals;
		this.thirdCount = thirdCount;
		this.thirdPlurals = thirdPlurals;
	}

	public int getFirstCount() {
		return firstCount;
	}

	public int getSecondCount() {
		return secondCount;
	}

	public int getThirdCount() {
		return thirdCount;
	}

	public int getFirstPlurals() {
		return firstPlurals;
	}

	public int getSecondPlurals() {
		return secondPlurals;
	}

	public int getThirdPlurals() {
		return thirdPlurals;
	}

	public void setFirstCount(int firstCount) {
		this.firstCount = firstCount;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.COUNTERS_ITEM;
	}
}
