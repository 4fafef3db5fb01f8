/*
 * Operations that a delegate and its presenter need on the adapter's items and views, keyed by
 * adapter position. BaseDelegatePresenter writes through updateItemNoNotify, while BaseMvpDelegate
 * reads through getPosition and getItem.
 */
package ir.galvalin.ui.custom.recyclerview.delegate;

import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public interface IAdapterContentAccessor<I extends IMvpDelegateItem, VH extends BaseViewHolder> {
	void addItem(I item);
	void addItem(int position, I item);
	void updateItem(int adapterPosition, I item);
	void updateItemNoNotify(int adapterPosition, I item);
	void deleteItem(int adapterPosition);
	I getItem(int adapterPosition);
	VH getView(int adapterPosition);
	int getPosition(int adapterPosition);
}
