/*
 * Builder that IMvpDelegateItem uses to produce copies with a changed attached flag.
 */
package ir.galvalin.ui.custom.recyclerview.delegate;

public interface IMvpDelegateItemBuilder {
	IMvpDelegateItem build();
	IMvpDelegateItemBuilder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);
}
