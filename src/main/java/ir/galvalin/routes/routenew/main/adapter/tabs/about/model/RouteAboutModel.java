/*
 * Adapts the new-route model for the about tab. Most methods forward straight to it, while route
 * details and images come from the routes and media services. Route info is fetched for the first
 * id the model's id stream emits, with extra fields requested through an Extends map. An image
 * upload sends the file as a multipart part together with the stored access token. Nothing is
 * cached here, and each call to the service-backed methods starts a new request.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.RoutesResponse;
import ir.galvalin.api.services.MediaService;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.app.Preferences;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RouteAboutModel implements IRouteAboutModel {
    /**
     * Holds the route state, validation and save logic that most methods here delegate to.
     */
    private final IRouteNewModel routeNewModel;
    private final RoutesService routesService;
    private final MediaService mediaService;

    public RouteAboutModel(IRouteNewModel routeNewModel, RoutesService routesService, MediaService mediaService) {
        this.routeNewModel = routeNewModel;

        this.routesService = routesService;
        this.mediaService = mediaService;
    }

    @Override
    public Flowable<Integer> observeSaving() {
        return routeNewModel.observeSaving();
    }

    @Override
    public Flowable<Long> observeRouteId() {
        return routeNewModel.observeRouteId();
    }

    @Override
    public Flowable<IRouteNewModel.CheckpointStats> observeCheckpointStats() {
        return routeNewModel.observeCheckpointStats();
    }

    @Override
    public Single<RoutesResponse> getRouteInfo() {
        // elementAtOrError(0) takes the first emitted id and turns the stream into a Single. If
        // the stream completes without an id, the Single fails with NoSuchElementException.
        return routeNewModel.observeRouteId()
                .elementAtOrError(0)
                .flatMap(id ->
                        routesService.getRoutesByIds(Collections.singletonList(id), Extends.create()
                                .add("routes.description")
                                .add("routes.distance")
                                .add("routes.media_ids")
                                .add("routes.user_id")
                                .add("users.pic_id")
                                .add("users.geo_id")
                                .buildMap()
                        ))
                ;
    }

    @Override
    public Single<ArrayList<Media>> uploadImage(String path) {
        File file = new File(path);
        // The multipart field is named file1 and carries the file's own name; ModelUtils builds
        // the body for an image upload.
        MultipartBody.Part file_to_upload = MultipartBody.Part.createFormData("file1", file.getName(),
                ModelUtils.createRequestBodyUploadImage(file));
        HashMap<String, RequestBody> data = new HashMap<String, RequestBody>();
        // The access token is sent as a plain-text multipart part beside the file, loaded from
        // Preferences on each upload.
        RequestBody access_token = RequestBody.create(MediaType.parse("text/plain"), Preferences.loadAccessToken());
        data.put("access_token", access_token);
        // Only the item list of the media response is passed on to the caller.
        return mediaService.uploadMedia(file_to_upload, data).map(MediaResponse::getItems);
    }


    @Override
    public Single<ArrayList<Media>> getImages(List<Long> mediaIds) {
        // Passes null and an empty map for the other parameters, so only the id list selects the
        // media.
        return mediaService.getMediasInfo(mediaIds, null, Collections.emptyMap()).map(MediaResponse::getItems);
    }


    @Override
    public IRouteNewModel.SaveRouteFields getSaveRouteFields() {
        return routeNewModel.getSaveRouteFields();
    }

    @Override
    public void updateSaveRouteFields(Utils.Updater<IRouteNewModel.SaveRouteFields.Builder> saveRouteFields) {
        routeNewModel.updateSaveRouteFields(saveRouteFields);
    }

    @Override
    public boolean validateSaveRouteFields() {
        return routeNewModel.validateSaveRouteFields();
    }

    @Override
    public Completable saveChanges() {
        return routeNewModel.saveChanges();
    }
}
