/*
 * Events the filters screen reports to its presenter: back, clear and apply clicks, plus each
 * value the user sets, with length and duration given as MinMax ranges.
 */
package ir.galvalin.routes.mytracks.filters.presenter;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.utils.MinMax;

public interface IMyTracksFiltersPresenter extends IBasePresenter {

    void onBackButtonClick();

    void onStatusSet(RouteTrackStatus status);

    void onRoutedOnlySet(boolean routedOnly);

    void onLengthRangeSet(MinMax<Float> minMax);

    void onDurationRangeSet(MinMax<Float> minMax);

    void onClearButtonClick();

    void onApplyButtonClick();

}
