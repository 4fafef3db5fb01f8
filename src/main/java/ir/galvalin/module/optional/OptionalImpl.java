package ir.galvalin.module.optional;

import ir.galvalin.module.optional.util.OptConsumer;
import ir.galvalin.module.optional.util.OptSupplier;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.apache.commons.collections4.Predicate;

/**
 * S is the concrete subclass type, so filter can return Optional or SerializableOptional without a
 * cast at the call site.
 */
abstract class OptionalImpl<T, S> {
    protected T inner;

    protected OptionalImpl() {
        // OptionalImpl is not Serializable, so Java deserialization of SerializableOptional runs
        // this no-arg constructor. It must stay accessible to subclasses.
        inner = (T)EmptyClass.getInstance();
    }

    protected OptionalImpl(T inner) {
        this.inner = inner;
    }

    /**
     * Get the contained value, throwing an exception if there is none.
     *
     * @return contained value or exception
     *
     * @throws NoSuchElementException if there is no value present
     */
    public T get() {
        if (!isPresent()) throw new NoSuchElementException();
        return inner;
    }

    /**
     * Check if this optional holds a contained value.
     *
     * @return true if value present, else false
     */
    public boolean isPresent() {
        // null counts as present here, which is why every public factory rejects null.
        return inner != EmptyClass.getInstance(); // == works because of static instance
    }

    /**
     * Returns this if a value is present, and the value matches the given predicate. Else an empty
     * instance is returned.
     *
     * @param predicate a predicate to apply to the value, if present
     *
     * @return this if a value is present and matches the predicate, else an empty optional
     *
     * @throws NullPointerException if the predicate is null
     */
    public S filter(Predicate<T> predicate) {
        Objects.requireNonNull(predicate);
        // filter returns the same instance when the predicate holds. The predicate is never called
        // on an empty optional.
        return (isPresent() && predicate.evaluate(inner)) ? (S)this : (S)emptySub();
    }

    /**
     * If a value is present, invoke the specified consumer with the value, otherwise do nothing.
     *
     * @param consumer block to be executed if a value is present
     *
     * @throws NullPointerException if {@code consumer} is null
     */
    public void ifPresent(OptConsumer<? super T> consumer) {
        Objects.requireNonNull(consumer);
        if (isPresent()) consumer.accept(inner);
    }

    /**
     * Returns this optional's inner value, if it has any. Else returns other.
     *
     * @param other value to be returned if this optional has no contained value, may be null
     *
     * @return value of this optional if it has one, other value otherwise
     */
    public T orElse(T other) {
        return isPresent() ? inner : other;
    }

    /**
     * Returns this optional's inner value if it has any. Else returns the value supplied by the
     * supplier function.
     *
     * @param supplier the supplying function that produces a value to be returned
     *
     * @return this optional's inner value if it has any. Else returns the value supplied by the
     *         supplier function.
     *
     * @throws NullPointerException if supplier is null
     */
    public T orElseGet(OptSupplier<? extends T> supplier) {
        Objects.requireNonNull(supplier);
        return isPresent() ? inner : supplier.get();
    }

    /**
     * Returns this optional's inner value if it has any. Else throws an exception given by the
     * exception supplier.
     *
     * @param <X> the type of exception to be thrown
     * @param exceptionSupplier The supplying function that can produce an exception to be thrown
     *
     * @return this optional's inner value if it has any.
     *
     * @throws X if there is no value present
     * @throws NullPointerException if {@code exceptionSupplier} is null
     */
    public <X extends Throwable> T orElseThrow(OptSupplier<? extends X> exceptionSupplier) throws X {
        Objects.requireNonNull(exceptionSupplier);
        if (!isPresent()) {
            throw exceptionSupplier.get();
        } else {
            return inner;
        }
    }

    /**
     * Returns true if the given object is an {@link OptionalImpl}, and the contained values are
     * considered equal via {@link Objects#equals(Object, Object)}.
     *
     * @param obj the candidate object to compare this optional against.
     *
     * @return true if other optional has equal contents, else false.
     */
    @Override
    public boolean equals(Object obj) {
        // Because both subclasses share the sentinel, an empty Optional equals an empty
        // SerializableOptional. Present values compare by content across the two classes.
        return (obj instanceof OptionalImpl) && Objects.equals(inner,
                ((OptionalImpl)obj).inner);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Every empty optional hashes to 0, which matches equals, since all empties are equal.
        return isPresent() ? inner.hashCode() : 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return isPresent()
                ? ("Optional(" + inner + ")")
                : "Optional.empty";
    }

    /**
     * The sentinel is Serializable so an empty SerializableOptional can be written out.
     * readResolve maps it back to INSTANCE so the == test in isPresent still holds after reading.
     */
    protected static final class EmptyClass implements Serializable {
        private static final EmptyClass INSTANCE = new EmptyClass();

        static EmptyClass getInstance() {
            return INSTANCE;
        }

        private Object readResolve() throws ObjectStreamException {
            return INSTANCE;
        }
    }

    /**
     * Subclasses return their own shared empty instance, so filter's result keeps the subclass
     * type.
     */
    protected abstract <U> OptionalImpl<U, ? extends OptionalImpl<U, ?>> emptySub();
}
