/*
 * An immutable, serializable pair of optional bounds generated by AutoValue; either bound may be
 * null, and isFilled reports whether both are set.
 */
package ir.galvalin.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Objects;

@AutoValue
public abstract class MinMax<T extends Serializable> implements Serializable {
    /**
     * One shared all-null instance serves every type through the unchecked cast in empty(), which
     * works because it holds no T.
     */
    private static final MinMax<Serializable> EMPTY = create(null, null);
    private static final MinMax<Float> FULL_NORMALIZED = create(0f, 1f);

    @Nullable
    public abstract T min();

    @Nullable
    public abstract T max();

    @NonNull
    public T requireMin() {
        // Throws NullPointerException when the bound is unset, so check isFilled first.
        return Objects.requireNonNull(min());
    }

    @NonNull
    public T requireMax() {
        return Objects.requireNonNull(max());
    }

    public boolean isFilled() {
        return min() != null && max() != null;
    }

    @SuppressWarnings("unchecked")
    public static <U extends Serializable> MinMax<U> empty() {
        return (MinMax<U>) (MinMax) EMPTY;
    }

    public static MinMax<Float> fullNormalized() {
        return FULL_NORMALIZED;
    }

    public static <U extends Serializable> MinMax<U> create(@Nullable U min, @Nullable U max) {
        return new AutoValue_MinMax<>(min, max);
    }
}
