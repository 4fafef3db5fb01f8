/*
 * Turns a stream of lists into a stream of optionals, one per list: an empty list becomes an empty
 * Optional and a one-element list wraps that single element.
 */
package ir.galvalin.utils.reactivex.listtooptional;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import ir.galvalin.module.optional.Optional;

import java.util.List;

import org.reactivestreams.Publisher;

public final class FlowableListToOptional<T> implements FlowableTransformer<List<T>, Optional<T>> {
    private FlowableListToOptional() {
    }

    public static <T> FlowableListToOptional<T> create() {
        return new FlowableListToOptional<>();
    }

    @Override
    public Publisher<Optional<T>> apply(Flowable<List<T>> upstream) {
        return upstream.map(list -> {
            // A list with two or more elements throws here, and map turns that into an onError
            // that ends the stream.
            if (list.size() > 1) {
                throw new IllegalArgumentException("list contains more than one element");
            }

            if (list.isEmpty()) {
                return Optional.empty();
            } else {
                return Optional.of(list.get(0));
            }
        });
    }
}
