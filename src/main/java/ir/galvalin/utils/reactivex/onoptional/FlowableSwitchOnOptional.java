/*
 * Switches each incoming optional to a publisher: onPresent builds one from the contained value,
 * and onNotPresent supplies one for an empty optional. Because switchMap is used, a new optional
 * cancels the publisher chosen for the previous one, so only items from the latest publisher reach
 * downstream.
 */
package ir.galvalin.utils.reactivex.onoptional;

import androidx.arch.core.util.Function;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import ir.galvalin.module.optional.Optional;

import java.util.Objects;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public final class FlowableSwitchOnOptional<T, R> implements FlowableTransformer<Optional<T>, R> {
    private final Function<T, Publisher<? extends R>> onPresent;
    private final Callable<Publisher<? extends R>> onNotPresent;

    private FlowableSwitchOnOptional(Function<T, Publisher<? extends R>> onPresent,
                                     Callable<Publisher<? extends R>> onNotPresent) {
        this.onPresent = onPresent;
        this.onNotPresent = onNotPresent;
    }

    public static <T, R> FlowableSwitchOnOptional<T, R> create(Function<T, Publisher<? extends R>> onPresent, Callable<Publisher<? extends R>> onNotPresent) {
        return new FlowableSwitchOnOptional<>(
                Objects.requireNonNull(onPresent),
                Objects.requireNonNull(onNotPresent));
    }

    public static <T, R> FlowableSwitchOnOptional<T, R> create(Function<T, Publisher<? extends R>> onPresent) {
        return new FlowableSwitchOnOptional<>(
                Objects.requireNonNull(onPresent),
                null);
    }

    public static <T, R> FlowableSwitchOnOptional<T, R> create(Callable<Publisher<? extends R>> onNotPresent) {
        return new FlowableSwitchOnOptional<>(
                null,
                Objects.requireNonNull(onNotPresent));
    }

    @Override
    public Publisher<R> apply(Flowable<Optional<T>> upstream) {
        // There is no pass-through here: with only onPresent an empty optional throws, and with
        // only onNotPresent a present one throws, failing the stream either way.
        return upstream.switchMap(optional -> {
            if (onPresent != null && optional.isPresent()) {
                return onPresent.apply(optional.get());
            } else if (onNotPresent != null && !optional.isPresent()) {
                // The mapper may throw a checked exception from call, and it reaches downstream as
                // an onError.
                return onNotPresent.call();
            } else {
                throw new IllegalStateException();
            }
        });
    }
}
