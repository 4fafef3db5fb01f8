/*
 * Backs the point editor with network calls. Reads go straight to PointService and MediaService.
 * An upload wraps the file and the stored access token as multipart parts. Create and update first
 * take the current route id from IRouteNewModel, then send the point fields under that route and
 * unwrap the first point of the reply.
 */
package ir.galvalin.routes.routenew.pointedit.models;

import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.PointsResponse;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.services.MediaService;
import ir.galvalin.api.services.PointService;
import ir.galvalin.app.Preferences;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PointEditModel implements IPointEditModel {

    private final PointService pointService;
    private final IRouteNewModel routeNewModel;
    private final MediaService mediaService;

    public PointEditModel(IRouteNewModel routeNewModel, MediaService mediaService, PointService pointService) {
        this.routeNewModel = routeNewModel;
        this.mediaService = mediaService;
        this.pointService = pointService;
    }

    @Override
    public Single<PointsResponse> getPointInfo(List<Long> list) {
        // The ids are sent as one list, and the next argument is a map built from the single name
        // points.description.
        return pointService.getCheckpointsInfo(list, null, null,
                Extends.create().add("points.description").buildMap());
    }

    @Override
    public Single<MediaResponse> uploadImage(String filePath) {
        File file = new File(filePath);
        // The file goes in a part named file1 under its own file name, and the access token
        // travels beside it as a separate text/plain part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file1", file.getName(), ModelUtils.createRequestBodyUploadImage(file));
        HashMap<String, RequestBody> descriptionMap = new HashMap<>();
        descriptionMap.put("access_token", RequestBody.create(MediaType.parse("text/plain"), Preferences.loadAccessToken()));
        return mediaService.uploadMedia(body, descriptionMap);
    }

    @Override
    public Single<MediaResponse> getImages(List<Long> mediaList) {
        return mediaService.getMediasInfo(mediaList, null, Collections.emptyMap());
    }

    @Override
    public Single<Point> putNewPoint(String title, String description, String address, Integer type, List<String> list, Double lat, Double lng) {
        // Only the first route id emitted is used. If the source completes before emitting one,
        // elementAtOrError makes the Single fail with NoSuchElementException.
        return routeNewModel.observeRouteId()
                .elementAtOrError(0)
                .flatMap(routeId -> pointService.putNewPoint(routeId, null, title, description, address, type, list, null, lat, lng, "object"))
                .map(pointResponse -> pointResponse.points().get(0));
    }

    @Override
    public Single<Point> updatePointInfo(Long pointId, String title, String description, String address, Integer type, List<String> list, Double lat, Double lng) {
        return routeNewModel.observeRouteId()
                .elementAtOrError(0)
                .flatMap(routeId -> pointService.putChangePoint(pointId, routeId, null, title, description, address, type, list.toString().replaceAll("\\[|\\]", ""), lat, lng, "object"))
                .map(pointResponse -> pointResponse.points().get(0));
    }
}
