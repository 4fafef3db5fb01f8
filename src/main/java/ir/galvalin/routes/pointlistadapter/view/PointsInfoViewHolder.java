/*
 * Shared base for the point-list row holders that only passes the row view to BaseViewHolder.
 */
package ir.galvalin.routes.pointlistadapter.view;

import android.view.View;

import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public abstract class PointsInfoViewHolder extends BaseViewHolder {
    protected PointsInfoViewHolder(View itemView) {
        super(itemView);
    }
}
