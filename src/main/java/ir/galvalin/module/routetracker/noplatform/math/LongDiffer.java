package ir.galvalin.module.routetracker.noplatform.math;

/**
 * Returns the difference between each added number and the previous one.
 * The first number after creation or {@link #clear()} gives 0.
 */
public final class LongDiffer
{
    private long current, old;
    private boolean _isInitialized = false;

    /**
     * Example: add(5) returns 0, then add(8) returns 3.
     */
    public long add(long data)
    {
        old = current;
        current = data;
        long diff = get();
        _isInitialized = true;
        return diff;
    }

    public long get()
    {
        return _isInitialized ? (current - old) : 0;
    }

    /** After this method, the next {@link #add(long)} call returns 0 and {@link #_isInitialized} will be false*/
    public void clear()
    {
        // The stored values stay; only the flag makes the next difference 0.
        _isInitialized = false;
    }
}
