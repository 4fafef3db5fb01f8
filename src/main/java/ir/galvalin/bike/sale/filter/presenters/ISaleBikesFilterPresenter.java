/*
 * Declares the sale filter presenter's actions. Click handlers ask the view to open a picker for
 * one criterion. Result handlers each return true when the request code belongs to them, so the
 * activity can try them one after another.
 */
package ir.galvalin.bike.sale.filter.presenters;

import android.content.Intent;

import ir.galvalin.filter.presenters.IBaseFilterPresenter;

public interface ISaleBikesFilterPresenter extends IBaseFilterPresenter {
    boolean onSelectVendorResult(int requestCode, int resultCode, Intent data);
    boolean onSelectModelResult(int requestCode, int resultCode, Intent data);
    boolean onSelectModificationResult(int requestCode, int resultCode, Intent data);
    boolean onRegionSelectResult(int requestCode, int resultCode, Intent data);
    boolean onPriceSelectResult(int requestCode, int resultCode, Intent data);

    void onVendorClick();
    void onModelClick();
    void onModificationClick();
    void onRegionClick();
    void onPriceClick();
}
