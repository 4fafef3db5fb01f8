/*
 * Coalesces writes per key so that a slow asynchronous operation runs at most once per delay
 * window for each key, writing the newest pending value. add records the value in a per-key
 * CacheValue and pushes it into that key's PublishSubject. The subscription set up by
 * setupTimedWriting throttles those values, runs the operation and completes the caller's
 * CompletableSubject. After the latest value is written, a cleanup timer of twice the delay
 * completes the stream and drops the entry unless another add arrives first. All map access runs
 * on Schedulers.single(), which keeps the plain HashMap on one thread.
 */
package ir.galvalin.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import com.google.auto.value.AutoValue;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.module.pair.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public final class Throttler<K, V> {
    /**
     * Holds one entry per key while its write stream is alive; updateCachedItem requires the entry
     * to exist.
     */
    private final Map<K, CacheValue<V>> cachedItems = new HashMap<>();
    private final Function<V, Completable> operation;
    private final long delayMillis;

    public Throttler(long delayMillis, Function<V, Completable> operation) {
        this.delayMillis = delayMillis;
        this.operation = operation;
    }

    @NonNull
    public Completable add(@NonNull K key, V data) {
        // The first add for a key creates its write stream and cache entry. Later adds reuse that
        // stream, cancel its cleanup timer and replace the stored value and return subject.
        return Single.<CompletableSubject>fromCallable(() -> {
            CacheValue<V> cachedItem = cachedItems.get(key);
            CompletableSubject returnSubject = CompletableSubject.create();
            if (cachedItem == null) {
                PublishSubject<Pair<V, CompletableSubject>> writeSubject = PublishSubject.create();
                Disposable timer = setupTimedWriting(key, writeSubject);
                cachedItem = CacheValue.<V>builder()
                        .setValue(data)
                        .setWriteSubject(writeSubject)
                        .setWriteDisposable(timer)
                        .setReturnSubject(returnSubject)
                        .build();

                cachedItems.put(key, cachedItem);
            } else {
                // Cancelled here on the same thread, so a due cleanup cannot end the stream first.
                cancelCleanupTimer(key);
                // Chains the previous caller's subject to this one, so when this value is written,
                // or fails, every earlier caller whose value was superseded completes or fails
                // with it.
                returnSubject.subscribe(cachedItem.returnSubject());
                updateCachedItem(key, (item) -> item.toBuilder()
                        .setValue(data)
                        .setReturnSubject(returnSubject)
                        .build());
            }

            // The stream observes on the same single thread, so its handling of this value runs
            // only after this callable has stored the entry and returned.
            cachedItem.writeSubject().onNext(Pair.create(data, returnSubject));

            return returnSubject;
        }).subscribeOn(Schedulers.single())
                .flatMapCompletable(Utils::id);

    }

    private Disposable setupTimedWriting(@NonNull K key, @NonNull Subject<Pair<V, CompletableSubject>> writeSubject) {
        // throttleLatest emits the first value at once, then at most one per delayMillis, keeping
        // only the newest and emitting a pending one when the stream completes;
        // concatMapCompletable runs the operations one at a time, in order.
        return writeSubject.observeOn(Schedulers.single())
                .doOnNext(pair -> cancelCleanupTimer(key))
                .throttleLatest(delayMillis, TimeUnit.MILLISECONDS, Schedulers.single(), true)
                .concatMapCompletable(pair -> operation.apply(pair.requireFirst())
                        .observeOn(Schedulers.single())
                        .doOnComplete(() -> updateCachedItem(key, cacheValue -> {
                            pair.requireSecond().onComplete();
                            // A cleanup timer starts only if no newer value was added while the
                            // operation ran; otherwise that newer value's own write will start it.
                            Disposable cleanupTimerDisposable = cacheValue.value().equals(pair.requireFirst())
                                    ? setupCleanupTimer(key)
                                    : null;
                            if (cacheValue.cleanupTimerDisposable() != null) {
                                Timber.e("cleanup timer for key %s is not null", key.toString());
                                cacheValue.cleanupTimerDisposable().dispose();
                            }
                            return cacheValue.toBuilder()
                                    .setCleanupTimerDisposable(cleanupTimerDisposable)
                                    .build();
                        }))
                        .doOnError(e -> {
                            // The failure goes to this value's subject and its chained
                            // predecessors, and onErrorComplete then keeps the write stream alive
                            // for later values.
                            Timber.e(e);
                            pair.requireSecond().onError(e);
                        })
                        .onErrorComplete())
                .subscribe(Ignore::it, Timber::e);
    }

    private Disposable setupCleanupTimer(@NonNull K key) {
        // With a delay of 100 ms the entry lives 200 ms after its last completed write; completing
        // writeSubject lets the throttled subscription finish, and the removal makes the next add
        // start a fresh stream.
        return Completable.timer(delayMillis * 2, TimeUnit.MILLISECONDS, Schedulers.single())
                .subscribe(() -> {
                    Objects.requireNonNull(cachedItems.get(key)).writeSubject().onComplete();
                    cachedItems.remove(key);
                }, Timber::e);
    }

    private void cancelCleanupTimer(@NonNull K key) {
        updateCachedItem(key, cacheValue -> {
            if (cacheValue.cleanupTimerDisposable() != null) {
                cacheValue.cleanupTimerDisposable().dispose();
            }
            return cacheValue.toBuilder()
                    .setCleanupTimerDisposable(null)
                    .build();
        });
    }

    private void updateCachedItem(@NonNull K key, @NonNull Utils.Updater<CacheValue<V>> updater) {
        // Entries are replaced rather than mutated because CacheValue is an immutable AutoValue.
        CacheValue<V> v = Objects.requireNonNull(cachedItems.get(key));
        cachedItems.put(key, updater.apply(v));
    }

    @NonNull
    public Completable flush() {
        // Deferred so that the subjects are read at subscription time on the single thread; the
        // result completes once every key's latest pending write has finished, errors if one
        // fails, and completes at once when there are no entries.
        return Completable.defer(() -> Completable.merge(IteratorUtils.asIterable(IteratorUtils.transformedIterator(cachedItems.values().iterator(),
                CacheValue::returnSubject))))
                .subscribeOn(Schedulers.single());
    }

    /**
     * Immutable per-key state: the write stream and its subscription, the latest value and caller
     * subject, and the pending cleanup timer, which is null when none is scheduled.
     */
    @AutoValue
    @SuppressWarnings("NullableProblems")
    abstract static class CacheValue<V> {
        @NonNull
        abstract Subject<Pair<V, CompletableSubject>> writeSubject();

        @NonNull
        abstract CompletableSubject returnSubject();

        @NonNull
        abstract V value();

        @NonNull
        abstract Disposable writeDisposable();

        @Nullable
        abstract Disposable cleanupTimerDisposable();

        @NonNull
        abstract Builder<V> toBuilder();

        @NonNull
        static <V> Builder<V> builder() {
            return new AutoValue_Throttler_CacheValue.Builder<>();
        }


        @AutoValue.Builder
        @SuppressWarnings("NullableProblems")
        abstract static class Builder<V> {
            @NonNull
            abstract Builder<V> setWriteSubject(@NonNull Subject<Pair<V, CompletableSubject>> value);

            @NonNull
            abstract Builder<V> setReturnSubject(@NonNull CompletableSubject value);

            @NonNull
            abstract Builder<V> setValue(@NonNull V value);

            @NonNull
            abstract Builder<V> setWriteDisposable(@NonNull Disposable value);

            @NonNull
            abstract Builder<V> setCleanupTimerDisposable(@Nullable Disposable value);

            @NonNull
            abstract CacheValue<V> build();
        }
    }
}
