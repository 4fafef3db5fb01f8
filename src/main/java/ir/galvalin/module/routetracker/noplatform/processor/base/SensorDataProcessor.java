package ir.galvalin.module.routetracker.noplatform.processor.base;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

/**
 * Base for processors that turn sensor events into R results. Results go out on a throttled stream
 * (only with a posting period) and on a stream that carries every result. Order of use is
 * onCreate, then events, then onDestroy.
 */
public abstract class SensorDataProcessor<R extends ISensorData> {

    /**
     * A period of 0 lets every result through the throttle, because the elapsed time is always >=
     * 0 while timestamps do not go backward.
     */
    protected static final long POST_EVERY_TIME = 0;

    private final Long postingPeriod;
    private Subject<R> timedOutput = null;
    /**
     * Every processor has this stream. It is serialized so that onNext calls from several threads
     * are delivered one at a time.
     */
    private Subject<R> immediateOutput = BehaviorSubject.<R>create().toSerialized();
    private CompletableSubject calibrationOutput = null;
    private Flowable<R> sharedTimedOutput = null;
    /**
     * LATEST keeps only the newest result for slow subscribers. share() lets all subscribers use
     * one upstream subscription.
     */
    private Flowable<R> sharedImmediateOutput =
            immediateOutput.toFlowable(BackpressureStrategy.LATEST).share();
    private SingleSubject<Integer> minAverageDelaySubject = null;

    private Long postedNanos = null;
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Without a period there is no timed stream, so getResultData returns an empty Flowable.
     */
    protected SensorDataProcessor() {
        postingPeriod = null;
    }

    protected SensorDataProcessor(long postingPeriod) {
        this.postingPeriod = postingPeriod;
        timedOutput = BehaviorSubject.<R>create().toSerialized();
        sharedTimedOutput = timedOutput.toFlowable(BackpressureStrategy.LATEST).share();
    }

    public void onCreate(IProcessorProvider provider) {
        //override to request dependencies from provider, or to wire layouts
    }

    /**
     * Final so that initWithSensorData always runs before processSensorEvent for each event.
     */
    public final boolean consumeSensorEvent(ISimpleConsumerSensorEvent event, float[] values) {
        initWithSensorData(event);
        return processSensorEvent(event, values);
    }

    /**
     * should be used internally to prepare instances of R if needed, for example by storing initial
     * timestamps.
     * note that initWithSensorData is guaranteed to run for each events before processSensorEvent.
     *
     * @param event base event that was just delivered
     */
    protected void initWithSensorData(ISimpleConsumerSensorEvent event) {

    }

    /**
     * process sensor event and maybe repost
     *
     * @param event parent event
     * @param values repost values
     * @return whether event is consumed, should prevent anybody else from using it
     */
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] values) {
        return false;
    }

    /**
     * should check if given sensor data type is provided by this processor, or any subscribers that
     * are subscribed to this <code>R</code> come from this processor, allowing chaining.
     *
     * @param dataType data type
     * @return whether this processor provides given data
     */
    public abstract boolean isProviding(Class<?> dataType);

    /**
     * get a single that emits minimum average delay. this can come from delay or Hz.
     * if no delay is available, this may emit a kind-of-close estimate overtime, and may be
     * incubating.
     * not implemented by default, calculate and override if needed.
     *
     * @return integer single of microseconds as delay
     */
    public Single<Integer> getMinAverageDelay() {
        // Throws unless the subclass called declareMinAverageDelayImplemented.
        if (minAverageDelaySubject == null)
            throw new RuntimeException("not implemented");

        return minAverageDelaySubject;
    }

    /**
     * Completes both streams so that subscribers finish. Nulling them makes later getters return
     * empty and later posts do nothing. Subscriptions made through subscribeUntilDestroy are
     * disposed last.
     */
    public final void onDestroy() {
        if (timedOutput != null) {
            timedOutput.onComplete();
            timedOutput = null;
            sharedTimedOutput = null;
        }
        if (immediateOutput != null) {
            immediateOutput.onComplete();
            immediateOutput = null;
            sharedImmediateOutput = null;
        }

        disposable.dispose();
    }

    public final Flowable<R> getResultData() {
        if (sharedTimedOutput == null)
            return Flowable.empty();
        return sharedTimedOutput;
    }

    public final Flowable<R> getImmediateResultData() {
        if (sharedImmediateOutput == null)
            return Flowable.empty();
        return sharedImmediateOutput;
    }

    public final Completable observeCalibration() {
        // Processors without calibration count as already calibrated, so a merged wait does not
        // block on them.
        return calibrationOutput == null ? Completable.complete() : calibrationOutput;
    }

    protected final void postIfNeeded(R result) {
        // The first result is always posted. Example: with a period of 20_000_000 and the last
        // post at 100_000_000, a result at 115_000_000 is skipped and one at 120_000_000 is posted
        // and becomes the new reference. postingPeriod is non-null here, because timedOutput is
        // only set by the period constructor.
        if (timedOutput != null && (postedNanos == null ||
                result.timestampNanos() - postedNanos >= postingPeriod)) {
            timedOutput.onNext(result);
            postedNanos = result.timestampNanos();
        }
        if (immediateOutput != null)
            immediateOutput.onNext(result);
    }

    /**
     * alternative form of postIfNeeded that will not act on the timestamp received
     *
     * @param result result
     */
    protected final void postThreadedUnsafe(R result) {
        // Posts the result of toUnmodifiableInstance to both streams. There is no throttle and
        // postedNanos is not updated.
        R immutable = (R) result.toUnmodifiableInstance();
        if (timedOutput != null) {
            timedOutput.onNext(immutable);
        }
        if (immediateOutput != null) {
            immediateOutput.onNext(immutable);
        }
    }

    /**
     * should be called when minimum average delay has changed, e.g., at the startup of the processor
     *
     * @param microseconds delay
     */
    protected final void postMinAverageDelay(int microseconds) {
        if (minAverageDelaySubject == null)
            throw new IllegalStateException("not implemented");

        // A SingleSubject keeps only the first value, so later calls have no effect.
        minAverageDelaySubject.onSuccess(microseconds);
    }

    /**
     * use this method to mark this processor as implements getMinAverageDelay
     */
    protected final void declareMinAverageDelayImplemented() {
        // Calling this again keeps the existing subject and any value already posted.
        if (minAverageDelaySubject != null)
            return;

        minAverageDelaySubject = SingleSubject.create();
    }

    /**
     * These subscriptions last until onDestroy disposes them.
     */
    protected final <T> void subscribeUntilDestroy(Flowable<T> observable, Consumer<? super T> onNext) {
        disposable.add(observable.subscribe(onNext));
    }

    protected final <T> void subscribeUntilDestroy(Single<T> single, Consumer<? super T> onNext) {
        disposable.add(single.subscribe(onNext));
    }

    protected final void subscribeUntilDestroy(Completable completable, Action action) {
        disposable.add(completable.subscribe(action));
    }

    /**
     * use this method to subscribe this processor to calibration
     */
    protected final void declareCalibrationImplemented() {
        if (calibrationOutput != null)
            return;

        // Completes at most once. Subscribers that arrive later see completion at once.
        calibrationOutput = CompletableSubject.create();
    }

    protected final void dispatchCalibrationComplete() {
        if (calibrationOutput == null)
            throw new IllegalStateException("not implemented");

        calibrationOutput.onComplete();
    }
}
