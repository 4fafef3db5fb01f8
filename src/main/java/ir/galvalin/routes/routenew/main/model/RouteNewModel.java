/*
 * Keeps the state of a route being created: a draft of the form fields, the route id, and the
 * latest checkpoint stats, plus a stream that signals finished saves. createNewRoute asks the
 * service for a new route and stores its id. saveChanges waits for that id, sends the draft to
 * updateRoute, then emits on the saving stream. validateSaveRouteFields can only pass after
 * publishCheckpointStats has been called at least once.
 */
package ir.galvalin.routes.routenew.main.model;

import androidx.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.utils.Utils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class RouteNewModel implements IRouteNewModel {


  /**
   * The draft starts from the default fields and is only ever replaced as a whole through
   * updateSaveRouteFields, never changed in place.
   */
  private final AtomicReference<SaveRouteFields> saveRouteFields =
    new AtomicReference<>(SaveRouteFields.getDefault());


  /**
   * Serialized so onNext calls from different threads are delivered one at a time. A publish
   * subject replays nothing, so a save that completes before observeSaving is subscribed is lost.
   */
  private final Subject<Integer> savingEventSubject = PublishSubject
    .<Integer>create().toSerialized();

  @NonNull
  private final Observable<Integer> sharedSavingEvent = savingEventSubject;

  /**
   * A behavior subject keeps the latest id, so a subscriber arriving after createNewRoute still
   * gets the id at once.
   */
  private final Subject<Long> routeIdSubject = BehaviorSubject
    .<Long>create().toSerialized();

  @NonNull
  private final Observable<Long> routeIdEvent = routeIdSubject;

  @NonNull
  private final RoutesService routesService;

  /**
   * Read synchronously through getValue in validateSaveRouteFields, which returns null until the
   * first stats are published.
   */
  @NonNull
  private final BehaviorSubject<CheckpointStats> checkpointStatsSubject =
    BehaviorSubject.create();

  @NonNull
  private final Observable<CheckpointStats> checkpointStatsEvent = checkpointStatsSubject;


  public RouteNewModel(
    @NonNull final RoutesService routesService) {
    this.routesService = routesService;
  }

  @NonNull
  @Override
  public SaveRouteFields getSaveRouteFields() {
    return saveRouteFields.get();
  }

  @Override
  public void updateSaveRouteFields(@NonNull final Utils.Updater<SaveRouteFields.Builder>
                                      updater) {
    // The updater gets a builder copied from the current fields, and the built result becomes the
    // new draft.
    Utils.getAndUpdate(saveRouteFields,
      routeFields -> updater.apply(routeFields.toBuilder())
        .build());
  }


  @Override
  public Completable saveChanges() {
    // elementAtOrError(0) turns the id stream into a Single that takes the current id, or waits
    // for the next one if none is set yet. The draft fields are read only when the id arrives, and
    // each getSaveRouteFields call reads the reference again. A null or false privacy flag maps to
    // N.
    return observeRouteId()
      .elementAtOrError(0)
      .flatMap(routeId -> routesService
        .updateRoute(
          Objects.requireNonNull(routeId),
          getSaveRouteFields().name(),
          getSaveRouteFields().description(),
          getSaveRouteFields().roadTypeIds(),
          getSaveRouteFields().imagesIds(),
          null,
          null,
          getSaveRouteFields().serializedCoordinates(),
          Boolean.TRUE.equals(getSaveRouteFields().sPrivacy()) ? YesNo.Y : YesNo.N,
          YesNo.Y,
          getSaveRouteFields().ratingSurface(),
          getSaveRouteFields().ratingBeauty(),
          getSaveRouteFields().ratingDifficulty(),
          Extends.create()
            .buildMap()))
      .ignoreElement()
      .doOnComplete(() -> savingEventSubject.onNext(-1));
  }

  @NonNull
  @Override
  public Flowable<Integer> observeSaving() {
    // LATEST keeps only the newest event when the consumer falls behind.
    return sharedSavingEvent.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public boolean validateSaveRouteFields() {
    CheckpointStats checkpointStats = this.checkpointStatsSubject.getValue();
    if(checkpointStats == null) return false;
    // For example, a name of "A" with distance 5 and duration 0 fails. A null or empty name fails
    // whatever the stats are.
    return !Utils.isNullOrEmpty(getSaveRouteFields().name()) &&
      checkpointStats.distance() != 0 &&
      checkpointStats.duration() != 0;
  }



  @NonNull
  @Override
  public Single<Long> createNewRoute(final String name) {
    // Takes the id of the first route in the response. An empty list throws inside map, so the
    // Single errors and no id is stored.
    return routesService.createRoute(name)
      .map(response -> response.routes().get(0).routeId())
      .doOnSuccess(this::setRouteId);

  }

  @Override
  public void setRouteId(final long routeId) {
    routeIdSubject.onNext(routeId);
  }

  @NonNull
  @Override
  public Flowable<Long> observeRouteId() {
    return routeIdEvent
      .toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public void publishCheckpointStats(@NonNull final CheckpointStats
                                       checkpointStats) {
    this.checkpointStatsSubject.onNext(checkpointStats);
  }

  @NonNull
  @Override
  public Flowable<CheckpointStats> observeCheckpointStats() {
    return this.checkpointStatsEvent.toFlowable(BackpressureStrategy.LATEST);
  }

}
