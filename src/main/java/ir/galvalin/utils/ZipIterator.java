/*
 * Walks several iterators in lockstep. Each next() takes one element from every iterator in list
 * order and passes them as a list to a zipper function. hasNext() is true only while all of them
 * have elements, so the sequence ends with the shortest one. The two-iterator factories adapt a
 * Pair-based zipper to the list form.
 */
package ir.galvalin.utils;

import androidx.arch.core.util.Function;

import ir.galvalin.module.pair.Pair;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

public final class ZipIterator<V> implements Iterator<V> {
    private final List<Iterator<?>> iterators;
    private final Function<List<?>, V> zipper;

    private ZipIterator(List<Iterator<?>> iterators, Function<List<?>, V> zipper) {
        this.iterators = iterators;
        this.zipper = zipper;
    }

    public static <V> ZipIterator<V> create(Function<List<?>, V> zipper, Iterator<?>... iterators) {
        if (iterators.length == 0) {
            // Rejected because an empty list would make hasNext() true forever, since all() is
            // true for no items.
            throw new IllegalArgumentException("empty iterators array");
        }

        return new ZipIterator<>(Arrays.asList(iterators), zipper);
    }

    public static <T, U> ZipIterator<Pair<T, U>> create(Iterator<T> iterator1, Iterator<U> iterator2) {
        return create(iterator1, iterator2, Utils::id);
    }

    public static <T, U, V> ZipIterator<V> create(Iterator<T> iterator1, Iterator<U> iterator2, Function<Pair<T, U>, V> zipper) {
        return new ZipIterator<>(
                Arrays.asList(iterator1, iterator2),
                list -> zipper.apply(Pair.create((T)list.get(0), (U)list.get(1)))
        );
    }

    @Override
    public boolean hasNext() {
        return Utils.all(iterators, Iterator::hasNext);
    }

    @Override
    public V next() {
        // Does not check hasNext(). Past the end, the exhausted underlying iterator's exception
        // propagates, and the iterators before it have already advanced.
        return zipper.apply(IteratorUtils.toList(
                IteratorUtils.transformedIterator(
                        iterators.iterator(),
                        Iterator::next
                ),
                iterators.size()
        ));
    }
}
