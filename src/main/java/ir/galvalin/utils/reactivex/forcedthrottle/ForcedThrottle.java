package ir.galvalin.utils.reactivex.forcedthrottle;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Similar to {@link Flowable#throttleFirst(long, TimeUnit)} however this also forces sampling on a timer
 */
public final class ForcedThrottle
{
    private ForcedThrottle() { }

    /**
     * Delivers triggers on the Android main thread.
     */
    public static <R, T> Flowable<R> create(
            final Function<Long, ? extends Publisher<? extends R>> workerFactory,
            final Flowable<T> dataFlowable,
            final long delay, final TimeUnit timeUnit)
    {
        return create(workerFactory, dataFlowable, delay, timeUnit, AndroidSchedulers.mainThread());
    }

    public static <R, T> Flowable<R> create(
            final Function<Long, ? extends Publisher<? extends R>> workerFactory,
            final Flowable<T> dataFlowable,
            final long delay, final TimeUnit timeUnit,
            final Scheduler scheduler)
    {
        // Timer ticks pass through here as interval counts starting at 0. Data events become -1,
        // so the two sources can be told apart.
        final Subject<Long> trigger = PublishSubject.create();
        // Single-element arrays let the lambda below reassign these values.
        final long[] lastRun = { 0 };

        // The timer starts on subscribe and stops when the subscription ends. The PublishSubject drops ticks
        // that arrive before a subscriber exists.
        final Disposable[] timerDisposable = { Disposables.disposed() };

        return Flowable.merge(
                // Map data-flowable to -1L
                trigger.toFlowable(BackpressureStrategy.LATEST),
                dataFlowable.map(data -> -1L))
                .observeOn(scheduler)
                .doOnNext(trig -> {
                    // -1L means that it was data-flowable that triggered.
                    final long now = System.currentTimeMillis();
                    // A data event within delay of the previous event restarts the timer. The next
                    // forced tick then comes a full delay after this event instead of at the old
                    // schedule.
                    if (trig == -1L
                            && (now - lastRun[0]) < timeUnit.toMillis(delay) /* If on throttle wait is in effect */)
                    {
                        // Reset timer.
                        timerDisposable[0].dispose();
                        timerDisposable[0] = makeTimer(delay, timeUnit, scheduler, trigger, false /* Put on pause instantly */);
                    }

                    // Set it after the reset
                    lastRun[0] = now;
                })
                .concatMap(workerFactory::apply)
                .doOnSubscribe(s -> {
                    timerDisposable[0].dispose();
                    timerDisposable[0] = makeTimer(delay, timeUnit, scheduler, trigger, true /* Always run at least once */);
                })
                .doFinally(() -> timerDisposable[0].dispose());
    }

    @NonNull
    private static Disposable makeTimer(long delay, TimeUnit timeUnit, Scheduler scheduler, Subject<Long> trigger, boolean runAtStart)
    {
        // interval emits 0, 1, 2 and so on. The first tick waits 0 or delay, and later ticks come
        // every delay.
        return Flowable.interval(runAtStart ? 0L : delay, delay, timeUnit, scheduler)
                .subscribe(trigger::onNext);
    }
}
