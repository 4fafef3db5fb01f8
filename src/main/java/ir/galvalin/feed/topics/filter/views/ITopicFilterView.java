/*
 * Adds the calls that open the model, type and vendor search screens.
 */
package ir.galvalin.feed.topics.filter.views;

import ir.galvalin.filter.views.IBaseFilterView;

public interface ITopicFilterView extends IBaseFilterView<Object> {
    void showModelsFilterSearchActivity();

    void showTypesFilterSearchActivity();

    void showVendorsFilterSearchActivity();
}
