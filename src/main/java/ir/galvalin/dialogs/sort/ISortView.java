/*
 * Contract for a screen that offers sort choices, with the request code, result code and intent
 * extra keys that SortTypeDialog's reply uses.
 */
package ir.galvalin.dialogs.sort;

import java.util.List;

public interface ISortView {

    int CHOOSE_SORT_REQUEST_CODE = 1;
    int CHOOSE_SORT_RESULT_CODE = 11;

    /**
     * Keys under which SortTypeDialog puts the chosen type's server and client names into the
     * result intent.
     */
    String CHOOSE_SORT_MODEL_SERVER_NAME = "CHOOSE_SORT_MODEL_SERVER_NAME";
    String CHOOSE_SORT_MODEL_CLIENT_NAME = "CHOOSE_SORT_MODEL_CLIENT_NAME";

    SortType getDefaultSortType();

    String getSelectedSortClientName();

    List<SortType> initSortType();

    void showChoseSortTypeDialog();
}
