/*
 * View contract for the types picker: a plain list view that also receives result taps through the
 * search adapter's listener, plus a close action.
 */
package ir.galvalin.feed.topics.filter.search.views;

import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface ITypesFilterActivity extends IBaseListView<Type, TypesResponse>, SearchFilterSearchAdapter.ItemClickListener<Type> {
    void close();
}
