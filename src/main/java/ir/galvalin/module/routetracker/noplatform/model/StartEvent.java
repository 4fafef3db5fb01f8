package ir.galvalin.module.routetracker.noplatform.model;

/**
 * Defines major events during initialization.
 */
public enum StartEvent {

    /**
     * Initialization has started.
     */
    STARTED,

    /**
     * Calibration has completed.
     */
    CALIBRATION_COMPLETE,

}
