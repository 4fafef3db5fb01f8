/*
 * Adapter delegate that links a view type to one presenter and forwards item events to it. Binding
 * an item not yet attached defers the presenter's onAttach until the holder has an adapter
 * position. relayToPresenter maps a clicked position through the content accessor and hands the
 * item to a callback. Every detach, failed recycle or recycle disposes the holder.
 */
package ir.galvalin.ui.custom.recyclerview.delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

import java.util.List;
import java.util.Set;

public abstract class BaseMvpDelegate<I extends T, T extends IMvpDelegateItem, VH extends BaseViewHolder,
		P extends IBaseDelegatePresenter<? super I>, M>
		extends AbsListItemAdapterDelegate<I, T, VH> {
	protected final IAdapterContentAccessor<I, VH> contentAccessor;
	protected final M model;
	protected final P presenter;

	/**
	 * createPresenter is called here before the subclass constructor has run, so it can use
	 * contentAccessor and model, set just above, but not subclass fields.
	 */
	@SuppressWarnings("unchecked")
	public BaseMvpDelegate(IAdapterContentAccessor<? extends IMvpDelegateItem, ? extends BaseViewHolder> contentAccessor, M model) {
		this.contentAccessor = (IAdapterContentAccessor<I, VH>)contentAccessor;
		this.model = model;
		this.presenter = createPresenter();
	}

	public BaseMvpDelegate(IAdapterContentAccessor<? extends IMvpDelegateItem, ? extends BaseViewHolder> contentAccessor, M model, P presenter) {
		this.contentAccessor = (IAdapterContentAccessor<I, VH>)contentAccessor;
		this.model = model;
		this.presenter = presenter;
	}

	protected abstract P createPresenter();

	@Override
	protected void onBindViewHolder(I item, VH viewHolder, List<Object> payloads) {
		// The posted block runs later on the view's message queue, outside this bind call, when
		// getAdapterPosition can report the holder's place. If the holder was removed meanwhile,
		// it gets NO_POSITION and nothing is attached.
		if (!item.wasAttachedToPresenter()) {
			viewHolder.itemView.post(() -> {
				int pos = viewHolder.getAdapterPosition();
				if (pos == RecyclerView.NO_POSITION) return;
				BaseMvpDelegate.this.presenter.onAttach(contentAccessor.getPosition(pos), item);
			});
		}
	}

	@Override
	protected final boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position) {
		return getItemClasses().contains(item.getClass());
	}

	protected abstract Set<Class<?>> getItemClasses();

	protected void relayToPresenter(int position, IPresenterCallback<I> callback) {
		// The adapter position is translated once, and that translated value is used both to fetch
		// the item and as the position passed to the callback.
		position = contentAccessor.getPosition(position);
		callback.call(position, contentAccessor.getItem(position));
	}

	public interface IPresenterCallback<I> {
		void call(int position, I item);
	}

	@Override
	protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		((VH)holder).dispose();
	}

	@Override
	protected boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
		((VH)holder).dispose();
		return super.onFailedToRecycleView(holder);
	}

	@Override
	protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		((VH)holder).dispose();
	}
}
