/*
 * Keeps the FCM token registered with the server and publishes whether pushes are enabled. One rx
 * pipeline, started in the constructor, merges a first-run reset, each move of the app process
 * into STARTED, and explicit enable, disable or resync requests. Each event becomes an
 * UpdateRequest on an io thread by fetching the Firebase token. It is then applied on the main
 * thread by storing the token and calling the matching server endpoint. init must run before
 * getInstance.
 */
package ir.galvalin.push.serverpush;

import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.R;
import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.services.PushService;
import ir.galvalin.app.Preferences;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.reactivex.lifecycle.RxLifecycle;

import java.io.IOException;
import java.util.Objects;

import timber.log.Timber;

/**
 * Repository which handles state of the system's push-notification subscription state.
 * It relies on server API to update the subscription state.
 *
 * Besides explicit requests, the token is re-synced each time the app process goes to the
 * STARTED state.
 */
public final class PushRepository {

  private static PushRepository INSTANCE;

  /** Conditional update request for FCM-token. */
  abstract static class UpdateRequest {
    abstract String tokenToWrite();

    abstract boolean isChangingToken();

    abstract boolean isSkipping();

    static Builder builder() {
      return new AutoValue_PushRepository_UpdateRequest.Builder();
    }

    abstract static class Builder {
      abstract Builder setTokenToWrite(String tokenToWrite);

      abstract Builder setIsChangingToken(boolean isChangingToken);

      abstract Builder setIsSkipping(boolean isSkipping);

      abstract UpdateRequest build();
    }
  }

  private final PushService pushService;

  /**
   * Replays the last enabled state to new subscribers; it first receives a value when
   * dispatchToken runs.
   */
  private final Subject<Boolean> pushEnabledSubject = BehaviorSubject.create();

  /**
   * A present true or false enables or disables pushes; an empty value resyncs the current token.
   */
  private final Subject<Optional<Boolean>> pushUpdateRequestSubject = PublishSubject.create();

  private final Disposable disposable;

  private PushRepository(PushService pushService, Resources resources) {
    this.pushService = pushService;
    this.disposable = setupPushState(resources);
  }

  /**
   * Later calls are ignored, so the service and resources from the first call stay in use.
   */
  public static void init(PushService pushService, Resources resources) {
    if (INSTANCE == null) {
      INSTANCE = new PushRepository(pushService, resources);
    }
  }

  /**
   * Throws NullPointerException until init has run.
   */
  public static PushRepository getInstance() {
    return Objects.requireNonNull(INSTANCE);
  }

  private Disposable setupPushState(Resources resources) {
    /* on the very first app start, clear the stored tokens and request enabling pushes */
    Optional<Boolean> forceResetState;
    // Until completeFcmInitialization runs after a successful sync, each construction clears both
    // tokens and seeds an enable request, so a failed first sync repeats as a first start in the
    // next process.
    if (!Preferences.isFcmInitialized()) {
      Preferences.saveFCMToken(null);
      Preferences.saveSentFCMToken(null);
      forceResetState = Optional.of(true);
    } else {
      forceResetState = Optional.empty();
    }

    // Events are dropped while no access token exists. A failed build is logged and skipped so the
    // stream survives, and skipping requests are discarded. The remaining requests are applied one
    // at a time on the main thread, where any failure is logged and swallowed.
    return observeAllSources(forceResetState)
        .observeOn(Schedulers.io())
        .filter(unused -> Preferences.hasAccessToken())
        .concatMap(
            value ->
                Flowable.fromCallable(() -> buildUpdateRequest(resources, value))
                    .doOnError(Timber::e)
                    .onErrorResumeNext(Flowable.<UpdateRequest>empty()))
        .filter(request -> !request.isSkipping())
        .observeOn(AndroidSchedulers.mainThread())
        .concatMapCompletable(
            request -> actOnUpdateRequest(request).doOnError(Timber::e).onErrorComplete())
        .subscribe(Ignore::it, Timber::e);
  }

  private Flowable<Optional<Boolean>> observeAllSources(Optional<Boolean> forceResetState) {
    // Only explicit requests are deduplicated, against the previous one: setPushEnabled(true)
    // twice passes once, while true, then a resync, then true passes all three.
    return Observable.merge(
            Observable.just(forceResetState), // initial state
            observeProcessTransitionsIntoStartedState(), // perform sync on app open
            pushUpdateRequestSubject // propagate explicit actions
                // only respond to actual changes of the values; plain resyncs always pass
                .distinctUntilChanged((a, b) -> a.isPresent() && a.equals(b))
            )
        .toFlowable(BackpressureStrategy.LATEST);
  }

  /**
   * Pairs each state with the one before it, starting from (false, false). CREATED then STARTED
   * gives (false, true) and one resync; STARTED then RESUMED gives (true, true) and none.
   */
  private Observable<Optional<Boolean>> observeProcessTransitionsIntoStartedState() {
    return RxLifecycle.observeProcessLifecycle()
        .map(state -> state.isAtLeast(Lifecycle.State.STARTED))
        .scan(Pair.create(false, false), (pair, value) -> Pair.create(pair.second(), value))
        .map(pair -> pair.equals(Pair.create(false, true)))
        .filter(Utils::id)
        .map(unused -> Optional.empty());
  }

  private UpdateRequest buildUpdateRequest(Resources resources, Optional<Boolean> pushEnableFlag)
      throws IOException {
    // Only an explicit false disables; then no token is fetched and null is written.
    boolean isDisabling = pushEnableFlag.isPresent() && !pushEnableFlag.get();

    String tokenToWrite = null;
    if (!isDisabling) {
      // This is a blocking call; an IOException propagates to the pipeline, which logs it and
      // drops this event.
      tokenToWrite =
              FirebaseInstanceId.getInstance()
          .getToken(resources.getString(R.string.firebase_sender_id), "FCM");
      if (tokenToWrite == null) {
        Timber.e("FCM token is null");
      }
    }

    String currentToken = Preferences.loadFCMToken();

    // A token change is set for every explicit flag, or on a resync when the stored token differs
    // from the fetched one (stored a, fetched b). With no stored token, a resync leaves storage
    // unchanged. A request that is not disabling and has no token is skipped.
    UpdateRequest.Builder updateRequestBuilder =
        UpdateRequest.builder()
            .setTokenToWrite(tokenToWrite)
            .setIsChangingToken(
                pushEnableFlag.isPresent()
                    || (currentToken != null && !currentToken.equals(tokenToWrite)))
            .setIsSkipping(!isDisabling && tokenToWrite == null);
    return updateRequestBuilder.build();
  }

  /**
   * Treats null as empty and picks the server call from how the stored token differs from the last
   * one sent. The sent token and enabled state are updated only after the call succeeds, so a
   * failure leaves the difference for the next event.
   */
  private Completable dispatchToken() {
    String localToken = StringUtils.emptyStringIfNull(Preferences.loadFCMToken());
    String sentToken = StringUtils.emptyStringIfNull(Preferences.loadSentFCMToken());
    // Already in sync: no request is made; the enabled state is republished from whether a token
    // exists.
    if (Objects.equals(localToken, sentToken)) {
      pushEnabledSubject.onNext(!localToken.isEmpty());
      return Completable.complete();
    }

    // The token was removed locally, so the previously sent token is unregistered.
    if (localToken.isEmpty()) {
      return pushService
          .unsubscribeFromPushes(null, sentToken, Extends.<EmptyResponse>defaults())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMapCompletable(
              unused ->
                  Completable.fromRunnable(
                      () -> {
                        Preferences.saveSentFCMToken(null);
                        pushEnabledSubject.onNext(false);
                      }));
    }
    if (sentToken.isEmpty()) {
      return pushService
          .subscribeToPushes(null, localToken, Extends.<EmptyResponse>defaults())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMapCompletable(
              unused ->
                  Completable.fromRunnable(
                      () -> {
                        Preferences.saveSentFCMToken(localToken);
                        pushEnabledSubject.onNext(true);
                      }));
    }

    // Both tokens are present but differ, so the server replaces the old token with the new one.
    return pushService
        .changePushSettings(null, sentToken, localToken, Extends.<EmptyResponse>defaults())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMapCompletable(
            unused ->
                Completable.fromRunnable(
                    () -> {
                      Preferences.saveSentFCMToken(localToken);
                      pushEnabledSubject.onNext(true);
                    }));
  }

  /** Stores the new FCM token if needed and syncs it with the server. */
  private Completable actOnUpdateRequest(UpdateRequest updateRequest) {
    // A request that changes nothing leaves the stored token alone, so dispatch only resends any
    // pending difference.
    if (updateRequest.isChangingToken()) {
      Preferences.saveFCMToken(updateRequest.tokenToWrite());
    }
    // Initialization is marked complete only after dispatch succeeds.
    return dispatchToken()
        .andThen(Completable.fromRunnable(Preferences::completeFcmInitialization));
  }

  public Flowable<Boolean> observePushEnabled() {
    return pushEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged();
  }

  public Completable setPushEnabled(boolean pushEnable) {
    // Nothing is queued until the caller subscribes; it completes once the request is queued, not
    // when the server sync finishes.
    return Completable.fromRunnable(() -> pushUpdateRequestSubject.onNext(Optional.of(pushEnable)))
        .subscribeOn(AndroidSchedulers.mainThread());
  }

  public Completable updateToken() {
    return Completable.fromRunnable(() -> pushUpdateRequestSubject.onNext(Optional.empty()))
        .subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Clears the persisted token values and makes Firebase forget the instance id.
   */
  public Completable clearPushData() {
    // Runs on an io thread; an exception from deleteInstanceId fails the Completable after both
    // tokens are already cleared. Neither the server nor pushEnabledSubject is notified.
    return Completable.fromAction(
            () -> {
              Preferences.saveFCMToken(null);
              Preferences.saveSentFCMToken(null);
              FirebaseInstanceId.getInstance().deleteInstanceId();
            })
        .subscribeOn(Schedulers.io());
  }
}
