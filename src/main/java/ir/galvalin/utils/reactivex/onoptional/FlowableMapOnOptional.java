/*
 * Maps a stream of optionals to a stream of optionals through one or both of two handlers. A
 * function is applied to present values and its result is rewrapped with Optional.of, and a
 * callable supplies the whole result for empty ones. The factory chosen decides which handlers
 * exist, and a missing handler decides what happens to the optionals it would have covered.
 */
package ir.galvalin.utils.reactivex.onoptional;

import androidx.arch.core.util.Function;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import ir.galvalin.module.optional.Optional;

import java.util.Objects;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public final class FlowableMapOnOptional<T, R> implements FlowableTransformer<Optional<T>, Optional<R>> {
    private final Function<T, R> onPresent;
    private final Callable<Optional<R>> onNotPresent;

    private FlowableMapOnOptional(Function<T, R> onPresent,
                                  Callable<Optional<R>> onNotPresent) {
        this.onPresent = onPresent;
        this.onNotPresent = onNotPresent;
    }

    public static <T, R> FlowableMapOnOptional<T, R> create(Function<T, R> onPresent, Callable<Optional<R>> onNotPresent) {
        return new FlowableMapOnOptional<>(
                Objects.requireNonNull(onPresent),
                Objects.requireNonNull(onNotPresent));
    }

    /**
     * With only onPresent, empty optionals pass through unchanged as Optional.empty().
     */
    public static <T, R> FlowableMapOnOptional<T, R> create(Function<T, R> onPresent) {
        return new FlowableMapOnOptional<>(
                Objects.requireNonNull(onPresent),
                null);
    }

    /**
     * With only onNotPresent, any present optional reaches the IllegalStateException branch and
     * fails the stream.
     */
    public static <T, R> FlowableMapOnOptional<T, R> create(Callable<Optional<R>> onNotPresent) {
        return new FlowableMapOnOptional<>(
                null,
                Objects.requireNonNull(onNotPresent));
    }

    @Override
    public Publisher<Optional<R>> apply(Flowable<Optional<T>> upstream) {
        return upstream.map(optional -> {
            if (onPresent != null && optional.isPresent()) {
                return Optional.of(onPresent.apply(optional.get()));
            } else if (onNotPresent != null && !optional.isPresent()) {
                return onNotPresent.call();
            } else {
                // This branch is reached only when the matching handler is null: an empty optional
                // with no fallback becomes empty, and anything else throws.
                if (onNotPresent != null || optional.isPresent()) {
                    throw new IllegalStateException();
                } else {
                    return Optional.empty();
                }
            }
        });
    }
}
