/*
 * Lists the calls that update the finishing-trip points screen. They draw on the map (points with
 * an optional selected id, free start and finish markers, track segments, camera bounds), open,
 * edit and close a point card, and fill, show or collapse the bottom-sheet list.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.points.view;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface IFinishingTripPointsView extends IBaseMVPView<Void> {
    void updateBottomSheet(List<IPointListAdapterItem> items);

    void showPoints(List<PointPlus> points, Long selectedPointId);

    void showFreePoints(LatLng start, LatLng finish, boolean isStartActive, boolean isFinishActive);

    void deletePoint();

    void showPointCard(ExtendedPointInfo pointInfo);

    void goEditPoint();

    void closeCard();

    /**
     * Each inner list holds the coordinates of one separate segment of the track.
     */
    void showTrackPath(List<List<LatLng>> segments);

    void setBottomSheetVisible(boolean visible);

    void collapseBottomSheet();

    void moveCameraOver(LatLngBounds latLngBounds);
}
