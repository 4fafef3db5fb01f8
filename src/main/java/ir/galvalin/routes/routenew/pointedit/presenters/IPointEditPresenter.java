/*
 * Declares what the point edit screen asks of its presenter: loading a point and its images,
 * saving a new or changed point, and converting between typed addresses and map positions. It also
 * covers the photo flow. onPermissionGranted offers camera or gallery, onPickPhotoResult takes the
 * picked photo to the editor, and onEditPhotoResult uploads the outcome.
 */
package ir.galvalin.routes.routenew.pointedit.presenters;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.routes.routenew.mappointedit.views.PointEditMapFragment;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

import java.util.List;

public interface IPointEditPresenter extends IBasePresenter, IMediaPicker, YesNoDialog.IYesClickListener {

    void getPointInfo(Long pointId);

    void getImages(List<Long> list);

    void saveNewPoint(String title, String description, String address, Integer type,
                      List<String> images, Double lat, Double lng);

    void saveChangePoint(Long pointId, String title, String description, String address,
                         Integer type, List<String> images, Double lat, Double lng);

    void getNewPosition(PointEditMapFragment fragment);

    void getAddressFromString(Context context, String address);

    void getAddressStringFromLocation(Context context, LatLng latLng);

    void onPermissionGranted();

    /**
     * Returns true when the request code belongs to the photo picker, so the caller knows whether
     * to try other handlers.
     */
    boolean onPickPhotoResult(Integer request, Integer result, Intent data);

    boolean onEditPhotoResult(Integer request, Integer result, Intent data);
}
