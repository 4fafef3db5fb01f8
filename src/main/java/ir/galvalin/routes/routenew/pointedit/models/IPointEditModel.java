/*
 * Declares the data calls the point editor needs: fetching points and media by id, uploading one
 * image file, and creating or updating a point. Each call returns a single RxJava result, and
 * updatePointInfo takes the same fields as putNewPoint plus the id of the point to change.
 */
package ir.galvalin.routes.routenew.pointedit.models;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.PointsResponse;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.List;

public interface IPointEditModel extends IBaseModel<Void> {

    Single<PointsResponse> getPointInfo(List<Long> list);

    Single<MediaResponse> uploadImage(String filePath);

    Single<MediaResponse> getImages(List<Long> list);

    Single<Point> putNewPoint(String title, String description, String address,
                              Integer type, List<String> images, Double lat, Double lng);

    Single<Point> updatePointInfo(Long pointId, String title, String description, String address,
                                  Integer type, List<String> images, Double lat, Double lng);

}
