/*
 * A map with no storage, in which every non-null key is present and maps to itself. Reads answer
 * from the argument alone. Every mutating method and every collection view throws
 * IllegalStateException.
 */
package ir.galvalin.utils;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * constant-space, identity {@link Map}
 */
public final class KeyReturningMap<T> implements Map<T, T> {
    @Override
    public int size() {
        // Reports the largest int, and isEmpty always returns false, since every non-null key
        // counts as present.
        return Integer.MAX_VALUE;
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public boolean containsKey(Object key) {
        return key != null;
    }

    @Override
    public boolean containsValue(Object value) {
        return value != null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get(Object key) {
        // Returns the key itself, so a null key gives null even though containsKey reports it
        // absent.
        return (T) key;
    }

    @Override
    public T put(T key, T value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public T remove(Object key) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void putAll(@NonNull Map<? extends T, ? extends T> m) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void clear() {
        throw new IllegalStateException("not implemented");
    }

    @NonNull
    @Override
    public Set<T> keySet() {
        throw new IllegalStateException("not implemented");
    }

    @NonNull
    @Override
    public Collection<T> values() {
        throw new IllegalStateException("not implemented");
    }

    @NonNull
    @Override
    public Set<Entry<T, T>> entrySet() {
        throw new IllegalStateException("not implemented");
    }
}
