package ir.galvalin.module.optional;

import ir.galvalin.module.optional.util.OptFunction;

import java.util.Objects;

/**
 * Represents a value that can be missing.
 *
 * <p>This class is not serializeable, for serialization use {@link SerializableOptional}
 * instead.</p>
 *
 * <p>For example, a method of a Map data structure requires a key, and it can return the value
 * associated with it, but if the key is missing in the map, Optional is used to signify that
 * the method did not return any value:</p>
 *
 * <pre>
 * public final class MyMap<K, V> {
 *
 *     <i>.............................................</i>
 *
 *     {@literal @NonNull}
 *     public Optional<V> get({@literal @NonNull} K key);
 * }
 * </pre>
 *
 * @param <T> the type of a potential contained value
 *
 * @see SerializableOptional SerializableOptional
 */

public final class Optional<T> extends OptionalImpl<T, Optional<T>> {
    /**
     * The empty instance wraps the shared EmptyClass sentinel, and empty() always returns this one
     * object.
     */
    private static final Optional<?> EMPTY = new Optional<>(EmptyClass.getInstance());

    /**
     * This is package-private so SerializableOptional can wrap its inner value directly, including
     * the sentinel.
     */
    Optional(T value) {
        super(value);
    }

    /**
     * Creates a new optional with a payload - the given value; requires a non-null value.
     *
     * @param value the payload for the new optional
     * @param <T> the type of the value that is in the optional
     *
     * @return the new instance
     */
    public static <T> Optional<T> of(T value) {
        // Null is rejected because isPresent only compares against the sentinel. An optional
        // wrapping null would report a value as present.
        Objects.requireNonNull(value);
        return new Optional<>(value);
    }

    /**
     * Creates a new optional with the given value, accepting null values as well.
     *
     * @param value the payload for the new optional; may be null
     * @param <T> the type of the value that is in the optional
     *
     * @return the new instance
     */
    public static <T> Optional<T> ofNullable(T value) {
        return (value == null) ? empty() : of(value);
    }

    /**
     * Creates a new optional with no payload.
     *
     * @param <T> the type of the value that is in the optional
     *
     * @return an instance with no payload
     */
    public static <T> Optional<T> empty() {
        // The cast is unchecked. The shared instance holds no T, so one object serves every type.
        @SuppressWarnings("unchecked")
        final Optional<T> t = (Optional<T>)EMPTY;
        return t;
    }

    @Override
    protected <U> OptionalImpl<U, Optional<U>> emptySub() {
        return empty();
    }

    /**
     * Returns an optional describing the result of applying a given mapping function to this
     * optional's content, if it has any.
     *
     * @param mapper a mapping function to apply to the payload of this optional, if it has one
     * @param <U> the type of the resulting optional's payload
     *
     * @return an optional, perhaps part of it, describing the result of applying a mapping
     *         function to the value of this optional, or returns optional with no payload if this
     *         optional had none.
     *
     * @throws NullPointerException if the mapping function is null, or if the mapping function has
     *         returned a null value
     */
    public <U> Optional<U> flapMap(OptFunction<? super T, Optional<U>> mapper) {
        Objects.requireNonNull(mapper);
        // The mapper's optional is returned as it is, and a null result throws instead of becoming
        // empty.
        return isPresent() ? Objects.requireNonNull(mapper.apply(inner)) : empty();
    }

    /**
     * Returns an optional describing the result of applying a given mapping function to this
     * optional's content, if it has any.
     *
     * <p>Upon obtaining a new value, if it is not null, a new optional housing the value is
     * created, else an empty optional is returned.</p>
     *
     * @param mapper a mapping function to apply to the payload of this optional, if it has one
     * @param <U> the type of the resulting optional's payload
     *
     * @return an optional, perhaps part of it, describing the result of applying a mapping
     *         function to the value of this optional, or returns optional with no payload if this
     *         optional had none.
     *
     * @throws NullPointerException if the mapping function is null
     */
    public <U> Optional<U> map(OptFunction<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        // A null mapper result becomes the empty optional, never a present null.
        return isPresent() ? ofNullable(mapper.apply(inner)) : empty();
    }
}
