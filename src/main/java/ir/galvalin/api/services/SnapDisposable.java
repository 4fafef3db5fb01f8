/*
 * Lets disposing the snap Single cancel its PendingResult, tracking disposal in a flag handed in
 * by its creator.
 */
package ir.galvalin.api.services;

import com.google.maps.PendingResult;
import com.google.maps.model.SnappedPoint;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

class SnapDisposable implements Disposable {
    final AtomicBoolean isDisposed;
    final PendingResult<SnappedPoint[]> pendingResult;

    SnapDisposable(final AtomicBoolean isDisposed, final PendingResult<SnappedPoint[]> pendingResult) {
        this.isDisposed = isDisposed;
        this.pendingResult = pendingResult;
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first dispose call cancel the request; later calls do
        // nothing.
        if (isDisposed.compareAndSet(false, true)) {
            pendingResult.cancel();
        }
    }

    @Override
    public boolean isDisposed() {
        return isDisposed.get();
    }
}
