package ir.galvalin.utils;

import java.util.Objects;

@FunctionalInterface
public interface BiConsumer<T, U> {

    /**
     * Takes two inputs and returns no result
     *
     * @param t the first argument to the function.
     * @param u the second argument to the function.
     */
    void accept(T t, U u);

    /**
     * Returns a consumer that first applies {@link #accept(Object, Object)}
     * and then passes the same arguments to {@code afterConsumer}.
     *
     * @param afterConsumer the consumer to be applied after
     *                      this operation is performed
     */
    default BiConsumer<T, U> andThen(BiConsumer<? super T, ? super U> afterConsumer) {
        // Checked here so a null fails when the two are composed, not later when the combined
        // consumer first runs.
        Objects.requireNonNull(afterConsumer);

        // If this consumer's accept throws, afterConsumer is not called.
        return (T t, U u) -> {
            accept(t, u);
            afterConsumer.accept(t, u);
        };
    }
}
