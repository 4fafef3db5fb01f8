/*
 * Small generic helpers: counting matches over an iterable, converting a possibly null Double to
 * float, rethrowing exceptions as unchecked, and running a compare-and-set update loop on an
 * AtomicReference.
 */
package ir.galvalin.module.routetracker.noplatform;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.collections4.Predicate;

public final class Utils
{
    /**
     * Counts the number of elements in <code>iterable</code> that match the <code>predicate</code>.
     * @return the number of elements matching
     */
    public static <T> int count(Iterable<T> iterable, Predicate<? super T> predicate)
    {
        int count = 0;
        for(T element : iterable)
            if(predicate.evaluate(element))
                ++count;
        return count;
    }

    public static float toFloatOrZero(Double d)
    {
        // A null boxed value becomes 0f instead of throwing on unboxing.
        if(d == null)
            return 0f;
        else
            return (float)(double) d;
    }

    public static void wrapUnchecked(RunnableWithException r)
    {
        try
        {
            r.run();
        }
        catch (Exception e)
        {
            // Every exception, checked or unchecked, becomes the cause of a new RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static <T> T wrapUncheckedWithValue(Callable<T> r)
    {
        try
        {
            return r.call();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Atomically replaces the value with the result of <code>updateFunction</code> and returns the previous value.*/
    public static <T> T getAndUpdate(AtomicReference<T> ref, Updater<T> updateFunction)
    {
        T prev, next;
        do {
            prev = ref.get();
            next = updateFunction.apply(prev);
        } while (!ref.compareAndSet(prev, next));
        return prev;
    }

    public interface Updater<T>
    {
        T apply(T prev);
    }

    public interface RunnableWithException
    {
        void run() throws Exception;
    }
}
