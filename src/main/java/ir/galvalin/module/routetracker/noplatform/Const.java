/*
 * Holds shared tuning constants for the route tracker. These cover satellite and jump sanity
 * limits, GNSS timing, nanosecond unit conversions, buffer size caps and the default list of
 * processor classes.
 */
package ir.galvalin.module.routetracker.noplatform;

import ir.galvalin.module.routetracker.noplatform.processor.AccelerationSpeedProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.AnglesProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.DistanceProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.GnssLocationProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.GnssPresenceProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.GnssSpeedCorrectionProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.GravityAndOrientationProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.JumpDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.JumpDetectingProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.JumpVerticalSpeedProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.TurnCountingProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.TurnDetectingProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.UnbiasedLinearAccelerationProcessor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Const
{
    /**
     * GnssEventNotGoodEnoughCriterion treats a fix that reports fewer than this many satellites as
     * not good enough.
     */
    public static final int MIN_SATELLITE_COUNT = 5;

    /** Upper limit for a sane jump's height.*/
    public static final float SANE_JUMP_HEIGHT_LIMIT = 48f;
    /** Upper limit for a sane jump's length.*/
    public static final float SANE_JUMP_LENGTH_LIMIT = 600f;
    /** Upper limit for a sane jump's duration.*/
    public static final float SANE_JUMP_DURATION_LIMIT = 12f;
    /**
     * Minimum GNSS interval in milliseconds. GNSS_MIN_TIME_US below derives from it as 10 * 1000 =
     * 10000 microseconds.
     */
    public static final int GNSS_MIN_TIME_MS = 10;

    public static final long SECOND_NS = 1000_000_000L;
    /**
     * Nanoseconds per millisecond, used to turn Location.getTime() milliseconds into event
     * timestamps.
     */
    public static final long MSECOND_NS = 1000_000L;
    /**
     * One second expressed in nanoseconds, which is 1,000,000,000.
     */
    public static final long ACCELEROMETER_CALIBRATION_TIME_NS = 1 * SECOND_NS;

    /**
     * ThresholdTracker passes this as the maximum capacity for its single-value averaging buffer.
     */
    public static final int MAX_ONE_BUFFER_SIZE = 10922;
    public static final int MAX_THREE_BUFFER_SIZE = 6553;

    public static final int GNSS_MIN_TIME_US = GNSS_MIN_TIME_MS * 1000;

    /**
     * Dividing by 1 leaves this equal to GNSS_MIN_TIME_US, which is 10000 microseconds.
     */
    public static final int GNSS_MIN_TIME_US_ON_LOST_METADATA = GNSS_MIN_TIME_US / 1;

    /**
     * The list of 13 processor classes is wrapped as unmodifiable, so any add or remove throws
     * UnsupportedOperationException. Callers that need a different set must build their own list.
     */
    public static final List<Class<?>> DEFAULT_PROCESSOR_CLASSES = Collections.unmodifiableList(
            Arrays.asList(AccelerationSpeedProcessor.class,
                    AnglesProcessor.class,
                    DistanceProcessor.class,
                    GnssLocationProcessor.class,
                    GnssPresenceProcessor.class,
                    GnssSpeedCorrectionProcessor.class,
                    GravityAndOrientationProcessor.class,
                    JumpDetectingProcessor.class,
                    JumpDataProcessor.class,
                    JumpVerticalSpeedProcessor.class,
                    TurnCountingProcessor.class,
                    TurnDetectingProcessor.class,
                    UnbiasedLinearAccelerationProcessor.class
            )
    );
}
