/*
 * Presenter contract for the general sale list, adding sort and filter actions and the request and
 * result codes that onHeaderChanged matches on.
 */
package ir.galvalin.bike.sale.presenters;

import android.content.Intent;

public interface ISaleBikesPresenter extends IBaseSaleBikesPresenter {
    int CHOOSE_FILTER_DIALOG_CODE = 302;
    int CHOOSE_SORT_DIALOG_CODE = 301;

    int FILTER_CHANGED = 2;

    void onChooseSortTypeClick();

    void onFilterClick();

    boolean onHeaderChanged(int requestCode, int resultCode, Intent data);
}
