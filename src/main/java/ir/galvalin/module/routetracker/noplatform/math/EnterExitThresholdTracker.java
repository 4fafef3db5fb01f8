package ir.galvalin.module.routetracker.noplatform.math;

/**
 * While exited, the enter threshold tracker is updated and the timestamp of each update is stored in {@link #enteredTimestampNanos}.
 * If an update indicates true, the enter threshold tracker is cleared and the state changes to entered.
 * <br/>
 * While entered, vice versa is true. Its state changes to exited if an update call indicates true, and the exit threshold tracker is cleared.
 */
public final class EnterExitThresholdTracker<T>
{
    private final ThresholdTracker<T> enterTracker;
    private final ThresholdTracker<T> exitTracker;
    private final ThresholdTracker.ITimestampExtractor<T> timestampExtractor;
    private boolean hasEntered = false;
    /**
     * Set on every update while exited, not only when entering.
     */
    private Long enteredTimestampNanos = -1L;

    public EnterExitThresholdTracker(long enterPeriodNanos, long exitPeriodNanos, int enterSensorDelay, int exitSensorDelay,
                                     float enterThreshold, float exitThreshold,
                                     ThresholdTracker.INormExtractor<T> enterNormExtractor, ThresholdTracker.INormExtractor<T> exitNormExtractor,
                                     ThresholdTracker.ITimestampExtractor<T> timestampExtractor)
    {
        this.enterTracker = new ThresholdTracker<>(enterPeriodNanos, enterSensorDelay, enterThreshold, enterNormExtractor, timestampExtractor);
        this.exitTracker = new ThresholdTracker<>(exitPeriodNanos, exitSensorDelay, exitThreshold, exitNormExtractor, timestampExtractor);
        this.timestampExtractor = timestampExtractor;
    }

    public boolean update(T data)
    {
        boolean entryStateChanged;
        if(hasEntered)
            entryStateChanged = exitTracker.update(data);
        else
        {
            entryStateChanged = enterTracker.update(data);
            enteredTimestampNanos = timestampExtractor.extract(data);
        }

        if(entryStateChanged)
        {
            // This runs before the flip, so it clears the tracker for the state being left.
            clearCurrent();
            hasEntered = !hasEntered;
        }
        return hasEntered;
    }

    public boolean hasEntered()
    {
        return hasEntered;
    }

    /**
     * If the state already matches, nothing changes and neither tracker is cleared.
     */
    public void setEntered(boolean entered)
    {
        if(hasEntered != entered)
        {
            clearCurrent();
            hasEntered = entered;
        }
    }

    public long getEnteredTimestampNanos()
    {
        // Throws until the first update made while exited.
        if(enteredTimestampNanos == -1)
            throw new IllegalStateException("has not entered even once yet");
        return enteredTimestampNanos;
    }

    private void clearCurrent()
    {
        if(hasEntered)
            exitTracker.clear();
        else
            enterTracker.clear();
    }
}
