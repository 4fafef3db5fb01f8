package ir.galvalin.notificationcount.repository;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.CountMessagesInDialogResponse;
import ir.galvalin.api.services.MessageService;
import ir.galvalin.api.services.UserService;
import ir.galvalin.app.Preferences;
import ir.galvalin.notificationcount.model.NotificationCount;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.reactivex.lifecycle.RxLifecycle;
import ir.galvalin.utils.reactivex.networkavailability.RxNetworkAvailable;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Process-wide singleton. init must run before getInstance, which otherwise throws
 * NullPointerException; later init calls are ignored.
 */
public final class NotificationCountRepository {

    private static NotificationCountRepository INSTANCE;

    private static final long COUNTS_UPDATE_INTERVAL_SEC = 1;

    private final UserService userService;
    private final MessageService messageService;
    private final BehaviorSubject<NotificationCount> notificationCountSubject = BehaviorSubject.create();
    private final Subject<Integer> updateSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private NotificationCountRepository(final UserService userService,
                                        final MessageService messageService, final Context context) {
        this.userService = userService;
        this.messageService = messageService;

        setupListeners(context);
    }

    public static void init(final UserService userService,
                            final MessageService messageService, final Context context) {
        if (INSTANCE == null) {
            INSTANCE = new NotificationCountRepository(userService, messageService, context);
        }
    }

    public static NotificationCountRepository getInstance() {
        return Objects.requireNonNull(INSTANCE);
    }

    private void setupListeners(final Context context) {
        // There are three triggers: the process becoming resumed (the transition only), the
        // network becoming available, and explicit requests. Bursts are throttled to one per
        // second. concatMapCompletable runs one update at a time, and LATEST keeps only the newest
        // pending request.
        disposables.add(Observable.merge(
                RxLifecycle.observeProcessLifecycle()
                        .map(state -> state.isAtLeast(Lifecycle.State.RESUMED))
                        .distinctUntilChanged()
                        .filter(Utils::id)
                        .map(b -> 0),
                RxNetworkAvailable.observeNetworkAvailability(context)
                        .filter(Utils::id)
                        .map(b -> 0),
                updateSubject
        )
                .throttleLatest(COUNTS_UPDATE_INTERVAL_SEC, TimeUnit.SECONDS, Schedulers.single())
                .toFlowable(BackpressureStrategy.LATEST)
                .concatMapCompletable(integer -> updateImpl().observeOn(Schedulers.single()).doOnError(e -> {
                    // A failed update is logged and requests another, which passes through the
                    // same throttle. onErrorComplete keeps the stream alive.
                    Timber.e(e);
                    dispatchUpdateRequest();
                }).onErrorComplete())
                .subscribe(Ignore::it, Timber::e));
    }


    /**
     * Only enqueues a request on the single scheduler; completing does not mean the counts were
     * fetched.
     */
    public Completable update() {
        return Completable.fromRunnable(NotificationCountRepository.this::dispatchUpdateRequest)
                .subscribeOn(Schedulers.single());
    }

    private void dispatchUpdateRequest() {
        updateSubject.onNext(0);
    }

    private Completable updateImpl() {

        // Outside the foreground or without an access token, nothing is fetched and the counts
        // stay as they were.
        if (Preferences.hasAccessToken() && !Utils.isApplicationNotInForeground()) {
            // Both requests run, and one failing does not cancel the other. Results are applied on
            // the single scheduler, each replacing only its own count in the latest value.
            return Completable.mergeDelayError(Arrays.asList(
                    userService.getCurrentUserNotifications(
                            ModelUtils.getNotificationActionList(),
                            ModelUtils.getNotificationPrefixList(),
                            YesNo.N,
                            Extends.defaults())
                            .map(BaseListResponse::getCount)
                            .observeOn(Schedulers.single())
                            .doOnSuccess(count -> {
                                notificationCountSubject.onNext(getCurrentCounts().toBuilder()
                                        .setUserNotificationCount(count).build());
                            })
                            .ignoreElement(),
                    messageService.getMessagesCount(Extends.defaults())
                            .map(CountMessagesInDialogResponse::getUnreadConversationsCount)
                            .observeOn(Schedulers.single())
                            .doOnSuccess(count -> notificationCountSubject.onNext(getCurrentCounts().toBuilder()
                                    .setUserNotReadConversationCount(count).build()))
                            .ignoreElement()
                    ));
        } else {
            return Completable.complete();
        }
    }

    /**
     * Before the first successful fetch, counts start from zero.
     */
    private NotificationCount getCurrentCounts() {
        if (notificationCountSubject.hasValue()) {
            return notificationCountSubject.getValue();
        } else {
            return NotificationCount.getDefault();
        }
    }

    /**
     * New subscribers get the latest value, or nothing until a fetch succeeds.
     */
    public Flowable<NotificationCount> observeNotificationCounts() {
        return notificationCountSubject.toFlowable(BackpressureStrategy.LATEST);
    }
}
