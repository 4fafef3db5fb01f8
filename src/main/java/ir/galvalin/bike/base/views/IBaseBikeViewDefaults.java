package ir.galvalin.bike.base.views;

import ir.galvalin.topics.views.TopicsAdapter;

// Default implementation of the topics adapter getter for IBaseBikeView.
public final class IBaseBikeViewDefaults {
	/**
	 * Returns the bike adapter, so one object serves as both the bike list and the topics list.
	 */
	public static TopicsAdapter defaultGetTopicsAdapter(IBaseBikeView view) {
		return view.getBikeAdapter();
	}
}
