/*
 * View side of a filter screen, driven by the presenter: it exposes the filter and the save flag,
 * shows confirmation dialogs, and closes with or without a result.
 */
package ir.galvalin.filter.views;

import ir.galvalin.filter.IFilter;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IBaseFilterView<DataClass> extends IBaseMVPView<DataClass> {
    // intent extra references
    public static final String FILTER = "FILTER";
    public static final String SAVE_FILTERS = "SAVE_FILTERS";

    void updateFilters();

    void close();

    void closeWithResult();

    void showClearDialog();

    void showExitDialog();

    IFilter getFilter();

    boolean needSaveFilter();
}
