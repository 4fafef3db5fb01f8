/*
 * Declares what the route about tab needs from its model. It covers streams of save progress,
 * route id and checkpoint statistics, and one-shot loads of route info and images. It also covers
 * image upload and the read, update, validate and save steps for the pending route fields defined
 * on the new-route model.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.RoutesResponse;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public interface IRouteAboutModel extends IBaseModel<Void> {
    Flowable<Integer> observeSaving();
    Flowable<Long> observeRouteId();
    Flowable<IRouteNewModel.CheckpointStats> observeCheckpointStats();
    Single<RoutesResponse> getRouteInfo();
    Single<ArrayList<Media>> uploadImage(String path);
    Single<ArrayList<Media>> getImages(List<Long> mediaIds);
    IRouteNewModel.SaveRouteFields getSaveRouteFields();
    /**
     * The updater receives a field builder and returns a builder, as the presenter's lambdas do,
     * so one call can apply a setter.
     */
    void updateSaveRouteFields(Utils.Updater<IRouteNewModel.SaveRouteFields.Builder> saveRouteFields);
    boolean validateSaveRouteFields();
    Completable saveChanges();
}
