/*
 * Bridges a Roads API PendingResult callback into an RxJava 2 SingleEmitter, passing the snapped
 * array to onSuccess and failures to tryOnError.
 */
package ir.galvalin.api.services;

import com.google.maps.PendingResult;
import com.google.maps.model.SnappedPoint;

import io.reactivex.SingleEmitter;

class SnapCallback implements PendingResult.Callback<SnappedPoint[]> {
    final SingleEmitter<SnappedPoint[]> emitter;

    SnapCallback(final SingleEmitter<SnappedPoint[]> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResult(final SnappedPoint[] result) {
        emitter.onSuccess(result);
    }

    @Override
    public void onFailure(final Throwable e) {
        // If the Single is already disposed, tryOnError drops the error instead of routing it to
        // RxJava's global error handler.
        emitter.tryOnError(e);
    }
}
