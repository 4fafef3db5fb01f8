/*
 * Turns an Android Lifecycle into an Observable of its states. The current state is emitted on
 * subscribe, and the lifecycle's current state is emitted again on each lifecycle callback; the
 * stream completes after destroy. Subscription happens on the main thread, and disposing removes
 * the observer there exactly once.
 */
package ir.galvalin.utils.reactivex.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RxLifecycle {
    private RxLifecycle() {}

    public static Observable<Lifecycle.State> observeLifecycle(final Lifecycle lifecycle)
    {
        return Observable.create((ObservableEmitter<Lifecycle.State> emitter) ->
        {
            final DefaultLifecycleObserver observer = new DefaultLifecycleObserver()
            {
                @Override
                public void onCreate(@NonNull final LifecycleOwner owner) { emitter.onNext(lifecycle.getCurrentState()); }

                @Override
                public void onStart(@NonNull final LifecycleOwner owner) { emitter.onNext(lifecycle.getCurrentState()); }

                @Override
                public void onResume(@NonNull final LifecycleOwner owner) { emitter.onNext(lifecycle.getCurrentState()); }

                @Override
                public void onPause(@NonNull final LifecycleOwner owner) { emitter.onNext(lifecycle.getCurrentState()); }

                @Override
                public void onStop(@NonNull final LifecycleOwner owner) { emitter.onNext(lifecycle.getCurrentState()); }

                // DESTROYED is the last state a lifecycle reaches, so the stream completes right
                // after emitting it.
                @Override
                public void onDestroy(@NonNull final LifecycleOwner owner) { emitter.onNext(lifecycle.getCurrentState()); emitter.onComplete(); }
            };

            // Emitting before addObserver gives the subscriber the state at once; addObserver then
            // replays callbacks up to the current state, so the same state can arrive several
            // times.
            emitter.onNext(lifecycle.getCurrentState());
            lifecycle.addObserver(observer);

            final AtomicBoolean isDisposed = new AtomicBoolean(false);

            emitter.setDisposable(new Disposable()
            {
                @Override
                public void dispose()
                {
                    // compareAndSet lets only the first dispose call schedule the removal; the
                    // removal is posted to the main thread because dispose may run on any thread.
                    if (isDisposed.compareAndSet(false, true))
                        AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer));
                }

                @Override
                public boolean isDisposed()
                {
                    return isDisposed.get();
                }
            });
        }).subscribeOn(AndroidSchedulers.mainThread()); // Subscribing on the main thread saves us from dealing with lifecycle from other threads.
    }

    /**
     * If you want to listen to process lifecycle
     */
    @NonNull
    public static Observable<Lifecycle.State> observeProcessLifecycle()
    {
        return observeLifecycle(ProcessLifecycleOwner.get().getLifecycle());
    }
}
