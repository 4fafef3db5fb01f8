/*
 * Row model for a search field, carrying the hint text plus the activity, Handler and searcher
 * that the row's view needs. It only stores and returns them, and SEARCH_ITEM tells the adapter
 * which layout to use.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import android.os.Handler;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.mvp.presenter.ISearcher;
import ir.galvalin.ui.mvp.view.BaseActivity;

public class SearchItem implements IBaseAdapterItem {
	private final BaseActivity activity;
	private final String hint;
	private final Handler handler;
	private final ISearcher searcher;

	public SearchItem(BaseActivity activity, String hint, Handler handler, ISearcher searcher) {
		this.activity = activity;
		this.hint = hint;
		this.handler = handler;
		this.searcher = searcher;
	}

	public BaseActivity getActivity() {
		return activity;
	}

	public String getHint() {
		return hint;
	}

	public Handler getHandler() {
		return handler;
	}

	public ISearcher getSearcher() {
		return searcher;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.SEARCH_ITEM;
	}
}
