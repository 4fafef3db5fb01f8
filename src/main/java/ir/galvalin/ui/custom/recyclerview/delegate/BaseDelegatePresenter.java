/*
 * Base presenter for one delegate's items, holding the content accessor and model it was built
 * with. On an item's first attach it swaps in a copy flagged as attached, and BaseMvpDelegate
 * reads that flag when deciding whether to attach again.
 */
package ir.galvalin.ui.custom.recyclerview.delegate;

import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.ui.mvp.presenter.BaseNonFrameworkPresenter;

public abstract class BaseDelegatePresenter<I extends IMvpDelegateItem, M, VH extends BaseViewHolder>
		extends BaseNonFrameworkPresenter
		implements IBaseDelegatePresenter<I> {
	protected final IAdapterContentAccessor<I, VH> contentAccessor;
	protected final M model;

	public BaseDelegatePresenter(IAdapterContentAccessor<I, VH> contentAccessor, M model) {
		super();
		this.contentAccessor = contentAccessor;
		this.model = model;
	}

	@Override
	public void onAttach(int position, I item) {
		// The copy replaces the item at that position, so the next bind of it sees the flag set
		// and posts no further attach; an item already flagged is left untouched.
		if (!item.wasAttachedToPresenter())
			((IAdapterContentAccessor) contentAccessor).updateItemNoNotify(position, item.withWasAttachedToPresenter(true));
	}
}
