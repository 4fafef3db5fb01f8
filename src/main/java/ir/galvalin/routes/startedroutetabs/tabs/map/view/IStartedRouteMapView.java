/*
 * Declares what the started-route map screen must support: a user location marker, camera moves,
 * map object markers, a recorded track that can grow one point at a time, route status display, a
 * status dialog and moving on to the finish screen.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.view;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.tracking.entity.TrackSegment;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface IStartedRouteMapView extends IBaseMVPView<Void> {
    void showLocationMarker(LatLng latLng);

    void moveMapCamera(LatLng latLng, boolean animate);

    void showMapObjects(List<MapObject> mapObjects);

    void showTrack(List<TrackSegment> trackSegments);

    /**
     * Appends a live point to the most recently drawn track segment, so a new fix does not require
     * redrawing the whole track.
     */
    void addPointToLastSegment(LatLng latLng);

    void showStatus(RouteTrackStatus status);

    void showStatusDialog(RouteTrackStatus status);

    void navigateToFinishTrack();

    void showPermissionsDialog();
}
