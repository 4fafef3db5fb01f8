/*
 * Immutable record of one Throttler cache entry: the current value, a subject that receives writes
 * as value and CompletableSubject pairs, the disposable for that write subscription, an optional
 * cleanup timer disposable and a CompletableSubject. Instances come only from the nested Builder,
 * either fresh or copied through toBuilder. The builder's build rejects an entry missing any field
 * except the cleanup timer. Equality and hashing cover all five fields, so two entries holding the
 * same value but different subjects are not equal.
 */
package ir.galvalin.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.module.pair.Pair;

final class AutoValue_Throttler_CacheValue<V> extends Throttler.CacheValue<V> {

    private final V value;
    private final Subject<Pair<V, CompletableSubject>> writeSubject;
    private final Disposable writeDisposable;
    private final Disposable cleanupTimerDisposable;
    private final CompletableSubject returnSubject;

    /**
     * Private so that construction goes through Builder.build, which has already checked that
     * every field except cleanupTimerDisposable is non-null.
     */
    private AutoValue_Throttler_CacheValue(
            V value,
            Subject<Pair<V, CompletableSubject>> writeSubject,
            Disposable writeDisposable,
            Disposable cleanupTimerDisposable,
            CompletableSubject returnSubject) {
        this.value = value;
        this.writeSubject = writeSubject;
        this.writeDisposable = writeDisposable;
        this.cleanupTimerDisposable = cleanupTimerDisposable;
        this.returnSubject = returnSubject;
    }

    @NonNull
    @Override
    V value() {
        return value;
    }

    @NonNull
    @Override
    Subject<Pair<V, CompletableSubject>> writeSubject() {
        return writeSubject;
    }

    @NonNull
    @Override
    Disposable writeDisposable() {
        return writeDisposable;
    }

    @Nullable
    @Override
    Disposable cleanupTimerDisposable() {
        return cleanupTimerDisposable;
    }

    @NonNull
    @Override
    CompletableSubject returnSubject() {
        return returnSubject;
    }

    @Override
    public String toString() {
        return "CacheValue{"
                + "value=" + value + ", "
                + "writeSubject=" + writeSubject + ", "
                + "writeDisposable=" + writeDisposable + ", "
                + "cleanupTimerDisposable=" + cleanupTimerDisposable + ", "
                + "returnSubject=" + returnSubject
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Throttler.CacheValue) {
            Throttler.CacheValue<?> that = (Throttler.CacheValue<?>) o;
            // value, writeSubject, writeDisposable and returnSubject are dereferenced without null
            // checks because build guarantees they are set; only cleanupTimerDisposable needs the
            // null-aware comparison.
            return this.value.equals(that.value())
                    && this.writeSubject.equals(that.writeSubject())
                    && this.writeDisposable.equals(that.writeDisposable())
                    && (this.cleanupTimerDisposable == null ? that.cleanupTimerDisposable() == null : this.cleanupTimerDisposable.equals(that.cleanupTimerDisposable()))
                    && this.returnSubject.equals(that.returnSubject());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply by 1000003, then XOR in the next field's hash, in declaration order; a null
        // cleanupTimerDisposable contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= value.hashCode();
        h *= 1000003;
        h ^= writeSubject.hashCode();
        h *= 1000003;
        h ^= writeDisposable.hashCode();
        h *= 1000003;
        h ^= (cleanupTimerDisposable == null) ? 0 : cleanupTimerDisposable.hashCode();
        h *= 1000003;
        h ^= returnSubject.hashCode();
        return h;
    }

    @Override
    Throttler.CacheValue.Builder<V> toBuilder() {
        // The returned builder starts with every field copied from this entry, so a caller can
        // change one field and build a new entry while this one stays unchanged.
        return new AutoValue_Throttler_CacheValue.Builder<>(this);
    }

    /**
     * Setters return this for chaining, and each required setter throws NullPointerException at
     * once on null, while build reports all unset required fields together.
     */
    static final class Builder<V> extends Throttler.CacheValue.Builder<V> {
        private V value;
        private Subject<Pair<V, CompletableSubject>> writeSubject;
        private Disposable writeDisposable;
        private Disposable cleanupTimerDisposable;
        private CompletableSubject returnSubject;
        Builder() {
        }
        /**
         * Copies field references, not the objects behind them, so the subjects and disposables
         * are shared between the source entry and whatever this builder builds.
         */
        private Builder(Throttler.CacheValue<V> source) {
            value = source.value();
            writeSubject = source.writeSubject();
            writeDisposable = source.writeDisposable();
            cleanupTimerDisposable = source.cleanupTimerDisposable();
            returnSubject = source.returnSubject();
        }
        @Override
        Throttler.CacheValue.Builder<V> setValue(V value) {
            if (value == null) {
                throw new NullPointerException("Null value");
            }
            this.value = value;
            return this;
        }
        @Override
        Throttler.CacheValue.Builder<V> setWriteSubject(Subject<Pair<V, CompletableSubject>> writeSubject) {
            if (writeSubject == null) {
                throw new NullPointerException("Null writeSubject");
            }
            this.writeSubject = writeSubject;
            return this;
        }
        @Override
        Throttler.CacheValue.Builder<V> setWriteDisposable(Disposable writeDisposable) {
            if (writeDisposable == null) {
                throw new NullPointerException("Null writeDisposable");
            }
            this.writeDisposable = writeDisposable;
            return this;
        }
        /**
         * The only setter that accepts null, which lets an entry be rebuilt without a cleanup
         * timer.
         */
        @Override
        Throttler.CacheValue.Builder<V> setCleanupTimerDisposable(@Nullable Disposable cleanupTimerDisposable) {
            this.cleanupTimerDisposable = cleanupTimerDisposable;
            return this;
        }
        @Override
        Throttler.CacheValue.Builder<V> setReturnSubject(CompletableSubject returnSubject) {
            if (returnSubject == null) {
                throw new NullPointerException("Null returnSubject");
            }
            this.returnSubject = returnSubject;
            return this;
        }
        @Override
        Throttler.CacheValue<V> build() {
            // Collects the name of each missing required property. For example, a builder with
            // only value set throws "Missing required properties: writeSubject writeDisposable
            // returnSubject".
            String missing = "";
            if (value == null) {
                missing += " value";
            }
            if (writeSubject == null) {
                missing += " writeSubject";
            }
            if (writeDisposable == null) {
                missing += " writeDisposable";
            }
            if (returnSubject == null) {
                missing += " returnSubject";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Throttler_CacheValue<>(
                    this.value,
                    this.writeSubject,
                    this.writeDisposable,
                    this.cleanupTimerDisposable,
                    this.returnSubject);
        }
    }

}
