/*
 * Static helpers that implementers call so that both adapter getters return the single adapter
 * from getAdapter().
 */
package ir.galvalin.bike.base.views;

import ir.galvalin.topics.views.TopicsAdapter;

// Default implementations of the adapter getters for IBikeAttributeEntityView.
public final class IBikeAttributeEntityViewDefaults {
	public static BaseBikeAdapter defaultGetBikeAdapter(IBikeAttributeEntityView view) {
		return view.getAdapter();
	}

	public static TopicsAdapter defaultGetTopicsAdapter(IBikeAttributeEntityView view) {
		// Returning the same object as defaultGetBikeAdapter keeps topic and bike operations on
		// one list.
		return view.getAdapter();
	}
}
