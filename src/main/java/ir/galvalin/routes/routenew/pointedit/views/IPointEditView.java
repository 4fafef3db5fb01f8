/*
 * Declares what the point edit screen offers its presenter: opening camera or gallery, showing
 * progress and point details, adding image links, moving the map, updating the address, and
 * handing back the saved point. The screen also serves as the map click and map ready listener, as
 * a gallery view, and as the position callback of the map editor.
 */
package ir.galvalin.routes.routenew.pointedit.views;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.routes.routenew.mappointedit.views.IPointEditMapView;
import ir.galvalin.ui.mvp.view.IBaseMVPView;
import ir.galvalin.widgets.gallery.IGalleryView;

import java.util.List;

public interface IPointEditView extends IBaseMVPView<Void>, GoogleMap.OnMapClickListener, OnMapReadyCallback, IGalleryView, IPointEditMapView.PositionCallback {

    void goToPhotoCamera();

    void goToPhotoGallery();

    void exitPointEdit();

    void showProgress();

    void hideProgress();

    void backOnRouteScreen(Boolean isChanged, Boolean isNew);

    void savePointId(Point point);

    void returnPointAndState(Point point, PointState state);

    void showPointInfo(Point point);

    void addImageLink(List<Media> list);

    void showImageSourceDialog(View.OnClickListener onCameraClick, View.OnClickListener onGalleryClick);

    void changeMapState(LatLng latLng);

    void updateAddress(String s);

    /**
     * Tells whoever receives a point what happened to it. The presenter passes Create after saving
     * a new point and Change after updating one.
     */
    enum PointState {
        Create, Change, Delete
    }

    /**
     * Receives a point with its state, the same pair the view gets through returnPointAndState.
     */
    interface PointEditCallback {
        void pointEdit(Point point, PointState state);
    }
}
