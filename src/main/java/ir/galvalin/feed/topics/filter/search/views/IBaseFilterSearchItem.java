/*
 * Item shown in the search results. getName is the label, getIdAndName is the string kept in the
 * filter, and the checked flag controls the tick mark.
 */
package ir.galvalin.feed.topics.filter.search.views;

import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

public interface IBaseFilterSearchItem extends IBaseAdapterItem {

    String getIdAndName();

    String getName();

    boolean isChecked();

    void setChecked(boolean checked);
}
