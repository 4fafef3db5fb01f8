package ir.galvalin.module.optional;

import ir.galvalin.module.optional.util.OptFunction;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Objects;

/**
 * Represents a value that can be missing, as well as being serializeable.
 *
 * <p>This class must be used instead of {@link Optional} where the optional is to be
 * serialized.</p>
 *
 * <p>For example, a method of a Map data structure requires a key, and it can return the value
 * associated with it, but if the key is missing in the map, {@link Optional} is used to signify
 * that the method did not return any value:</p>
 *
 * <pre>
 * public final class MyMap<K, V extends Serializable> {
 *
 *     <i>.............................................</i>
 *
 *     {@literal @NonNull}
 *     public SerializableOptional<V> get({@literal @NonNull} K key);
 * }
 * </pre>
 *
 * <p>Here, the value type of the map is required to be Serializeable so that this Optional is used
 * instead.</p>
 *
 * <p>This class is declared with all the methods that are provided by the original, and
 * additionally the four methods of construction: {@link #of(Serializable)},
 * {@link #ofNullable(Serializable)}, {@link #empty()}, and {@link #from(Optional)} that have
 * stricter upper bounds than the original.</p>
 *
 * <p>This class has the {@link #toNonSerializeable()} method in order to convert this
 * {@link SerializableOptional} to {@link Optional}.</p>
 *
 * @param <T> the type of a potential contained value
 *
 * @see Optional Optional
 */

public final class SerializableOptional<T> extends OptionalImpl<T, SerializableOptional<T>>
                                           implements Serializable {
    /**
     * Deserialized or converted empties are distinct objects from this one. They still report
     * empty because their inner value is the sentinel.
     */
    private static final SerializableOptional<?> EMPTY
            = new SerializableOptional<>(EmptyClass.getInstance());

    private SerializableOptional() {
    }

    private SerializableOptional(T value) {
        super(value);
    }

    /**
     * Creates a new optional with a payload - the given value; requires a non-null value that is
     * Serializeable.
     *
     * @param t the payload for the new optional
     * @param <T> the type of the value that is in the optional
     *
     * @return the new instance
     */
    public static <T extends Serializable> SerializableOptional<T> of(T t) {
        return ofImpl(t);
    }

    /**
     * Creates a new optional with the given value, accepting null values as well. The
     * payload, should it be non null, must be Serializeable.
     *
     * @param t the payload for the new optional; may be null
     * @param <T> the type of the value that is in the optional
     *
     * @return the new instance
     */
    public static <T extends Serializable> SerializableOptional<T> ofNullable(T t) {
        return (t == null) ? emptyImpl() : ofImpl(t);
    }

    /**
     * Creates a new optional with no payload.
     *
     * @param <T> the type of the value that is in the optional
     *
     * @return an instance with no payload
     */
    public static <T extends Serializable> SerializableOptional<T> empty() {
        return emptyImpl();
    }

    /**
     * The private helpers carry no Serializable bound, so emptySub can return one for an unbounded
     * U. The public factories add the bound.
     */
    private static <T> SerializableOptional<T> ofImpl(T t) {
        Objects.requireNonNull(t);
        return new SerializableOptional<>(t);
    }

    @SuppressWarnings("unchecked")
    private static <T> SerializableOptional<T> emptyImpl() {
        return (SerializableOptional<T>)EMPTY;
    }

    @Override
    protected <U> OptionalImpl<U, SerializableOptional<U>> emptySub() {
        return emptyImpl();
    }

    /**
     * Only the inner value is written. An empty optional writes the sentinel, and a
     * non-serializable payload fails here.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(inner);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // A stored empty comes back as the sentinel instance through EmptyClass.readResolve, so
        // isPresent stays correct.
        inner = (T)ois.readObject();
    }

    /**
     * When the stream holds no data for this class, the optional is treated as empty.
     */
    private void readObjectNoData() throws ObjectStreamException {
        inner = (T)EmptyClass.getInstance();
    }

    /**
     * Creates a new SerializableOptional from the given non-serializable Optional, copying the
     * present inner value (if it has any)
     *
     * @param optional the non-serializeable optional to be converted
     * @param <U> the payload type
     *
     * @return the new optional
     */
    public static <U extends Serializable> SerializableOptional<U> from(Optional<U> optional) {
        // The inner value is shared, not copied, and an empty source yields a new empty instance.
        // A null argument throws a NullPointerException.
        return new SerializableOptional<>(optional.inner);
    }

    /**
     * Converts this SerializableOptional object to a non-serializeable optional object.
     *
     * @return the new optional
     */
    public Optional<T> toNonSerializeable() {
        // This builds a new Optional even when empty, so the result is not Optional's shared EMPTY
        // but still reports empty.
        return new Optional<>(inner);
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
    public <U extends Serializable> SerializableOptional<U> flapMap(
            OptFunction<? super T, SerializableOptional<U>> mapper) {
        Objects.requireNonNull(mapper);
        // The mapper's optional is returned unchanged. A null result throws rather than being
        // turned into empty.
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
    public <U extends Serializable> SerializableOptional<U> map(
            OptFunction<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        // A null mapper result becomes the shared empty instance.
        return isPresent() ? ofNullable(mapper.apply(inner)) : empty();
    }
}
