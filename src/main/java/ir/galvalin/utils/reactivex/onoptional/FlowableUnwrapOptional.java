/*
 * Unwraps a stream of optionals into plain values. Present values go through onPresent or, without
 * it, are passed on as they are. Empty ones are replaced by onNotPresent's result, or dropped when
 * there is no onNotPresent. The class declares its own Function interface whose apply may throw a
 * checked exception.
 */
package ir.galvalin.utils.reactivex.onoptional;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import ir.galvalin.module.optional.Optional;

import java.util.Objects;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public final class FlowableUnwrapOptional<T, R> implements FlowableTransformer<Optional<T>, R> {
    private final Function<T, R> onPresent;
    private final Callable<R> onNotPresent;

    private FlowableUnwrapOptional(Function<T, R> onPresent,
                                   Callable<R> onNotPresent) {
        this.onPresent = onPresent;
        this.onNotPresent = onNotPresent;
    }

    public static <T, R> FlowableUnwrapOptional<T, R> create(Function<T, R> onPresent, Callable<R> onNotPresent) {
        return new FlowableUnwrapOptional<>(
                Objects.requireNonNull(onPresent),
                Objects.requireNonNull(onNotPresent));
    }

    public static <T, R> FlowableUnwrapOptional<T, R> create(Function<T, R> onPresent) {
        return new FlowableUnwrapOptional<>(
                Objects.requireNonNull(onPresent),
                null);
    }

    public static <T> FlowableUnwrapOptional<T, T> create(Callable<T> onNotPresent) {
        return new FlowableUnwrapOptional<>(
                null,
                Objects.requireNonNull(onNotPresent));
    }

    /**
     * With no handlers this yields the contents of present optionals and skips empty ones; for
     * example, Optional.of(3), empty, Optional.of(5) gives 3 then 5.
     */
    public static <T> FlowableUnwrapOptional<T, T> create() {
        return new FlowableUnwrapOptional<>(null, null);
    }

    @Override
    public Publisher<R> apply(Flowable<Optional<T>> upstream) {
        // Without a fallback for empty values, empty optionals are dropped
        return (onNotPresent != null ? upstream: upstream.filter(Optional::isPresent))
                .map(optional -> {
                    if (optional.isPresent()) {
                        // The unchecked cast holds only when R equals T, which the two factories
                        // without onPresent guarantee through their FlowableUnwrapOptional<T, T>
                        // return type.
                        return onPresent == null ? (R) optional.get() : onPresent.apply(optional.get());
                    } else {
                        return onNotPresent.call();
                    }
                });
    }

    public interface Function<I, O> {
        O apply(I input) throws Exception;
    }
}
