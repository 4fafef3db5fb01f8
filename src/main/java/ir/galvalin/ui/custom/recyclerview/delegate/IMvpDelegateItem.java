/*
 * List item that records whether its presenter has seen it; withWasAttachedToPresenter returns a
 * rebuilt copy and does not change this one.
 */
package ir.galvalin.ui.custom.recyclerview.delegate;

public interface IMvpDelegateItem {
	default IMvpDelegateItem withWasAttachedToPresenter(boolean value) {
		return toBuilder().setWasAttachedToPresenter(value).build();
	}

	IMvpDelegateItemBuilder toBuilder();
	Boolean wasAttachedToPresenter();
}
